// material3's LocalTypography under the readable name the recovered code uses: it reads the theme's Typography as an AppColors.
package material

import androidx.compose.material3.LocalTypography
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf

object LocalAppColors {
    @JvmField
    val current: ProvidableCompositionLocal<AppColors> = compositionLocalWithComputedDefaultOf { AppColors(LocalTypography.currentValue) }
}
