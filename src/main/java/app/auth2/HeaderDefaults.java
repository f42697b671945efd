// AppHeader's default actions under the name UiComponents uses: the empty SingleLambdaCache entry.
package app.auth2;

import kotlin.jvm.functions.Function3;

public abstract class HeaderDefaults {
    public static final Function3 actions = (scope, composer, changed) -> ((kotlin.jvm.functions.Function3) SingleLambdaCache.Lambda1).invoke(scope, composer, changed);
}
