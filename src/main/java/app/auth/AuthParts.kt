// What AuthScreen.kt calls: its palette and styles, title, button, progress mark, logo, avatar decode, back handler and the signed-in screens.
package app.auth

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Login
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.auth2.AppColors
import app.auth2.ChatLambdas
import app.auth2.ItemKey
import app.auth2.KeyBase
import app.auth2.PrefixedKey
import app.auth2.ShowPendingMessage
import app.auth2.dateFormat
import app.auth2.dayMonthFormat
import app.auth2.epochMillisToDate
import app.chat.Message
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import app.auth2.SendTextAction
import app.chat.ui2.ChatScreens
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import app.auth2.MessageFormat
import app.auth2.UiComponents
import app.auth2.prepareAvatar
import app.chat.User
import app.chat.ui.ChatComposables
import app.core.screenBackground
import com.ralvatia.messenger.App
import com.ralvatia.messenger.R
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The Long holds a packed Compose color. toULong keeps its bits unchanged and Color(ULong) reads
 * them as that packed value.
 */
private fun color(packed: Long) = Color(packed.toULong())

/**
 * Primary and TabActive both come from AppColors.primary, and Accent comes from
 * AppColors.secondary, so changing one role changes every entry built on it.
 */
object Palette {
    val Accent = color(AppColors.secondary)
    val Primary = color(AppColors.primary)
    val Surface = color(AppColors.surface)
    val Outline = color(AppColors.border)
    val TextPrimary = color(AppColors.text)
    val TextSecondary = color(AppColors.textMuted)
    val TextMuted = color(AppColors.textDisabled)
    val Error = color(AppColors.error)
    val TabActive = color(AppColors.primary)
}

/**
 * These are aliases of UiComponents' text styles, so screens here match the ones drawn there.
 */
object AppStyles {
    val Mono: TextStyle = UiComponents.primaryText
    val Body: TextStyle = UiComponents.secondaryText
}

@Composable
fun AppTitle(text: String, style: TextStyle) {
    // The color is always Palette.Primary, and only the style comes from the caller.
    Text(text, color = Palette.Primary, style = style)
}

@Composable
fun logoPainter(): Painter = painterResource(R.drawable.logo)

/** The accent button: a cut-corner fill with the icon before the upper-case text. */
@Composable
fun PrimaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, icon: @Composable () -> Unit = {}) {
    // Only the top-end and bottom-start corners get 12 dp. The fill and the border share this
    // shape, so their outlines match.
    val shape = cornerShape(topEnd = 12.dp, bottomStart = 12.dp)
    // A disabled button swaps to the muted fill and disabled text color, and its border falls back
    // to Palette.Outline.
    val fill = if (enabled) Palette.Primary else color(AppColors.muted)
    val content = if (enabled) color(AppColors.background) else color(AppColors.textDisabled)
    // Padding comes after background, border and clickable, so the fill, outline and tap area
    // cover the whole button and only the content is inset 18 dp.
    Row(
        modifier.heightIn(min = 50.dp).background(fill, shape).border(1.dp, if (enabled) Palette.Primary else Palette.Outline, shape)
            .clickable(enabled = enabled, onClick = onClick).padding(horizontal = 18.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Providing LocalContentColor lets the icon slot pick up the button's content color.
        // SubmitIndicator's spinner reads LocalContentColor.current, so it follows enabled and
        // disabled states.
        CompositionLocalProvider(LocalContentColor provides content) {
            icon()
            // Locale.ROOT makes the upper-casing independent of the device's language.
            Text(text.uppercase(Locale.ROOT), color = content, style = MaterialTheme.typography.labelLarge)
        }
    }
}

/** A spinner while a request runs, otherwise the sign-in or registration icon. */
@Composable
fun SubmitIndicator(working: Boolean, registering: Boolean) {
    if (working) {
        CircularProgressIndicator(Modifier.size(22.dp), color = LocalContentColor.current, strokeWidth = 2.dp)
    } else {
        // Both branches are 22 dp, so switching between spinner and icon does not resize the
        // button.
        Icon(if (registering) Icons.Filled.PersonAdd else Icons.AutoMirrored.Filled.Login, contentDescription = null, modifier = Modifier.size(22.dp))
    }
}

/** The picked photo as upload bytes (prepareAvatar) and as a bitmap to show. */
suspend fun decodeAvatar(context: Context, uri: Uri): Pair<ByteArray, ImageBitmap> = withContext(Dispatchers.Default) {
    // This runs on Dispatchers.Default. A null from prepareAvatar and an undecodable result both
    // end in the same IOException, so the caller handles one failure type.
    val bytes = prepareAvatar(context, uri) ?: throw IOException("Не удалось открыть фото")
    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw IOException("Не удалось открыть фото")
    // The bitmap is decoded from the very bytes that will be uploaded, so the preview matches the
    // upload.
    bytes to bitmap.asImageBitmap()
}

/** Back runs onBack; with finishActivity the activity also closes. */
@Composable
fun ScreenBackHandler(finishActivity: Boolean, onBack: () -> Unit) {
    val context = LocalContext.current
    // The handler is always enabled. onBack runs first, and the activity is finished only
    // afterwards.
    BackHandler {
        onBack()
        // If the context is not an Activity, the cast yields null and only onBack takes effect.
        if (finishActivity) (context as? Activity)?.finish()
    }
}

/** The shown messages newest first, each day's ending in its date line (a reversed list draws it above them). */
fun chatRows(messages: List<Message>): List<KeyBase> {
    val rows = ArrayList<KeyBase>()
    // groupBy keeps groups in first-seen order. Example: a and b on day D1, then c on D2, build
    // [D1 header, a, b, D2 header, c], which reverses to [c, D2 header, b, a, D1 header]. The
    // reversed list then draws each header above its day.
    for ((day, list) in messages.filter { it.isShownInChat() }.groupBy { epochMillisToDate(it.ts) }) {
        val today = LocalDate.now()
        val text = when (day) { today -> "Сегодня"; today.minusDays(1) -> "Вчера"; else -> day.format(if (day.year == today.year) dayMonthFormat else dateFormat) }
        // The header key is the epoch day, so each day yields one distinct key next to the message
        // keys.
        rows.add(PrefixedKey(day.toEpochDay(), text))
        list.mapTo(rows) { ItemKey(it) }
    }
    return rows.asReversed()
}

@Composable
fun ChatListScreen(listState: LazyListState, onOpenPeer: (Long) -> Unit, onOpenSettings: () -> Unit) =
    ChatComposables.chatListScreen(listState, onOpenPeer, onOpenSettings)

/** The open chat: the header, the messages, and the input bar that sends and reports typing. */
@Composable
fun ChatScreen(peer: Long, onBack: () -> Unit) {
    val store = App.instance.chatStore
    val users by store.presences.collectAsState()
    val messages by store.messagesByPeer.collectAsState()
    val chats by store.chatStates.collectAsState()
    val typing by store.typingUntil.collectAsState()
    val input = rememberSaveable { mutableStateOf("") }
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Keyed on peer, the sync is requested only when the map has no entry for this peer. An entry
    // holding an empty list does not trigger a request.
    LaunchedEffect(peer) { if (!store.messagesByPeer.value.containsKey(peer)) store.requestSync(peer) }
    // When the peer has no presence entry, user is null and the screen falls back to a bare back
    // button with no card.
    val user = (users as Map<*, *>)[peer] as User?
    val myId = store.myUserId()
    // 1: the contact's card (a tap on the header), 2: the security code.
    val card = rememberSaveable(peer) { mutableStateOf(0) }
    Column(Modifier.fillMaxSize().screenBackground().systemBarsPadding().imePadding().testTag("chat_screen")) {
        if (user != null) Box(Modifier.clickable { card.value = 1 }.testTag("chat_header")) { ChatComposables.StatusBar(user, chats[peer], typing[peer] ?: 0L, true, onBack) }
        else Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "назад", tint = Palette.Primary) }
        }
        // Rows are rebuilt on each recomposition from the current messages for this peer. A peer
        // with no entry gives an empty list.
        val rows = chatRows(messages[peer].orEmpty())
        // Near the top (the list is reversed) a page of older messages loads while the server has more.
        val nearTop = remember { derivedStateOf { listState.layoutInfo.let { it.visibleItemsInfo.lastOrNull()?.index ?: 0 >= it.totalItemsCount - 3 } } }
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(nearTop.value, rows.size, block = ShowPendingMessage(store, peer, nearTop, null) as suspend CoroutineScope.() -> Unit)
        @Suppress("UNCHECKED_CAST")
        if (user != null && card.value != 0) Box(Modifier.weight(1f).fillMaxWidth()) {
            // Card 1 offers closing to 0 or moving on to 2. Card 2's callback returns to 1.
            if (card.value == 1) ChatScreens.contactActions(user, { card.value = 0 }) { card.value = 2 } else ChatScreens.safetyNumberInfo(user) { card.value = 1 }
        } else LazyColumn(Modifier.weight(1f).fillMaxWidth().testTag("messages"), state = listState, reverseLayout = true, content = ChatLambdas(rows, myId, chats[peer], 0) as LazyListScope.() -> Unit)
        @Suppress("UNCHECKED_CAST")
        ChatScreens.messageInputBar(input.value, ChatLambdas(store, peer, input, 1) as (String) -> Unit) { SendTextAction(store, peer, scope, input, listState).invoke() }
    }
}
