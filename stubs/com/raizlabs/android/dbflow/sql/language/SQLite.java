// Stand-in for DBFlow: the start of a query, SQLite.select().from(Model.class).queryList().
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {

    public static Select select() {
        return new Select();
    }
}
