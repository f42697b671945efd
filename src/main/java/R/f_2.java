// Compose's composableLambda under the name the recovered code uses.
package R;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class f_2 {
    private f_2() {
    }

    public static a_2 b(int key, Object block, Composer composer) {
        return new a_2(ComposableLambdaKt.composableLambda(composer, key, true, block));
    }
}
