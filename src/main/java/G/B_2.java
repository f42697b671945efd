// material3's LocalContentColor under the name the recovered code uses.
package G;

import androidx.compose.material3.ContentColorKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class B_2 {
    public static final ProvidableCompositionLocal a = ContentColorKt.getLocalContentColor();
}
