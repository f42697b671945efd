/*
 * Holds six shared ComposableLambda wrappers for button content, each created once at class load
 * with a fixed integer key. Four wrap AuthScreenContent bodies and two wrap ButtonLambdas
 * singletons.
 */
package app.auth2;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ButtonLambdaCache {
    public static final ComposableLambda Lambda1 = ComposableLambdaKt.composableLambdaInstance(-370008251, false, AuthScreenContent.backButtonPassword);
    public static final ComposableLambda Lambda2 = ComposableLambdaKt.composableLambdaInstance(-1907264937, false, AuthScreenContent.encryptionButton);
    public static final ComposableLambda Lambda3 = ComposableLambdaKt.composableLambdaInstance(-1638826985, false, AuthScreenContent.messageButton);
    /**
     * Variant0 and Variant1 run ButtonLambdas modes 0 and 1. Both cast their receiver to RowScope
     * and draw the same label, so this wrapper and Lambda6 render identically.
     */
    public static final ComposableLambda Lambda4 = ComposableLambdaKt.composableLambdaInstance(1302443969, false, ButtonLambdas.Variant0);
    public static final ComposableLambda Lambda5 = ComposableLambdaKt.composableLambdaInstance(-599264056, false, AuthScreenContent.noneButton);
    public static final ComposableLambda Lambda6 = ComposableLambdaKt.composableLambdaInstance(319058008, false, ButtonLambdas.Variant1);
}
