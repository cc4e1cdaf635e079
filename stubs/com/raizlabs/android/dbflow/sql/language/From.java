// Stand-in for DBFlow: every row of a model class's table, in the order saved, as new models.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class From<T> {

    private final Class<T> table;

    From(Class<T> table) {
        this.table = table;
    }

    public List<T> queryList() {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = FlowManager.getTable(table).query(table.getSimpleName(), null, null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                T row = table.newInstance();
                for (Field field : FlowManager.getColumns(table)) {
                    // Columns come back as Strings, so fields of other types fail here; DBFlow
                    // converts each column to its field's type.
                    field.set(row, cursor.getString(cursor.getColumnIndexOrThrow(field.getName())));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }
}
