// The settings screen's sign-out button content under the name it reads (the MenuLambdaCache entry).
package app.auth2;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class SettingsSingletons {
    public static final ComposableLambda buttonContent = MenuLambdaCache.Lambda2;
}
