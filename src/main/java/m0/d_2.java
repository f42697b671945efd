// Compose's RoundRect.isSimple and an icon getter under the name the recovered code uses.
package m0;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VideocamKt;
import androidx.compose.ui.geometry.RoundRect;
import androidx.compose.ui.geometry.RoundRectKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class d_2 {
    public static ImageVector C() {
        return VideocamKt.getVideocam(Icons.Filled.INSTANCE);
    }

    public static boolean E(RoundRect rect) {
        return RoundRectKt.isSimple(rect);
    }
}
