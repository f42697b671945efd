package app.call

import kotlinx.coroutines.delay

private class ReconnectTimeout(private val manager: CallManager) {
    suspend fun run() {
        // Reconnection gets 30 s; after that a call still reconnecting is hung up.
        delay(30_000)
        manager.reconnectTimer = null
        if (manager.stateFlow.value.reconnecting) {
            manager.hangUp("Соединение потеряно")
        }
    }
}
