// Compose's CursorAnimationState as the copied blink loop uses it: indicator is the cursor alpha (the library keeps its setter private), update sets it.
package app.core

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

internal class PulseHolder {
    val indicator: MutableFloatState = mutableFloatStateOf(0f)
}

internal fun MutableFloatState.update(value: Float) {
    floatValue = value
}
