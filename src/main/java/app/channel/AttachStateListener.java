/*
 * Bridges view attach and detach events to one of three behaviours chosen by the kind code given
 * at construction, with target holding the object that behaviour acts on. Kind 0 registers two
 * accessibility listeners on attach and removes them, together with a pending callback, on detach.
 * Kind 1 disposes a compose view's composition on detach unless an ancestor carries a true Boolean
 * tag. Any other kind treats target as a coroutine Job, cancelling it on detach and unregistering
 * itself, so that branch fires once.
 */
package app.channel;

import android.view.View;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.core.view.ViewKt;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    /**
     * Selects the branch in both callbacks; every value other than 0 and 1 takes the default path,
     * which expects target to be a Job.
     */
    public final int kind;
    public final Object target;

    public AttachStateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void onAttachedNoOp(View view) {}

    private final void onDetachedNoOp(View view) {}

    @Override
    public final void onViewAttachedToWindow(View view) {
        // Only kind 0 acts on attach; kind 1 and the Job kind do nothing here.
        switch (this.kind) {
            case 0:
                AccessibilityDelegateFields delegate = (AccessibilityDelegateFields) this.target;
                delegate.accessibilityManager.addAccessibilityStateChangeListener(delegate.enabledStateListener);
                delegate.accessibilityManager.addTouchExplorationStateChangeListener(delegate.touchExplorationStateListener);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (this.kind) {
            case 0:
                AccessibilityDelegateFields delegate = (AccessibilityDelegateFields) this.target;
                // The pending semanticsChangeChecker callback is cancelled so it cannot run after the view has left the
                // window. Both listeners added on attach are removed, so adds and removes stay
                // paired.
                delegate.handler.removeCallbacks(delegate.semanticsChangeChecker);
                delegate.accessibilityManager.removeAccessibilityStateChangeListener(delegate.enabledStateListener);
                delegate.accessibilityManager.removeTouchExplorationStateChangeListener(delegate.touchExplorationStateListener);
                return;
            case 1:
                AbstractComposeView hostView = (AbstractComposeView) this.target;
                Intrinsics.checkNotNullParameter(hostView, "<this>");
                // Walks every ancestor from the parent upward; non-View entries are skipped, and a
                // tag that is missing or not a Boolean counts as false.
                Iterator parents = ViewKt.getAncestors(hostView).iterator();
                boolean tagged = false;
                while (true) {
                    if (!parents.hasNext()) {
                        break;
                    }
                    Object next = parents.next();
                    if (next instanceof View) {
                        View parentView = (View) next;
                        Intrinsics.checkNotNullParameter(parentView, "<this>");
                        // a Boolean tag on a parent marks it as changed by the keyboard
                        Object tag = parentView.getTag(2131099702);
                        Boolean flag = null;
                        if (tag instanceof Boolean) {
                            flag = (Boolean) tag;
                        }
                        boolean flagValue = flag != null ? flag.booleanValue() : false;
                        if (flagValue) {
                            tagged = true;
                            break;
                        }
                    }
                }
                // Composition is disposed only when no ancestor had the tag set to true; otherwise
                // disposal is skipped and the composition stays alive after detach.
                if (!tagged) {
                    hostView.disposeComposition();
                    return;
                }
                return;
            default:
                // Removing itself first means a later detach of the same view cannot reach this
                // branch again; the Job is cancelled with a null cause.
                view.removeOnAttachStateChangeListener(this);
                ((kotlinx.coroutines.Job) this.target).cancel(null);
                return;
        }
    }
}
