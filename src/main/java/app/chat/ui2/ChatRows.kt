// The chat screen's parts the compiled screens call (ChatScreens.x): the screen, a message row, a call row's icon, a banner and the device list.
@file:JvmName("ChatScreens")
@file:JvmMultifileClass

package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.auth.ChatScreen
import app.auth.cornerShape
import app.auth2.AppColors
import app.auth2.MessageFormat
import app.auth2.UiComponents
import app.chat.Message
import v1.DeviceKey

private fun color(packed: Long) = Color(packed.toULong())

/** The open chat with peer id. */
@Composable
fun chatContent(id: Long, onBack: () -> Unit) = ChatScreen(id, onBack)

/** A message row: own messages on the right; the time, and for own messages the read mark once the peer has read up to it. */
@Composable
fun messageBubble(message: Message, myId: Long, peerRead: Long) {
    val own = message.from == myId
    Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 3.dp), horizontalArrangement = if (own) Arrangement.End else Arrangement.Start) {
        Column(
            Modifier.widthIn(max = 300.dp).background(color(if (own) AppColors.primaryDark else AppColors.surfaceHigh), cornerShape(topEnd = 10.dp, bottomStart = 10.dp))
                .padding(horizontal = 10.dp, vertical = 6.dp).testTag("message_${message.id}"),
            horizontalAlignment = if (own) Alignment.End else Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (message.kind == "call") callStatusIcon(message, !own)
                Text(MessageFormat.displayText(message, !own), color = color(AppColors.text), style = MaterialTheme.typography.bodyMedium)
            }
            val mark = when {
                !own -> ""
                message.failed -> " !"
                message.pending -> " …"
                message.id <= peerRead -> " ✓✓"
                else -> " ✓"
            }
            Text(MessageFormat.formatTime(message.ts) + mark, color = color(if (message.failed) AppColors.error else AppColors.textDisabled), style = UiComponents.primaryText)
        }
    }
}

/** A call row's icon: the camera for a video call, the handset otherwise; green when answered, red when missed or declined. */
@Composable
fun callStatusIcon(message: Message, incoming: Boolean) {
    val meta = message.meta
    val answered = meta?.optString("status") == "answered"
    val tint = color(if (answered) AppColors.online else if (incoming) AppColors.error else AppColors.textMuted)
    Icon(if (meta?.optBoolean("video") == true) Icons.Filled.Videocam else Icons.Filled.Call, contentDescription = null, modifier = Modifier.padding(end = 6.dp).size(16.dp), tint = tint)
}

/** A notice bordered in borderColor, with up to two text buttons. */
@Composable
fun actionBanner(
    title: String,
    action: String? = null,
    onAction: (() -> Unit)? = null,
    secondAction: String? = null,
    onSecondAction: (() -> Unit)? = null,
    borderColor: Long,
    textColor: Long = 0L,
    modifier: Modifier = Modifier
) {
    val shape = cornerShape(topEnd = 12.dp, bottomStart = 12.dp)
    Column(
        modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 6.dp).background(color(AppColors.surfaceHigh), shape)
            .border(1.dp, color(borderColor), shape).padding(12.dp)
    ) {
        Text(title, color = if (textColor == 0L) color(AppColors.text) else color(textColor), style = MaterialTheme.typography.bodyMedium)
        Row(Modifier.align(Alignment.End)) {
            if (secondAction != null && onSecondAction != null) {
                TextButton(onClick = onSecondAction) { Text(secondAction.uppercase(), color = color(AppColors.textMuted), style = UiComponents.primaryText) }
            }
            if (action != null && onAction != null) {
                TextButton(onClick = onAction) { Text(action.uppercase(), color = color(borderColor), style = UiComponents.primaryText) }
            }
        }
    }
}

/** A titled list of devices with their key fingerprints; this device in the accent colour, devices whose key changed in red. */
@Composable
fun deviceList(title: String, devices: ArrayList<DeviceKey>, ownDeviceId: String?, changed: List<DeviceKey>) {
    Column(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        Text(title, color = color(AppColors.textMuted), style = UiComponents.primaryText)
        for (device in devices) {
            val tint = when {
                changed.any { it.id == device.id } -> AppColors.error
                device.id == ownDeviceId -> AppColors.secondary
                else -> AppColors.text
            }
            Text(device.name, Modifier.padding(top = 4.dp), color = color(tint), style = MaterialTheme.typography.bodyMedium)
            Text(device.fingerprint(), color = color(AppColors.textMuted), style = UiComponents.primaryText)
        }
    }
}
