// Stand-in for DBFlow: empties a model class's table.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

public class Delete {

    public static void table(Class<?> table) {
        FlowManager.getTable(table).delete(table.getSimpleName(), null, null);
    }
}
