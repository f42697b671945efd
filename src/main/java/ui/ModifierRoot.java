// Compose's Modifier.Companion under the readable name the recovered code uses.
package ui;

import androidx.compose.ui.Modifier;

public final class ModifierRoot {
    public static final Modifier.Companion INSTANCE = Modifier.Companion;

    private ModifierRoot() {
    }
}
