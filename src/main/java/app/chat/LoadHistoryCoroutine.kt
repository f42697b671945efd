/*
 * Loads one chat's history page through the store's API, prepares its messages on the Default
 * dispatcher and folds the result into the store's state flows. The page either replaces the
 * cached list or is merged into it, with outbox messages for this chat included, while read
 * markers and the max id never go down. Errors end in a toast or a log entry.
 */
package app.chat

import android.util.Log
import app.api.HttpException
import app.api.HistoryPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class LoadHistoryCoroutine(
    private val store: ChatStore,
    private val chatId: Long,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val store = store
        try {
            val response = store.app.api.loadMessages(chatId)
            val prepared = withContext(Dispatchers.Default) { MessageListLoader(response, store, null).invokeSuspend(Unit) as List<Message> }
            val page = HistoryPage.withMessages(response, prepared)
            val cached = store.messagesByPeer.value[chatId]
            val pending = store.outbox.values.filter { it.to == chatId }
            // Id of the newest cached message that has a positive id.
            val lastKnownId = cached?.lastOrNull { it.id > 0L }?.id ?: 0L
            val incoming = page.messages
            // Without a cache, or when the page starts after the last cached id, the page replaces the cached list.
            val replace = !(cached != null && (incoming.isEmpty() || lastKnownId >= incoming.first().id))
            val merged = if (replace) {
                ChatStore.mergeMessages(incoming, pending)
            } else {
                ChatStore.mergeMessages(cached!!, incoming + pending)
            }
            // When merging, the lambda merges into the map's current entry rather than the earlier
            // read, so concurrent additions are kept. When replacing, it writes merged as is.
            store.messagesByPeer.update { it + (chatId to if (replace) merged else ChatStore.mergeMessages(it[chatId] ?: cached!!, merged)) }
            if (replace) {
                store.mutedChats.update { it + (chatId to page.more) }
            }
            val info = store.chatStates.value[chatId] ?: ChatInfo(chatId)
            // With a stored 120 and a page ending at 100, maxId stays 120.
            val maxId = maxOf(info.maxId, incoming.lastOrNull()?.id ?: 0L)
            store.chatStates.update {
                it + (chatId to ChatInfo.copy(it[chatId] ?: info,
                    info.last ?: incoming.lastOrNull(), 0,
                    maxOf(info.peerRead, page.peerRead),
                    maxOf(info.myRead, page.myRead),
                    maxId, 4,
                ))
            }
            if (store.activePeer == chatId && store.app.isVisible()) {
                store.sendRead(chatId)
            }
        } catch (e: HttpException) {
            // 401 responses raise no toast.
            if (e.code != 401) {
                store.app.showToast(e.message ?: "Ошибка загрузки")
            }
        } catch (e: Exception) {
            Log.e("ChatStore", "history", e)
        } finally {
            store.pendingFetches.remove(chatId)
        }
    }
}
