// Kotlin's ResultKt.createFailure under the name the recovered code uses.
package app.result;

public final class ResultFactory {
    public static Object createFailure(Throwable exception) { return kotlin.ResultKt.createFailure(exception); }
}
