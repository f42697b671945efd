package app.auth2

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

suspend inline fun pollingCoroutine(progress: MutableIntState) {
    // Highlights each field in turn, then clears the highlight and pauses.
    delay(2700)
    // Runs until cancelled; with five fields one sweep takes 300 ms.
    while (true) {
        for (i in UiComponents.pieSlices.indices) {
            progress.intValue = i
            delay(60)
        }
        progress.intValue = -1
        delay(2700)
    }
}
