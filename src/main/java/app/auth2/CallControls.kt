// The call screen's toggle button and video view under the names the compiled screens call (CallScreenKt.x).
@file:JvmName("CallScreenKt")
@file:JvmMultifileClass

package app.auth2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.call.CallActionFunction
import app.call.ProxyVideoSink
import com.ralvatia.messenger.App
import org.webrtc.SurfaceViewRenderer

/** A round in-call button with its label; filled while active. */
@Composable
fun ToggleButton(icon: ImageVector, label: String, active: Boolean, onClick: () -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        IconButton(onClick = onClick, modifier = Modifier.size(56.dp).background(Color((if (active) AppColors.primary else AppColors.surfaceHigh).toULong()), CircleShape)) {
            Icon(icon, contentDescription = label, tint = Color((if (active) AppColors.background else AppColors.text).toULong()))
        }
        Text(label, color = Color(AppColors.textMuted.toULong()), style = UiComponents.primaryText)
    }
}

/** A WebRTC renderer on the shared EGL context that sink feeds (CallActionFunction), mirrored as asked (MirrorRendererAction). */
@Composable
fun VideoView(sink: ProxyVideoSink, mirror: Boolean, onTop: Boolean, modifier: Modifier) {
    AndroidView(
        factory = { context -> CallActionFunction(1, App.instance.calls().eglBase, sink, onTop).invoke(context) as SurfaceViewRenderer },
        modifier = modifier,
        update = { MirrorRendererAction(mirror).invoke(it) }
    )
}
