// Compose's linear gradient for Java callers: colours as PackedColor, stops, start and end as packed Offsets, the tile mode as its int value.
package app.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode

class LinearGradientBrush(colors: List<PackedColor>, stops: List<Float>, start: Long, end: Long, tileMode: Int) : ShaderBrush() {
    private val brush = Brush.linearGradient(*stops.zip(colors) { s, c -> s to Color(c.value.toULong()) }.toTypedArray(),
        start = Offset(start), end = Offset(end), tileMode = TileMode(tileMode)) as ShaderBrush

    override fun createShader(size: Size): Shader = brush.createShader(size)
}
