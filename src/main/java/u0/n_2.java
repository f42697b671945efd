// A Compose node factory (a Function0) under the name the recovered code uses.
package u0;

import kotlin.jvm.functions.Function0;

public interface n_2 extends Function0<Object> {
}
