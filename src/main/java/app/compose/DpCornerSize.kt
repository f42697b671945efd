// Compose's CornerSize(Dp) for Java callers: the size in dp as a float.
package app.compose

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.unit.dp

class DpCornerSize(size: Float) : CornerSize by CornerSize(size.dp)
