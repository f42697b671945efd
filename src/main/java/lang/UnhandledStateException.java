// Kotlin's NoWhenBranchMatchedException under the name the recovered code uses.
package lang;

public class UnhandledStateException extends kotlin.NoWhenBranchMatchedException {
}
