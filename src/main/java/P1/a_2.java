// Kotlin's ResultKt and CollectionsKt members, and Compose helpers, under the merged name the recovered code uses.
package P1;

import java.util.List;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

public class a_2 {
    // ---- Kotlin stdlib ----
    public static Object B(Throwable exception) { return ResultKt.createFailure(exception); }

    public static List P(Object element) { return CollectionsKt.listOf(element); }

    public static void c0(Object result) { ResultKt.throwOnFailure(result); }

    // ---- Compose ----
    // Offset(x, y) as a packed long, and Modifier.clip.
    public static long d(float x, float y) {
        return androidx.compose.ui.geometry.OffsetKt.Offset(x, y);
    }

    public static androidx.compose.ui.Modifier u(androidx.compose.ui.Modifier modifier, androidx.compose.ui.graphics.Shape shape) {
        return androidx.compose.ui.draw.ClipKt.clip(modifier, shape);
    }
}
