// The password form's save-button content under the name it reads (the MenuLambdaCache entry).
package app.auth2;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ButtonContents {
    public static final ComposableLambda savePassword = MenuLambdaCache.Lambda6;
}
