// material3's LocalShapes under the name the recovered code uses.
package G;

import androidx.compose.material3.ShapesKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class p0_2 {
    public static final ProvidableCompositionLocal a = ShapesKt.getLocalShapes();
}
