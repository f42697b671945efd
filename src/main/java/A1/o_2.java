// Kotlin's Unit under the name the recovered code uses.
package A1;

public final class o_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
