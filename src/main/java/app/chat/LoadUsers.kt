/*
 * Fetches users on the IO dispatcher and replaces presences with them, keyed by id; a failure is
 * only logged and leaves presences unchanged.
 */
package app.chat

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Загружает список пользователей (id -> User)
internal suspend fun LoadUsers(store: ChatStore) {
    try {
        val users = store.presences
        val api = store.app.api
        val list = withContext(Dispatchers.IO) { api.users() }
        users.value = list.associateBy { it.id }
    } catch (e: Exception) { Log.w("ChatStore", "users: $e") }
}
