package org.litepal;

import android.content.ContentValues;

import java.lang.reflect.Field;

/**
 * Stand-in for LitePal's model base class: save() writes the model's fields as a new row.
 */
public class LitePalSupport {

    public boolean save() {
        String table = LitePal.table(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.columns(getClass())) {
                LitePal.put(values, field, field.get(this));
            }
        } catch (IllegalAccessException e) {
            return false;
        }
        // Each call inserts a new row, unlike LitePal.
        return LitePal.database().insert(table, null, values) > 0;
    }
}
