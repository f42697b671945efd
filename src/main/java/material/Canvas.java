// material3's Icon(ImageVector) under the readable name the recovered code uses.
package material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class Canvas {
    public static void draw(ImageVector imageVector, String contentDescription, Modifier modifier, long tint,
            Composer composer, int changed, int defaults) {
        G.J_2.a(imageVector, contentDescription, modifier, tint, composer, changed, defaults);
    }
}
