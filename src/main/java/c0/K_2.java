// Compose graphics helpers (RectangleShape, Color(long), asAndroidBitmap, Path) under the name the recovered code uses.
package c0;

import android.graphics.Bitmap;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

public final class K_2 {
    public static final Shape a = RectangleShapeKt.getRectangleShape();

    public static long d(long color) {
        return ColorKt.Color(color);
    }

    public static AndroidPath h() {
        return (AndroidPath) AndroidPath_androidKt.Path();
    }

    public static Bitmap k(ImageBitmap image) {
        return AndroidImageBitmap_androidKt.asAndroidBitmap(image);
    }
}
