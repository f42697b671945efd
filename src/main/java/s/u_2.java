// Compose's ColumnScopeInstance under the name the recovered code uses.
package s;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;

public final class u_2 {
    public static final ColumnScope a = ColumnScopeInstance.INSTANCE;

    private u_2() {
    }
}
