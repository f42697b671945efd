// material3's MaterialTheme under the name the recovered code uses.
package G;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class L_2 {
    public static void a(ColorScheme colorScheme, Shapes shapes, A0_2 typography, Function2 content, Composer composer,
            int changed) {
        MaterialThemeKt.MaterialTheme(colorScheme, shapes, typography.typography, content, composer, changed, 0);
    }
}
