/*
 * Holds four shared ComposableLambda wrappers built once at class load. One wraps
 * AuthScreenContent.settingsIcon and three wrap ButtonLambdas list-item variants.
 */
package app.auth2;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Lambda2 to Lambda4 wrap ButtonLambdas modes 2 to 4, which need a LazyItemScope item receiver.
 */
public abstract class IconLambdaCache {
    public static final ComposableLambda Lambda1 = ComposableLambdaKt.composableLambdaInstance(-430511433, false, AuthScreenContent.settingsIcon);
    /**
     * The keys here are unrelated to mode numbers; the mode comes only from the wrapped variant.
     */
    public static final ComposableLambda Lambda2 = ComposableLambdaKt.composableLambdaInstance(-1842654553, false, ButtonLambdas.Variant2);
    public static final ComposableLambda Lambda3 = ComposableLambdaKt.composableLambdaInstance(1320525617, false, ButtonLambdas.Variant3);
    public static final ComposableLambda Lambda4 = ComposableLambdaKt.composableLambdaInstance(-598027608, false, ButtonLambdas.Variant4);
}
