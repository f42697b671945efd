// A Compose node setter (a Function2 over the node) under the name the recovered code uses.
package u0;

import kotlin.jvm.functions.Function2;

public interface h_2 extends Function2<Object, Object, Object> {
}
