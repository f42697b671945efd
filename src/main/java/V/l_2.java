// Compose's Modifier.Companion under the name the recovered code uses.
package V;

import androidx.compose.ui.Modifier;

public final class l_2 {
    public static final Modifier.Companion a = Modifier.Companion;

    private l_2() {
    }
}
