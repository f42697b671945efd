// The fields of Compose's AndroidComposeViewAccessibilityDelegateCompat that its attach listener uses; the library keeps them private, so this holder carries its own.
package app.channel;

import android.os.Handler;
import android.view.accessibility.AccessibilityManager;

public final class AccessibilityDelegateFields {
    public AccessibilityManager accessibilityManager;
    public AccessibilityManager.AccessibilityStateChangeListener enabledStateListener;
    public AccessibilityManager.TouchExplorationStateChangeListener touchExplorationStateListener;
    public Handler handler;
    public Runnable semanticsChangeChecker;
}
