/*
 * Holds seven shared ComposableLambda wrappers, one for each AuthScreenContent body. Each is built
 * with a fixed integer key and a false flag the first time the class is loaded. The fields are
 * static and final, so every composition that reads one gets the same instance instead of
 * allocating a new wrapper.
 */
package app.auth2;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ActionLambdaCache {
    /**
     * Reading AuthScreenContent.inviteCodeScreen here runs that class's static setup before this
     * wrapper is built. Each field in this class uses its own distinct key.
     */
    public static final ComposableLambda Lambda1 = ComposableLambdaKt.composableLambdaInstance(-1068838198, false, AuthScreenContent.inviteCodeScreen);
    public static final ComposableLambda Lambda2 = ComposableLambdaKt.composableLambdaInstance(1220638219, false, AuthScreenContent.encryptionLabel);
    public static final ComposableLambda Lambda3 = ComposableLambdaKt.composableLambdaInstance(2136313596, false, AuthScreenContent.latinLabel);
    public static final ComposableLambda Lambda4 = ComposableLambdaKt.composableLambdaInstance(432161523, false, AuthScreenContent.nameField);
    public static final ComposableLambda Lambda5 = ComposableLambdaKt.composableLambdaInstance(357453166, false, AuthScreenContent.passwordField);
    public static final ComposableLambda Lambda6 = ComposableLambdaKt.composableLambdaInstance(686550930, false, AuthScreenContent.passwordRepeatField);
    public static final ComposableLambda Lambda7 = ComposableLambdaKt.composableLambdaInstance(940940337, false, AuthScreenContent.serverField);
}
