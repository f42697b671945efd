/*
 * Wraps ButtonLambdas.Variant12 once at class load. Mode 12 falls to the default branch, which
 * only runs the skip test and draws nothing.
 */
package app.auth2;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class SingleLambdaCache {
    public static final ComposableLambda Lambda1 = ComposableLambdaKt.composableLambdaInstance(1931861247, false, ButtonLambdas.Variant12);
}
