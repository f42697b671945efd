// The password form's save-button content under the name it reads (the MenuLambdaCache entry).
package app.auth2;

public abstract class ButtonContents {
    public static final R.a_2 savePassword = MenuLambdaCache.Lambda6;
}
