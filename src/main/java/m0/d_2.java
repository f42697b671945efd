// A material icon getter under the name the recovered code uses.
package m0;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VideocamKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class d_2 {
    public static ImageVector C() {
        return VideocamKt.getVideocam(Icons.Filled.INSTANCE);
    }
}
