// Compose's CornerSize(Dp) under the name the recovered code uses.
package w

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.unit.dp

class d_2(size: Float) : CornerSize by CornerSize(size.dp)
