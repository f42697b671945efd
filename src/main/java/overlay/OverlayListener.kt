// Compose's initializeRequest callback (a function of the legacy text-input request) under the name the copied text-input code uses; onReady is invoke.
package overlay

import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest

internal interface OverlayListener : (LegacyTextInputMethodRequest) -> Unit {
    fun onReady(request: LegacyTextInputMethodRequest) = invoke(request)
}
