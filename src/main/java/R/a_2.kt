// Compose's ComposableLambda under the name the recovered code uses; new a_2(key, block, tracked) makes one.
package R

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

open class a_2(val lambda: ComposableLambda) : ComposableLambda by lambda {
    constructor(key: Int, block: Any, tracked: Boolean) : this(composableLambdaInstance(key, tracked, block))

    fun e(p1: Any?, composer: Composer, changed: Int): Any? = lambda.invoke(p1, composer, changed)

    override fun equals(other: Any?): Boolean = other is a_2 && other.lambda === lambda

    override fun hashCode(): Int = lambda.hashCode()
}
