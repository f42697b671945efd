/*
 * After 1.8 s, clears an ended call back to a blank snapshot, unless a different call has taken
 * its place meanwhile.
 */
package app.call

import kotlinx.coroutines.delay

private class EndedCallReset(private val manager: CallManager, private val callId: String) {
    suspend fun run() {
        delay(1_800)
        if (manager.stateFlow.value.phase == CallState.ENDED && manager.stateFlow.value.callId == callId) {
            manager.stateFlow.value = CallSnapshot()
        }
    }
}
