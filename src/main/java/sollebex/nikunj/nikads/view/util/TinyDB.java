/*
 * Every call reads or writes through one SharedPreferences instance. getString returns an empty
 * string for a key that was never stored, and putString saves asynchronously through apply.
 */
package sollebex.nikunj.nikads.view.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Plain string settings in the app's default SharedPreferences.
 */
public class TinyDB {

    private SharedPreferences preferences;

    public TinyDB(Context appContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
