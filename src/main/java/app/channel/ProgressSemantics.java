/*
 * Copies the set-progress action from a Compose semantics node onto a platform accessibility node
 * as android.R.id.accessibilityActionSetProgress, keeping its label.
 */
package app.channel;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public abstract class ProgressSemantics {
    /**
     * The set-progress action is added only when SemanticsNodeEnabled.isEnabled accepts the node and the node has an action
     * under SemanticsActions.SetProgress.
     */
    public static final void addProgressAction(AccessibilityNodeInfoCompat info, SemanticsNode node) {
        if (SemanticsNodeEnabled.isEnabled(node)) {
            SemanticsPropertyKey key = SemanticsActions.INSTANCE.getSetProgress();
            // Reads the node's unmerged configuration only; getOrNull returns null when the action
            // is absent, and then nothing is added.
            Object obj = SemanticsConfigurationKt.getOrNull(node.getUnmergedConfig$ui_release(), key);
            AccessibilityAction action = (AccessibilityAction) obj;
            if (action != null) {
                // The label is passed through unchanged and may be null.
                info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(android.R.id.accessibilityActionSetProgress, action.getLabel()));
            }
        }
    }
}
