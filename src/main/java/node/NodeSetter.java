// A Compose node setter (a Function2 over the node) under the readable name the recovered code uses.
package node;

import kotlin.jvm.functions.Function2;

public interface NodeSetter extends Function2<Object, Object, Object> {
}
