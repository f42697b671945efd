// The localToScreen callback of a legacy text-input request: maps the text field's coordinates to the screen.
package app.core

import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter
import androidx.compose.ui.graphics.Matrix

internal class LocalToScreen(private val node: LegacyPlatformTextInputServiceAdapter.LegacyPlatformTextInputNode) : (Matrix) -> Unit {
    override fun invoke(matrix: Matrix) {
        node.layoutCoordinates?.takeIf { it.isAttached }?.transformToScreen(matrix)
    }
}
