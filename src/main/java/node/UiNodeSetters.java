// Compose's ComposeUiNode.Companion node factory and setters under the readable name the recovered code uses.
package node;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UiNodeSetters {
    public static final NodeFactory constructor = factory(ComposeUiNode.Companion.getConstructor());
    public static final NodeSetter setModifier = setter(ComposeUiNode.Companion.getSetModifier());
    public static final NodeSetter setLocals = setter(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final NodeSetter setMeasurePolicy = setter(ComposeUiNode.Companion.getSetMeasurePolicy());
    public static final NodeSetter setKeyHash = setter(ComposeUiNode.Companion.getSetCompositeKeyHash());

    private UiNodeSetters() {
    }

    private static NodeFactory factory(Function0 factory) {
        return factory::invoke;
    }

    private static NodeSetter setter(Function2 setter) {
        return setter::invoke;
    }
}
