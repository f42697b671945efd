// Compose's PlatformTextInputSession under the name the copied text-input code uses; attach is startInputMethod.
package app.channel

import androidx.compose.ui.platform.PlatformTextInputMethodRequest
import androidx.compose.ui.platform.PlatformTextInputSession

class OverlayHost(session: PlatformTextInputSession) : PlatformTextInputSession by session {
    suspend fun attach(request: PlatformTextInputMethodRequest): Nothing = startInputMethod(request)
}
