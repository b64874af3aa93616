package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for LitePal, which no registry serves: each model class is a table of the platform's
 * SQLite database, named after the class, with a column for each of its instance fields (the
 * models hold only String and int fields).
 */
public class LitePal {

    private static Context context;
    private static SQLiteDatabase database;

    public static void initialize(Context appContext) {
        if (database != null && context != appContext.getApplicationContext()) {
            database.close();
            database = null;
        }
        context = appContext.getApplicationContext();
    }

    static synchronized SQLiteDatabase database() {
        if (database == null) {
            // Always opens litepal.db. Real LitePal takes the database name, version and model
            // list from assets/litepal.xml, which this stub never reads.
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }

    static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /** Creates the model's table when it is missing and returns its name. */
    static String table(Class<?> type) {
        String name = type.getSimpleName().toLowerCase();
        // Tables are made on first use and never altered, so a field added to a model later gets
        // no column. Real LitePal upgrades its tables when the litepal.xml version rises.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
            String kind = field.getType() == String.class ? "TEXT" : "INTEGER";
            sql.append(", ").append(field.getName()).append(' ').append(kind);
        }
        database().execSQL(sql.append(')').toString());
        return name;
    }

    static void put(ContentValues values, Field field, Object value) {
        String key = field.getName();
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof Integer) {
            values.put(key, (Integer) value);
        } else {
            values.put(key, value.toString());
        }
    }

    /** All saved rows of the model, in the order they were saved. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        String table = table(modelClass);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = database().query(table, null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : columns(modelClass)) {
                    int column = cursor.getColumnIndex(field.getName());
                    if (column < 0 || cursor.isNull(column)) {
                        continue;
                    }
                    if (field.getType() == String.class) field.set(model, cursor.getString(column));
                    else field.setInt(model, cursor.getInt(column));
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + modelClass.getName(), e);
        }
        return result;
    }
}
