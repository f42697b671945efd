// R8-merged class under the name the recovered code uses (non-final: SequenceBase extends it).
package P1;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.graphics.Shape;

public class a_2 {
    // Compose members: Offset(x, y) as a packed long, and Modifier.clip.
    public static long d(float x, float y) {
        return OffsetKt.Offset(x, y);
    }

    public static Modifier u(Modifier modifier, Shape shape) {
        return ClipKt.clip(modifier, shape);
    }
    // End of Compose members.
}
