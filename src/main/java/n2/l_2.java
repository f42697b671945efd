// Compose helpers under the merged name the recovered code uses.
package n2;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class l_2 {
    // The friend-badge icon.
    public static ImageVector D() { return CheckKt.getCheck(Icons.Filled.INSTANCE); }
}
