// Kotlin's Function2 as the coroutine lambdas of the recovered code implement it.
package M1;

public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
