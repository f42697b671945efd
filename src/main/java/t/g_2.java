// Compose's LazyListScope.item under the name the recovered code uses.
package t;

import androidx.compose.foundation.lazy.LazyListScope;

import kotlin.jvm.functions.Function3;

public final class g_2 {
    private g_2() {
    }

    public static void a(LazyListScope scope, Object key, Function3 content) {
        scope.item(key, null, content);
    }
}
