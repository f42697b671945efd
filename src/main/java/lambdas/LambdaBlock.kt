// An R8 group of FlowCollector lambdas under the name the recovered code uses; kind 3 is Compose's stylus-handwriting collector (app/core/OverlayStateJob.kt).
package lambdas

import androidx.compose.foundation.text.input.internal.InputMethodManager
import kotlinx.coroutines.flow.FlowCollector

class LambdaBlock(private val kind: Int, private val target: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            3 -> (target as InputMethodManager).startStylusHandwriting()
        }
    }
}
