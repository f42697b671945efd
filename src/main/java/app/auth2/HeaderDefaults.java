// AppHeader's default actions under the name UiComponents uses: the empty SingleLambdaCache entry.
package app.auth2;

public abstract class HeaderDefaults {
    public static final M1.f_2 actions = (scope, composer, changed) -> ((kotlin.jvm.functions.Function3) SingleLambdaCache.Lambda1).invoke(scope, composer, changed);
}
