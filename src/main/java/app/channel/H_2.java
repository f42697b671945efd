// The fields of Compose's AndroidComposeViewAccessibilityDelegateCompat that its attach listener uses, under the name the recovered code uses; the library keeps them private, so this holder carries its own.
package app.channel;

import android.os.Handler;
import android.view.accessibility.AccessibilityManager;

public final class H_2 {
    public AccessibilityManager g;
    public AccessibilityManager.AccessibilityStateChangeListener i;
    public AccessibilityManager.TouchExplorationStateChangeListener j;
    public Handler l;
    public Runnable K;
}
