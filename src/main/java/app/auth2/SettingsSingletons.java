// The settings screen's sign-out button content under the name it reads (the MenuLambdaCache entry).
package app.auth2;

public abstract class SettingsSingletons {
    public static final R.a_2 buttonContent = MenuLambdaCache.Lambda2;
}
