// Compose's SemanticsNode.enabled() (private in the library), for the semantics helpers here.
package app.channel;

import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

public final class SemanticsNodeEnabled {
    public static boolean isEnabled(SemanticsNode node) {
        return !node.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled());
    }
}
