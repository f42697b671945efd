// The home screen's composable singletons under the names its callers use (the IconLambdaCache entries).
package app.auth2;

public abstract class HomeComposables {
    public static final R.a_2 settingsIcon = IconLambdaCache.Lambda1;
    public static final R.a_2 searchEmptyItem = IconLambdaCache.Lambda2;
    public static final R.a_2 callBannerItem = IconLambdaCache.Lambda3;
    public static final R.a_2 setupItem = IconLambdaCache.Lambda4;
}
