// The open chat's composables under the names the compiled screens call them by (ChatScreens.x): message rows,
// day separators, the input bar, banners, the contact's actions and the call start.
package app.chat.ui2

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import java.nio.ByteBuffer
import v1.CryptoUtils
import v1.DeviceKey
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.Icons
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.auth.cornerShape
import app.auth.missingCallPermissions
import app.auth2.AppColors
import app.auth2.MessageFormat
import app.auth2.formatTime
import app.auth2.PanelContent
import app.auth2.ActionBannerContent
import app.auth2.ProfileCardContent
import app.auth2.SecurityCodeScreen
import app.auth.ContextMenuBox
import app.call.CallEvent
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.contextmenu.close
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalClipboardManager
import app.auth2.UiComponents
import app.chat.Message
import app.chat.User
import app.chat.ui.Panel
import com.ralvatia.messenger.App

private fun color(packed: Long) = Color(packed.toULong())

object ChatScreens {
    /** A message: own ones on the right, with ✓ once sent and ✓✓ once the peer has read up to it. */
    @JvmStatic
    @Composable
    fun messageBubble(m: Message, myId: Long, peerRead: Long) {
        val own = m.from == myId
        if (m.kind == "call") return callStatusIcon(m, !own)
        val shape = if (own) cornerShape(topStart = 12.dp, bottomEnd = 12.dp) else cornerShape(topEnd = 12.dp, bottomStart = 12.dp)
        // A long press (or a right click) opens the menu whose "copy" puts the text on the clipboard.
        val menu = remember { ContextMenuState() }
        val clipboard = LocalClipboardManager.current
        Box(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 3.dp), contentAlignment = if (own) Alignment.CenterEnd else Alignment.CenterStart) {
            ContextMenuBox(menu, { menu.close() }, { item({ "Копировать" }, Modifier.testTag("copy")) { CallEvent(m, 4, clipboard).invoke(); menu.close() } },
                Modifier.pointerInput(Unit) { detectTapGestures(onLongPress = { menu.status = ContextMenuState.Status.Open(it) }) }) {
                Column(Modifier.widthIn(max = 300.dp).background(color(if (own) AppColors.primaryDark else AppColors.surfaceHigh), shape)
                    .padding(horizontal = 10.dp, vertical = 6.dp).testTag("msg_${m.id}")) {
                    Text(MessageFormat.displayText(m, !own), color = color(AppColors.text), style = MaterialTheme.typography.bodyMedium)
                    val mark = when { !own -> ""; m.failed -> " !"; m.pending -> " …"; m.id <= peerRead -> " ✓✓"; else -> " ✓" }
                    Text(formatTime(m.ts) + mark, Modifier.align(Alignment.End), color = color(AppColors.textMuted), style = UiComponents.primaryText)
                }
            }
        }
    }

    /** The day line between messages of different days. */
    @JvmStatic
    @Composable
    fun separator(text: String) {
        Box(Modifier.fillMaxWidth().padding(vertical = 6.dp), contentAlignment = Alignment.Center) {
            Text(text, color = color(AppColors.comment), style = UiComponents.primaryText)
        }
    }

    @JvmStatic
    @Composable
    fun sectionHeader(title: String) {
        UiComponents.SectionHeader(title, null, Modifier, androidx.compose.runtime.currentComposer, 0)
    }

    /** The text field and the send button under the messages. */
    @JvmStatic
    @Composable
    fun messageInputBar(text: String, onTextChange: (String) -> Unit, onSend: () -> Unit) {
        Panel {
            Row(verticalAlignment = Alignment.CenterVertically) {
                BasicTextField(text, onTextChange, Modifier.weight(1f).padding(horizontal = 14.dp, vertical = 12.dp).testTag("message_input"),
                    textStyle = MaterialTheme.typography.bodyLarge.copy(color = color(AppColors.text)), cursorBrush = SolidColor(color(AppColors.primary)))
                TextButton(onClick = onSend, enabled = text.isNotBlank(), modifier = Modifier.testTag("send")) {
                    Text("ОТПРАВИТЬ", color = color(AppColors.primary), style = UiComponents.primaryText)
                }
            }
        }
    }

    /** A bordered banner: its title, and the subtitle and caption as buttons when given (ActionBannerContent runs its first action from the caption). */
    @JvmStatic
    @Composable
    fun actionBanner(title: String, subtitle: String? = null, onSubtitle: (() -> Unit)? = null, caption: String? = null,
                     onCaption: (() -> Unit)? = null, titleColor: Long, captionColor: Long = AppColors.primary, modifier: Modifier = Modifier) {
        @Suppress("UNCHECKED_CAST")
        val body = ActionBannerContent(title, subtitle, caption, onCaption, onSubtitle, titleColor, captionColor) as @Composable ColumnScope.() -> Unit
        Panel(modifier, color(titleColor)) { body() }
    }

    /** The contact's card (ProfileCardContent): avatar, login and presence, the friendship lines with their toggle, the security code button. Back closes it. */
    @JvmStatic
    @Composable
    fun contactActions(user: User, onClose: () -> Unit, onSecurityCode: () -> Unit) {
        val busy = remember(user.id) { mutableStateOf(false) }
        @Suppress("UNCHECKED_CAST")
        val body = ProfileCardContent(user, App.instance.chatStore, { onSecurityCode() }, busy) as @Composable () -> Unit
        BackHandler(onBack = onClose)
        Panel(Modifier.testTag("contact_card")) { Box(Modifier.padding(14.dp)) { body() } }
    }

    /** The security code shared with the user (SecurityCodeScreen), from both users' current device lists. Back closes it. */
    @JvmStatic
    @Composable
    fun safetyNumberInfo(user: User, onClose: () -> Unit) {
        val app = App.instance
        val store = app.chatStore
        // Read so that a new device list recomputes the code.
        store.devices.collectAsState().value
        store.revokedDevices.collectAsState().value
        val me = store.myUserId()
        val code = securityCode(me, store.freshDevices(me, true), user.id, store.freshDevices(user.id, true))
        @Suppress("UNCHECKED_CAST")
        val body = SecurityCodeScreen(code, user, store, app.deviceStore.encryptor?.deviceId, me) as @Composable () -> Unit
        BackHandler(onBack = onClose)
        Panel(Modifier.testTag("security_code_screen")) { Box(Modifier.padding(14.dp)) { body() } }
    }

    /**
     * Two users' security code: SHA-256 over both device lists (CryptoUtils.deviceListString, the lower user id
     * first), shown as six groups of five digits. Both users get the same code while they see the same devices.
     */
    @JvmStatic
    fun securityCode(a: Long, aDevices: ArrayList<DeviceKey>, b: Long, bDevices: ArrayList<DeviceKey>): String {
        val lists = listOf(a to aDevices, b to bDevices).sortedBy { it.first }.map { CryptoUtils.deviceListString(it.first, it.second).toByteArray() }
        val digest = CryptoUtils.sha256(lists[0], "\n".toByteArray(), lists[1])
        return (0 until 6).joinToString(" ") { i -> (ByteBuffer.wrap(digest, i * 4, 4).int.toLong() and 0xffffffffL).rem(100000).toString().padStart(5, '0') }
    }

    /** Starts a call when the microphone (and for video the camera) is granted; otherwise asks, and the grant starts it. */
    @JvmStatic
    fun startCall(user: User, app: App, context: Context, launcher: ActivityResultLauncher<Array<String>>, wantVideo: MutableState<Boolean>, video: Boolean) {
        wantVideo.value = video
        val missing = context.missingCallPermissions(video)
        if (missing.isEmpty()) app.callManager.startCall(user, video) else launcher.launch(missing)
    }

    /** A call row: the handset (the camera for a video call), its status line and time; green when answered, red when missed or declined. */
    @JvmStatic
    @Composable
    fun callStatusIcon(message: Message, incoming: Boolean) {
        val answered = message.meta?.optString("status") == "answered"
        val tint = if (answered) AppColors.online else if (incoming) AppColors.error else AppColors.textMuted
        @Suppress("UNCHECKED_CAST")
        val body = PanelContent(message, Icons.Filled.Call, tint, !incoming) as @Composable ColumnScope.() -> Unit
        Panel(Modifier.testTag("call_${message.id}"), color(tint)) { body() }
    }

    /** A titled list of devices with their key fingerprints; this device in the accent colour, devices whose key changed in red. */
    @JvmStatic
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
                Text(device.getFingerprint(), color = color(AppColors.textMuted), style = UiComponents.primaryText)
            }
        }
    }
}
