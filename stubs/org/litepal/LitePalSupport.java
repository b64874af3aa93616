package org.litepal;

import android.content.ContentValues;

import java.lang.reflect.Field;

/**
 * Stand-in for LitePal's model base class: save() writes the model's fields as a new row, or
 * updates its row when it was saved or loaded before.
 */
public class LitePalSupport {

    transient long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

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
        if (baseObjId > 0) {
            return LitePal.database().update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        baseObjId = LitePal.database().insert(table, null, values);
        return baseObjId > 0;
    }
}
