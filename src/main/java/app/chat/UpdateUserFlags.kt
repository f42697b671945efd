package app.chat

import app.api.HttpException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

// Обновить флаги blocked / friend у пользователя
internal suspend fun UpdateUserFlags(
    store: ChatStore,
    id: Long,
    friend: Boolean,
    onDone: (Boolean) -> Unit,
) {
    try {
        val app = store.app
        val api = app.api
        val res = withContext(Dispatchers.IO) { api.updateFlags(id, friend) }
        val b = res.first
        val f = res.second
        // An id not already in the map is not added.
        store.presences.update { m -> m[id]?.let { m + (id to User.copy(it, null, false, 0L, 0L, b, f, 116)) } ?: m }
        onDone(true)
    } catch (e: HttpException) {
        store.app.showToast(e.message ?: "Ошибка")
        // Other exception types propagate, and onDone is never called for them.
        onDone(false)
    }
}
