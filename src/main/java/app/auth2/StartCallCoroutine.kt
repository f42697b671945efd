package app.auth2

import app.call.CallManager
import com.ralvatia.messenger.ui.CallActivity

/**
 * Each emitted call state is passed to the activity through ActivityAction.
 */
suspend inline fun startCallCoroutine(callService: CallManager, activity: CallActivity) {
    // Collects the call state until the coroutine is cancelled; never returns.
    callService.callState.collect(ActivityAction(4, activity))
}
