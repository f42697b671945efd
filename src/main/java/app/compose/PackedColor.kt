// Compose's Color for Java callers, which see a Color as its packed long value: PackedColor holds one as an object,
// and the companion gives the Color members the screens use.
package app.compose

import androidx.compose.ui.graphics.Color

data class PackedColor(@JvmField val value: Long) {
    companion object {
        @JvmField val black: Long = Color.Black.value.toLong()
        @JvmField val transparent: Long = Color.Transparent.value.toLong()
        @JvmField val unspecified: Long = Color.Unspecified.value.toLong()

        @JvmStatic fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

        // The Color object itself (nullable, so Java gets it boxed), as LocalContentColor.provides takes it.
        @JvmStatic @JvmName("toColor") fun toColor(color: Long): Color? = Color(color.toULong())
    }
}
