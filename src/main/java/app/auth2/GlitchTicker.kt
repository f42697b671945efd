// GlitchText's LaunchedEffect block: runs pollingCoroutine, which sweeps the slice index over the glitch slices.
package app.auth2

import androidx.compose.runtime.MutableIntState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class GlitchTicker(private val sliceIndex: MutableIntState, completion: Continuation<*>?) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val ticks: suspend () -> Unit = { pollingCoroutine(sliceIndex) }
        @Suppress("UNCHECKED_CAST")
        return ticks.startCoroutineUninterceptedOrReturn(p2 as Continuation<Unit>)
    }
}
