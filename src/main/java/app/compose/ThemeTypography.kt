// The current theme's Typography for Java callers: its text styles as fields, read through ThemeTypography.Local
// (material3's own LocalTypography is internal).
package app.compose

import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Typography
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.text.TextStyle

/**
 * Copies the fifteen styles out of the given Typography when it is constructed. A later theme
 * change is seen only by a new instance, such as the one Local's default builds when it is read.
 */
class ThemeTypography(typography: Typography) {
    /**
     * Each style is a plain JVM field, so Java reads typography.displayLarge directly, without a
     * getter.
     */
    @JvmField val displayLarge: TextStyle = typography.displayLarge
    @JvmField val displayMedium: TextStyle = typography.displayMedium
    @JvmField val displaySmall: TextStyle = typography.displaySmall
    @JvmField val headlineLarge: TextStyle = typography.headlineLarge
    @JvmField val headlineMedium: TextStyle = typography.headlineMedium
    @JvmField val headlineSmall: TextStyle = typography.headlineSmall
    @JvmField val titleLarge: TextStyle = typography.titleLarge
    @JvmField val titleMedium: TextStyle = typography.titleMedium
    @JvmField val titleSmall: TextStyle = typography.titleSmall
    @JvmField val bodyLarge: TextStyle = typography.bodyLarge
    @JvmField val bodyMedium: TextStyle = typography.bodyMedium
    @JvmField val bodySmall: TextStyle = typography.bodySmall
    @JvmField val labelLarge: TextStyle = typography.labelLarge
    @JvmField val labelMedium: TextStyle = typography.labelMedium
    @JvmField val labelSmall: TextStyle = typography.labelSmall

    companion object {
        /**
         * The default is computed from LocalTypography's value where Local is read. With no
         * provider, the styles therefore follow the enclosing MaterialTheme, and providing a
         * ThemeTypography replaces them below that point.
         */
        @JvmField
        val Local: ProvidableCompositionLocal<ThemeTypography> = compositionLocalWithComputedDefaultOf { ThemeTypography(LocalTypography.currentValue) }
    }
}
