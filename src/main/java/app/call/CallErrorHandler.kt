/*
 * Runs a call step and turns its failures into a hang-up, while letting coroutine cancellation
 * pass through untouched.
 */
package app.call

import android.util.Log
import kotlinx.coroutines.CancellationException

private class CallErrorHandler(
    private val block: suspend () -> Unit,
    private val manager: CallManager,
    private val callId: String?,
) {
    suspend fun run() {
        try {
            block()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            Log.e("CallManager", "call error", error)
            // Only acts if the same call is still live, so an error from an earlier call just gets
            // logged.
            if (manager.stateFlow.value.callId == callId && manager.isInCall()) {
                manager.failed = true
                manager.log("ошибка: $error")
                manager.hangUp("Ошибка соединения")
            }
        }
    }
}
