package app.auth2;

/**
 * Wraps ButtonLambdas mode 12, which takes the default branch and emits nothing.
 */
public abstract class SingleLambdaCache {
    public static final R.a_2 Lambda1 = new R.a_2(1931861247, ButtonLambdas.Variant12, false);
}
