package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's saved session and settings: the server ("host:port"), the token, the own user id, login and name,
 * the last message id seen, the outbox and the switches the settings screen drives.
 */
class Prefs(context: Context) {
    @JvmField val sp: SharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE)

    fun host(): String = sp.getString("server", "") ?: ""

    fun token(): String? = sp.getString("token", null)

    fun hasToken() = token() != null

    /** The id only grows: an older id arriving late leaves it as it is. */
    fun setLastMsgId(id: Long) {
        if (id > sp.getLong("lastMsgId", 0)) sp.edit().putLong("lastMsgId", id).apply()
    }

    fun setUserName(name: String) = sp.edit().putString("name", name).apply()

    fun isSyncEnabled() = sp.getBoolean("sync", true)

    fun reportsEnabled() = sp.getBoolean("reportsEnabled", true)

    fun runInBackground() = sp.getBoolean("runInBackground", true)

    // Other names callers use
    @JvmField val sharedPreferences: SharedPreferences = sp
    val prefs get() = sp
}
