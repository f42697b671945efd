package app.chat

import android.os.SystemClock
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

// Через 5,2 сек гасит индикатор «печатает…», если его срок уже истёк
internal suspend fun ExpireTypingIndicator(store: ChatStore, chatId: Long) {
    delay(5200)
    val typingUntil = store.typingUntil
    val until = typingUntil.value[chatId]
    // A newer typing event may have pushed the deadline past now. In that case the entry stays.
    if (until != null && until <= SystemClock.elapsedRealtime()) {
        typingUntil.update { it - chatId }
    }
}
