// Compose's Path.addRoundRect (with its default direction) under the name the recovered code uses.
package c0;

import androidx.compose.ui.geometry.RoundRect;
import androidx.compose.ui.graphics.Path;

public final class J_2 {
    public static void b(Path path, RoundRect rect) {
        path.addRoundRect(rect, Path.Direction.CounterClockwise);
    }
}
