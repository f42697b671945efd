// The name editor's button and field-label contents under the names it reads (the MenuLambdaCache entries).
package app.auth2;

public abstract class ComposableSingletons11Kt {
    public static final R.a_2 saveLabel = MenuLambdaCache.Lambda6;
    public static final R.a_2 nameLabel = MenuLambdaCache.Lambda8;
}
