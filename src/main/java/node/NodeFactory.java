// A Compose node factory (a Function0) under the readable name the recovered code uses.
package node;

import kotlin.jvm.functions.Function0;

public interface NodeFactory extends Function0<Object> {
}
