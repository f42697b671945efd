// Compose's establishTextInputSession under the name the copied text-input code uses; the session is handed on as an OverlayHost.
package app.channel

import androidx.compose.ui.platform.PlatformTextInputModifierNode
import androidx.compose.ui.platform.establishTextInputSession

object OverlayRunner {
    suspend fun run(node: PlatformTextInputModifierNode, session: suspend OverlayHost.() -> Nothing): Nothing =
        node.establishTextInputSession { OverlayHost(this).session() }
}
