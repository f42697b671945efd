/*
 * Fetches the history page older than the given message, prepares its messages on the Default
 * dispatcher and merges them into that chat's list, then records the page's more flag in
 * mutedChats under the chat id. HTTP errors other than 401 show a toast, and other exceptions are
 * only logged.
 */
package app.chat

import android.util.Log
import app.api.HistoryPage
import app.api.HttpException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

// Подгрузка предыдущей страницы истории (пагинация вверх)
internal suspend fun LoadOlderMessages(store: ChatStore, chatId: Long, oldest: Message) {
    val app = store.app
    val messagesByPeer = store.messagesByPeer
    val pending = store.pendingFetches
    try {
        val page = app.api.history(chatId, oldest.id)
        val prepared = withContext(Dispatchers.Default) { MessageListLoader(page, store, null).invokeSuspend(Unit) as List<Message> }
        val loaded = HistoryPage.withMessages(page, prepared)
        // Текущий список берётся внутри обновления, чтобы не потерять пришедшие тем временем сообщения
        val existing = messagesByPeer.value[chatId] ?: emptyList()

        // existing is used only when prev has no entry for this chat.
        messagesByPeer.update { prev ->
            prev + (chatId to ChatStore.mergeMessages(prev[chatId] ?: existing, loaded.messages))
        }
        store.mutedChats.update { it + (chatId to loaded.more) }
    } catch (e: HttpException) {
        if (e.code != 401) app.showToast(e.message ?: "Ошибка загрузки")
    } catch (e: Exception) {
        Log.e("ChatStore", "older", e)
    } finally {
        // Because this runs in finally, the chat leaves pendingFetches after both success and
        // failure.
        pending.remove(chatId)
    }
}
