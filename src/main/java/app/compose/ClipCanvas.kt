// Compose's Canvas with clipPath and clipRect for Java callers: the clip op is passed as its int value.
package app.compose

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path

class ClipCanvas(canvas: Canvas) : Canvas by canvas {
    fun clipPath(path: Path, clipOp: Int) = clipPath(path, ClipOp(clipOp))

    fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) = clipRect(left, top, right, bottom, ClipOp(clipOp))
}
