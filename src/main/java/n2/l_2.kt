// Library functions the shrinker merged under one name the recovered code uses.
@file:JvmName("l_2")

package n2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.vector.ImageVector

// Compose members: the friend-badge icon (D).
@JvmName("D")
fun D(): ImageVector = Icons.Filled.Check
