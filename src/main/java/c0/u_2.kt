// Compose's Color as the recovered code boxes it (a_3 is the packed value), with the Color members it calls.
package c0

import androidx.compose.ui.graphics.Color

data class u_2(@JvmField val a_3: Long) : app.theme.ColorPalette() {
    companion object {
        @JvmField val c: Long = Color.Black.value.toLong()
        @JvmField val f: Long = Color.Transparent.value.toLong()
        @JvmField val g: Long = Color.Unspecified.value.toLong()

        @JvmStatic fun b(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

        @JvmStatic fun box(color: Long): Any = Color(color.toULong())
    }
}
