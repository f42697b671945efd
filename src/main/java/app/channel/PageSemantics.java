/*
 * Copies the page up, down, left and right actions from a Compose semantics node onto a platform
 * accessibility node, mapping each to the matching android.R.id action id and keeping its label.
 */
package app.channel;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Declared abstract so it cannot be instantiated directly; it holds only a static helper.
 */
public abstract class PageSemantics {
    /**
     * Up to four page actions are added, in the order up, down, left, right. Each needs an action
     * under its own key, and nothing is added unless SemanticsNodeEnabled.isEnabled accepts the node.
     */
    public static final void addPageActions(AccessibilityNodeInfoCompat info, SemanticsNode node) {
        if (SemanticsNodeEnabled.isEnabled(node)) {
            SemanticsPropertyKey key = SemanticsActions.INSTANCE.getPageUp();
            // Only the node's unmerged configuration is read, so actions come from this node's own
            // properties; getOrNull yields null when the key is absent and that action is skipped.
            Object obj = SemanticsConfigurationKt.getOrNull(node.getUnmergedConfig$ui_release(), key);
            AccessibilityAction pageUp = (AccessibilityAction) obj;
            if (pageUp != null) {
                // The label is copied as given, so a null label gives an action with no label.
                info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(android.R.id.accessibilityActionPageUp, pageUp.getLabel()));
            }
            // Each action is checked independently, so any subset of the four may be added; a node
            // with only a page-left action gets just that one.
            Object obj2 = SemanticsConfigurationKt.getOrNull(node.getUnmergedConfig$ui_release(), SemanticsActions.INSTANCE.getPageDown());
            AccessibilityAction pageDown = (AccessibilityAction) obj2;
            if (pageDown != null) {
                info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(android.R.id.accessibilityActionPageDown, pageDown.getLabel()));
            }
            Object obj3 = SemanticsConfigurationKt.getOrNull(node.getUnmergedConfig$ui_release(), SemanticsActions.INSTANCE.getPageLeft());
            AccessibilityAction pageLeft = (AccessibilityAction) obj3;
            if (pageLeft != null) {
                info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(android.R.id.accessibilityActionPageLeft, pageLeft.getLabel()));
            }
            Object obj4 = SemanticsConfigurationKt.getOrNull(node.getUnmergedConfig$ui_release(), SemanticsActions.INSTANCE.getPageRight());
            AccessibilityAction pageRight = (AccessibilityAction) obj4;
            if (pageRight != null) {
                info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(android.R.id.accessibilityActionPageRight, pageRight.getLabel()));
            }
        }
    }
}
