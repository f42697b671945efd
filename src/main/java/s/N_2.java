// Compose's RowScopeInstance under the name the recovered code uses; b is weight(1f).
package s;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

public final class N_2 {
    public static final RowScope a = RowScopeInstance.INSTANCE;

    private N_2() {
    }

    public static Modifier b() {
        return RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true);
    }
}
