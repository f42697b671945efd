// The call screen's collector of the call state (kind 4): closes the screen once the call is idle.
package app.auth2

import app.call.CallState
import app.call.CallSnapshot
import com.ralvatia.messenger.ui.CallActivity
import kotlinx.coroutines.flow.FlowCollector

class ActivityAction(private val kind: Int, private val activity: CallActivity) : FlowCollector<CallSnapshot> {
    override suspend fun emit(value: CallSnapshot) {
        if (value.phase == CallState.IDLE) activity.finish()
    }
}
