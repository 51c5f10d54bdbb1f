/*
 * App-wide key-value storage in a private SharedPreferences file. init must run before any other
 * call, as BaseApplication.onCreate does.
 */
package core.lib.common.utils.storage

import android.content.Context
import android.content.SharedPreferences

object KeyValueStore {

    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences("key_value_store", Context.MODE_PRIVATE)
    }

    fun saveKv(key: String, value: Any) {
        val editor = prefs.edit()
        // Non-Boolean values are stored as text; 42 is stored as "42".
        if (value is Boolean) editor.putBoolean(key, value) else editor.putString(key, value.toString())
        editor.apply()
    }

    fun getString(key: String): String? = prefs.getString(key, null)
}
