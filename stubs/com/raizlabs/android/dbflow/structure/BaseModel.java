// Stand-in for DBFlow: a model whose save() inserts its fields as one new row of its class's table.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.lang.reflect.Field;

public class BaseModel {

    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : FlowManager.getColumns(getClass())) {
                Object value = field.get(this);
                values.put(field.getName(), value == null ? null : value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Always inserts a new row, where DBFlow's save() updates the row whose primary key
        // already exists.
        return FlowManager.getTable(getClass()).insert(getClass().getSimpleName(), null, values) != -1;
    }
}
