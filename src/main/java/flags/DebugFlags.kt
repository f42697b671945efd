// Compose's isStylusHandwritingSupported (API 34 and up) under the name the copied text-input code uses.
package flags

import androidx.compose.foundation.text.handwriting.isStylusHandwritingSupported

object DebugFlags {
    val isDebugBuild: Boolean get() = isStylusHandwritingSupported
}
