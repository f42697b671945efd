// material3's LocalTypography under the name the recovered code uses: it reads the theme's Typography as a G.A0_2.
package G

import androidx.compose.material3.LocalTypography
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf

object B0_2 {
    @JvmField
    val a: ProvidableCompositionLocal<A0_2> = compositionLocalWithComputedDefaultOf { A0_2(LocalTypography.currentValue) }
}
