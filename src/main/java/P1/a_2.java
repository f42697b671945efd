// Compose helpers under the merged name the recovered code uses.
package P1;

public class a_2 {
    // Offset(x, y) as a packed long, and Modifier.clip.
    public static long d(float x, float y) {
        return androidx.compose.ui.geometry.OffsetKt.Offset(x, y);
    }

    public static androidx.compose.ui.Modifier u(androidx.compose.ui.Modifier modifier, androidx.compose.ui.graphics.Shape shape) {
        return androidx.compose.ui.draw.ClipKt.clip(modifier, shape);
    }
}
