// Kotlin's LazyKt, FilesKt and CoroutineContext.Element defaults, and Compose helpers, under the merged name the recovered code uses.
package n2;

import java.io.File;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class l_2 {
    // ---- Kotlin stdlib ----
    public static CoroutineContext.Element B(CoroutineContext.Element element, CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(element, key);
    }

    public static Lazy J(Function0 initializer) { return LazyKt.lazy(initializer); }

    public static CoroutineContext K(CoroutineContext.Element element, CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(element, key);
    }

    public static CoroutineContext L(CoroutineContext.Element element, CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(element, context);
    }

    public static byte[] P(File file) { return FilesKt.readBytes(file); }

    // ---- Compose ----
    // The friend-badge icon.
    public static ImageVector D() { return CheckKt.getCheck(Icons.Filled.INSTANCE); }
}
