// Compose's Canvas with clipPath (d) and clipRect (r) under the names the recovered code uses; the clip op is passed as its int value.
package c0

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path

class r_2(canvas: Canvas) : Canvas by canvas {
    fun d(path: Path, clipOp: Int) = clipPath(path, ClipOp(clipOp))

    fun r(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) = clipRect(left, top, right, bottom, ClipOp(clipOp))
}
