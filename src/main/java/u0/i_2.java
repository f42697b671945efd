// Compose's ComposeUiNode.Companion node factory and setters under the name the recovered code uses.
package u0;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class i_2 {
    public static final n_2 b = factory(ComposeUiNode.Companion.getConstructor());
    public static final h_2 c = setter(ComposeUiNode.Companion.getSetModifier());
    public static final h_2 d = setter(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final h_2 e = setter(ComposeUiNode.Companion.getSetMeasurePolicy());
    public static final h_2 f = setter(ComposeUiNode.Companion.getSetCompositeKeyHash());

    private i_2() {
    }

    private static n_2 factory(Function0 factory) {
        return factory::invoke;
    }

    private static h_2 setter(Function2 setter) {
        return setter::invoke;
    }
}
