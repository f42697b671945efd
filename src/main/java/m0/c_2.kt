// Compose's Image(ImageBitmap) as the shrinker specialised it (no description, cropped) under the name the recovered code uses.
@file:JvmName("c_2")

package m0

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale

@Composable
@NonRestartableComposable
@JvmName("b")
fun b(bitmap: ImageBitmap, modifier: Modifier) {
    // The caller's change bits describe the library's own parameter slots, so the modifier goes on as a fresh value.
    val target = modifier.then(Modifier)
    Image(bitmap, null, target, contentScale = ContentScale.Crop)
}
