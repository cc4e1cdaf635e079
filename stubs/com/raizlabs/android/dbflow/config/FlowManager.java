// Stand-in for DBFlow: one Android SQLite database in which each model class has a table named
// after the class, with a TEXT column per field.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class FlowManager {

    private static SQLiteDatabase database;

    public static void init(Context context) {
        database = context.openOrCreateDatabase("dbflow.db", Context.MODE_PRIVATE, null);
    }

    /**
     * The database, after creating the table of the class if it is missing.
     */
    public static SQLiteDatabase getTable(Class<?> table) {
        // Every field becomes a TEXT column of a table named after the class, whereas DBFlow
        // builds typed columns from its @Table and @Column annotations.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table.getSimpleName() + " (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : getColumns(table)) {
            sql.append(", ").append(field.getName()).append(" TEXT");
        }
        database.execSQL(sql.append(")").toString());
        return database;
    }

    public static List<Field> getColumns(Class<?> table) {
        List<Field> columns = new ArrayList<>();
        for (Field field : table.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                columns.add(field);
            }
        }
        return columns;
    }
}
