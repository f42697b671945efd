// The name editor's button and field-label contents under the names it reads (the MenuLambdaCache entries).
package app.auth2;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class NameEditorLabels {
    public static final ComposableLambda saveLabel = MenuLambdaCache.Lambda6;
    public static final ComposableLambda nameLabel = MenuLambdaCache.Lambda8;
}
