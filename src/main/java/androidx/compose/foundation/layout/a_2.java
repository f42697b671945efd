// Compose's BoxScopeInstance under the name the recovered code uses.
package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class a_2 {
    public static final a_2 a = new a_2();

    private a_2() {
    }

    public Modifier a(Alignment alignment) {
        return BoxScopeInstance.INSTANCE.align(Modifier.Companion, alignment);
    }
}
