package app.chat

import android.util.Log
import app.api.HttpException
import app.api.MessagePage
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
            val response = store.app.keys().loadMessages(chatId)
            val prepared = withContext(Dispatchers.Default, PrepareMessagesCoroutine(response, store))
            val page = MessagePage.withMessages(response, prepared)
            val cached = store.messagesByPeer.value[chatId]
            // Pending messages are merged in both branches.
            val pending = store.pendingMessages.values.filter { it.cid == chatId }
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
            store.messagesByPeer.update { it + (chatId to merged) }
            if (replace) {
                // A merged page keeps the previous hasMore flag.
                store.hasMoreByChat.update { it + (chatId to page.hasMore) }
            }
            val info = store.chatStates.value[chatId] ?: ChatInfo(chatId)
            // maxId, peerRead and myRead only ever grow; an existing lastMessage is kept.
            val maxId = maxOf(info.maxId, incoming.lastOrNull()?.id ?: 0L)
            store.chatStates.update {
                it + (chatId to info.copy(
                    lastMessage = info.lastMessage ?: incoming.lastOrNull(),
                    peerRead = maxOf(info.peerRead, page.peerRead),
                    myRead = maxOf(info.myRead, page.myRead),
                    maxId = maxId,
                ))
            }
            if (store.activePeer == chatId && store.app.isReady()) {
                store.sendRead(chatId)
            }
        } catch (e: HttpException) {
            // A 401 gets no toast.
            if (e.code != 401) {
                store.app.toast(e.message ?: "Ошибка загрузки")
            }
        } catch (e: Exception) {
            Log.e("ChatStore", "history", e)
        } finally {
            // Cleared on every outcome, failures included.
            store.pendingFetches.remove(chatId)
        }
    }
}
