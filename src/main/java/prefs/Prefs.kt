package prefs

import android.content.Context
import android.content.SharedPreferences
import com.ralvatia.messenger.App
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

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

    /** Changes when the session or the connection does: the service follows it. */
    val state: Flow<Any> get() = App.instance.isLoggedIn.combine(App.instance.connection.state) { signedIn, connection -> signedIn to connection }

    fun isSyncEnabled() = sp.getBoolean("sync", true)

    fun reportsEnabled() = sp.getBoolean("reportsEnabled", true)

    fun runInBackground() = sp.getBoolean("runInBackground", true)
}
