// Compose's ComposableLambda under the readable name the recovered code uses; ContentLambda(key, content, tracked) makes one.
package runtime

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

class ContentLambda(key: Int, content: Any, tracked: Boolean) :
    ComposableLambda by composableLambdaInstance(key, tracked, content)
