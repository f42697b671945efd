// Compose's Image(ImageBitmap) for Java callers: no content description, scaled with ContentScale.Crop.
@file:JvmName("CroppedImage")

package app.compose

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale

@Composable
@NonRestartableComposable
@JvmName("draw")
fun draw(bitmap: ImageBitmap, modifier: Modifier) {
    // The caller's change bits describe the library's own parameter slots, so the modifier goes on as a fresh value.
    val target = modifier.then(Modifier)
    Image(bitmap, null, target, contentScale = ContentScale.Crop)
}
