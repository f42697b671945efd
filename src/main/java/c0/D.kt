// Compose's LinearGradient (colours as PackedColor, stops, start, end, tile mode) under the name the recovered code uses.
package c0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode

class D(colors: List<app.compose.PackedColor>, stops: List<Float>, start: Long, end: Long, tileMode: Int) : ShaderBrush() {
    private val brush = Brush.linearGradient(*stops.zip(colors) { s, c -> s to Color(c.value.toULong()) }.toTypedArray(),
        start = Offset(start), end = Offset(end), tileMode = TileMode(tileMode)) as ShaderBrush

    override fun createShader(size: Size): Shader = brush.createShader(size)
}
