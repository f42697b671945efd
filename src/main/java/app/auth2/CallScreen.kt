// The call screen (CallScreenKt): the peer, the call's phase and time, the video views and the controls, wired to the
// compiled actions (AcceptCallCoroutine, CallStateToggle, CameraPermissionAction, CallPermissionAction, ClickAction,
// CallDisposableEffect, CallActionFunction, MirrorRendererAction, CallButtonContent's icons, CallActionTask kind 5: switch camera).
package app.auth2

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material.icons.filled.Cameraswitch
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.call.CallActionFunction
import app.call.CallActionTask
import app.call.CallState
import app.call.CallSnapshot
import app.call.ProxyVideoSink
import app.chat.User
import com.ralvatia.messenger.App
import com.ralvatia.messenger.ui.CallActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import org.webrtc.SurfaceViewRenderer

/**
 * Rebuilds a Color from its packed 64-bit value, so each AppColors long must hold Compose
 * Color.value bits rather than a plain ARGB int; for sRGB colors the ARGB word sits in the upper
 * 32 bits.
 */
private fun color(packed: Long) = Color(packed.toULong())

@Suppress("UNCHECKED_CAST")
@Composable
fun CallScreen(activity: CallActivity, callIntent: MutableStateFlow<CallAction?>) {
    val app = App.instance
    val manager = app.callManager
    val context = LocalContext.current
    // Recomposes the screen on each CallSnapshot the manager publishes; this state object, rather
    // than a single snapshot, is what several actions below receive.
    val callState = manager.state.collectAsState() as MutableState<CallSnapshot>
    val intentState = callIntent.collectAsState() as MutableState<CallAction?>
    val call = callState.value
    // Starts at the time of first composition; activityPoller gets it together with callState, and
    // the ACTIVE status line derives elapsed seconds from it.
    val now = remember { mutableLongStateOf(System.currentTimeMillis()) }
    // The call id the grant of the permissions accepts.
    val pendingAccept = remember { mutableStateOf<String?>(null) }
    // Asks for several permissions in one request; the map of permission to granted goes to
    // CallPermissionAction together with pendingAccept.
    val acceptLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions(),
        CallPermissionAction(context, manager, app, pendingAccept) as (Map<String, Boolean>) -> Unit)
    // A denial leaves video off and does nothing else.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { if (it) manager.onVideoToggled(true) }
    DisposableEffect(activity, effect = CallDisposableEffect(activity, true) as DisposableEffectScope.() -> DisposableEffectResult)
    // Keyed on the latest CallAction, so each new intent, null included, cancels the running
    // coroutine and starts a fresh one.
    LaunchedEffect(intentState.value, block = AcceptCallCoroutine(callIntent, intentState, callState, context, manager, acceptLauncher,
        pendingAccept, null) as suspend CoroutineScope.() -> Unit)
    LaunchedEffect(call.phase) { activityPoller(callState, now) }
    // Closes the activity once the phase reaches IDLE, including when the screen first composes in
    // that phase.
    LaunchedEffect(call.phase) { if (call.phase == CallState.IDLE) activity.finish() }
    // With no entry for the peer in presences, peer is null and the name line shows an empty
    // string.
    val peer = (app.chatStore.presences.value as Map<Long, User>)[call.peerId]

    // Box draws its children in order, so the full-screen remote video lies underneath the
    // preview, texts and buttons.
    Box(Modifier.fillMaxSize().background(color(AppColors.background)).testTag("call_screen")) {
        if (call.remoteVideo) VideoView(manager.remoteSink, false, false, Modifier.fillMaxSize())
        // The 120x160 dp local preview in the top-right corner is mirrored only while the front
        // camera is in use, and onTop puts its surface above the remote one.
        if (call.localVideo) VideoView(manager.localSink, call.frontCamera, true, Modifier.padding(16.dp).size(120.dp, 160.dp).align(Alignment.TopEnd))
        Column(Modifier.fillMaxWidth().padding(top = 96.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(peer?.name ?: "", color = color(AppColors.text), style = UiComponents.secondaryText)
            val status = when (call.phase) {
                CallState.OUTGOING -> "вызов…"
                CallState.INCOMING -> if (call.videoCall) "входящий видеозвонок" else "входящий звонок"
                CallState.CONNECTING -> "соединение…"
                // Example: now 125400 ms and connectedAt 5400 ms give 120 seconds for
                // formatDuration; coerceAtLeast(0) turns a connectedAt later than now into 0
                // instead of a negative time.
                CallState.ACTIVE -> if (call.reconnecting) "переподключение…" else formatDuration(((now.longValue - call.connectedAt) / 1000).coerceAtLeast(0).toInt())
                else -> call.endReason ?: ""
            }
            Text(status, Modifier.testTag("call_status"), color = color(AppColors.textMuted), style = UiComponents.primaryText)
        }
        Row(Modifier.fillMaxWidth().align(Alignment.BottomCenter).padding(bottom = 48.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
            // An incoming call shows Accept next to End; every other phase shows the mic, speaker
            // and camera toggles, plus camera switching while local video is on.
            if (call.phase == CallState.INCOMING) {
                ActionButton(Icons.Filled.Call, "Принять", AppColors.online, 64f, (ClickAction(callState, context, manager, acceptLauncher, pendingAccept) as () -> Unit))
            } else {
                // The mic toggle is drawn as on while the microphone is not muted, with the
                // crossed-out icon only when muted.
                ToggleButton(if (call.micMuted) Icons.Filled.MicOff else Icons.Filled.Mic, "Микрофон", !call.micMuted, (CallStateToggle(manager, callState, 1) as () -> Unit))
                ToggleButton(Icons.Filled.VolumeUp, "Динамик", call.speaker, (CallStateToggle(manager, callState, 2) as () -> Unit))
                // The camera toggle goes through CameraPermissionAction, which is given
                // cameraLauncher, whose grant turns video on.
                ToggleButton(Icons.Filled.Videocam, "Камера", call.localVideo, (CameraPermissionAction(manager, context, cameraLauncher, callState) as () -> Unit))
                if (call.localVideo) ToggleButton(Icons.Filled.Cameraswitch, "Сменить камеру", call.frontCamera, CallActionTask(manager, 5) as () -> Unit)
            }
            // End sits outside the phase branch, so it shows in every phase.
            ActionButton(Icons.Filled.CallEnd, "Завершить", AppColors.error, 64f, (CallStateToggle(manager, callState, 0) as () -> Unit))
        }
    }
}

/** A round filled button with an icon. */
@Composable
fun ActionButton(icon: ImageVector, label: String, background: Long, size: Float, onClick: () -> Unit) {
    // The test tag is "call_" plus the label, so renaming a label changes the tag that tests look
    // for.
    IconButton(onClick, Modifier.size(size.dp).background(color(background), CircleShape).testTag("call_$label")) {
        Icon(icon, label, tint = color(AppColors.text))
    }
}

/** A round outlined button that shows whether its setting is on. */
@Composable
fun ToggleButton(icon: ImageVector, label: String, on: Boolean, onClick: () -> Unit) {
    // Toggles are a fixed 52 dp, smaller than the 64 passed for the action buttons; off uses the
    // border fill and the disabled text tint.
    IconButton(onClick, Modifier.size(52.dp).background(color(if (on) AppColors.surfaceHigh else AppColors.border), CircleShape).testTag("call_$label")) {
        Icon(icon, label, tint = color(if (on) AppColors.text else AppColors.textDisabled))
    }
}

/** A video track's view: the sink draws into a SurfaceViewRenderer made on the call's EGL context (onTop: over the other video). */
@Suppress("UNCHECKED_CAST")
@Composable
fun VideoView(sink: ProxyVideoSink, mirror: Boolean, onTop: Boolean, modifier: Modifier) {
    // Every VideoView takes eglBase from the same call manager, so local and remote renderers
    // share one EGL context.
    val eglBase = App.instance.callManager.eglBase
    // The CallActionFunction factory builds the renderer once; the update block,
    // MirrorRendererAction with the current mirror flag, runs after it and again on recomposition,
    // so a camera switch flips mirroring on the existing view.
    AndroidView(CallActionFunction(1, eglBase, sink, onTop) as (android.content.Context) -> SurfaceViewRenderer, modifier,
        update = MirrorRendererAction(mirror) as (SurfaceViewRenderer) -> Unit)
}
