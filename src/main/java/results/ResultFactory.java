// Kotlin's ResultKt.throwOnFailure under the name the recovered code uses.
package results;

public final class ResultFactory {
    public static void throwOnFailure(Object result) { kotlin.ResultKt.throwOnFailure(result); }
}
