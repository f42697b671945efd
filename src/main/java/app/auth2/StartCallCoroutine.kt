package app.auth2

import app.call.CallManager
import com.ralvatia.messenger.ui.CallActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Each emitted call state is passed to the activity through ActivityAction.
 */
suspend inline fun startCallCoroutine(callService: CallManager, activity: CallActivity) {
    // Collects the call state until the coroutine is cancelled; never returns.
    callService.state.collect(ActivityAction(4, activity))
}

// The launch block CallActivity starts: startCallCoroutine for its screen.
class StartCallCoroutine(private val callService: CallManager, private val activity: CallActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = startCallCoroutine(callService, activity)
}
