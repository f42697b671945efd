// Compose's SemanticsNode.enabled() (private in the library) under the name the recovered code uses.
package app.channel;

import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

public final class O_2 {
    public static boolean f(SemanticsNode node) {
        return !node.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled());
    }
}
