// cornerShape (app/auth/AuthScreen.kt) in a form Java can call: Dp arguments as floats, mask bits mark defaulted (0.dp) corners.
@file:JvmName("f_2")

package k2

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

@JvmName("i")
fun i(topStart: Float, topEnd: Float, bottomEnd: Float, bottomStart: Float, mask: Int): RoundedCornerShape =
    RoundedCornerShape(CornerSize(if (mask and 1 != 0) 0.dp else topStart.dp), CornerSize(if (mask and 2 != 0) 0.dp else topEnd.dp),
        CornerSize(if (mask and 4 != 0) 0.dp else bottomEnd.dp), CornerSize(if (mask and 8 != 0) 0.dp else bottomStart.dp))
