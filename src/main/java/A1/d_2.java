// Kotlin's NoWhenBranchMatchedException under the name the recovered code uses.
package A1;

public class d_2 extends kotlin.NoWhenBranchMatchedException {
}
