/*
 * Thin wrapper over one SharedPreferences instance, with a string read, a string write and a
 * boolean write.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Reads and writes one preferences file; each write is committed at once.
 */
public class PreferenceStore {
    private SharedPreferences preferences;

    public PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Returns defValue when the key has no stored value.
     */
    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // commit writes synchronously on the calling thread, and its success flag is ignored. Each
        // put opens its own editor.
        preferences.edit().putString(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }
}
