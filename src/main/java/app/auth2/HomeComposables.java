// The home screen's composable singletons under the names its callers use (the IconLambdaCache entries).
package app.auth2;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class HomeComposables {
    public static final ComposableLambda settingsIcon = IconLambdaCache.Lambda1;
    public static final ComposableLambda searchEmptyItem = IconLambdaCache.Lambda2;
    public static final ComposableLambda callBannerItem = IconLambdaCache.Lambda3;
    public static final ComposableLambda setupItem = IconLambdaCache.Lambda4;
}
