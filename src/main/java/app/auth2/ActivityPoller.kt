/*
 * Writes the current wall-clock milliseconds into a Compose state every second, for as long as the
 * call snapshot's phase stays ACTIVE.
 */
package app.auth2

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import app.call.CallState
import app.call.CallSnapshot
import kotlinx.coroutines.delay

internal suspend fun activityPoller(state: State<CallSnapshot>, currentTimeState: MutableLongState) {
    // The phase is rechecked on each pass, so if the call is not ACTIVE at entry, nothing is
    // written.
    while (state.value.phase == CallState.ACTIVE) {
        val currentTime = System.currentTimeMillis()
        currentTimeState.longValue = currentTime
        delay(1000L)
    }
}
