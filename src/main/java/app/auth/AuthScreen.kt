/*
 * Renders the sign-in and registration flow and, once a session exists, switches between chat,
 * settings and chat list. AuthScreen watches the app's login flag and shows AuthForm until it
 * turns true. AuthForm keeps every field in saveable state, normalises the server address,
 * validates the fields and hands them to the app's authenticate call in a coroutine. The call's
 * result becomes the form's error text. The remaining top-level functions are small helpers: a
 * context-menu box, a loop for repeated pointer gestures, permission checks, a binary search over
 * lazy-list intervals, an XOR mask over okio buffer segments and an HTTP method test.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package app.auth

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.contextmenu.ContextMenuPopup
import androidx.compose.foundation.contextmenu.ContextMenuPopupPositionProvider
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.contextmenu.contextMenuGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.layout.IntervalList
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AddAPhoto
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import app.core.appTextFieldColors
import app.core.screenBackground
import com.ralvatia.messenger.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okio.Buffer
import java.util.Locale

@Composable
fun AuthScreen(openPeer: MutableStateFlow<Long?>) {
    val app = App.instance
    val loggedIn by app.isLoggedIn.collectAsState()
    // The early return skips every remember and effect below, so the logged-in state, list state
    // and permission launcher are only created once a session exists.
    if (!loggedIn) {
        AuthForm()
        return
    }
    val openedPeer by openPeer.collectAsState()
    var settingsOpen by rememberSaveable { mutableStateOf(false) }
    val listState = rememberLazyListState()
    val context = LocalContext.current
    // The result callback is empty: denied permissions are not handled here, and the request is
    // made only once.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }

    // Once signed in, ask for the call permissions that are still missing.
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once each time the logged-in branch enters composition, not
        // on every recomposition.
        app.onSignedIn()
        // With the camera included, this asks for microphone, camera and, on API 31 and later,
        // Bluetooth connect, whichever are not yet granted.
        val missing = context.missingCallPermissions(withCamera = true)
        if (missing.isNotEmpty()) permissionLauncher.launch(missing)
    }

    // An open peer takes priority over settings, and settings over the list. Back handling clears
    // only the state that opened the current screen.
    val peer = openedPeer
    if (peer != null) {
        ScreenBackHandler(false) { openPeer.value = null }
        ChatScreen(peer, onBack = { openPeer.value = null })
    } else if (settingsOpen) {
        ScreenBackHandler(false) { settingsOpen = false }
        SettingsScreen(onClose = { settingsOpen = false })
    } else {
        ChatListScreen(listState, onOpenPeer = { openPeer.value = it }, onOpenSettings = { settingsOpen = true })
    }
}

@Composable
fun AuthForm() {
    val app = App.instance
    val context = LocalContext.current
    // 0 = sign in, 1 = registration
    var mode by rememberSaveable { mutableIntStateOf(0) }
    var server by rememberSaveable { mutableStateOf(app.serverAddress) }
    // The server field starts open only when no address is stored, so a first launch shows it
    // immediately.
    var serverEditing by rememberSaveable { mutableStateOf(app.serverAddress.isBlank()) }
    var login by rememberSaveable { mutableStateOf(app.lastLogin) }
    var password by rememberSaveable { mutableStateOf("") }
    var password2 by rememberSaveable { mutableStateOf("") }
    var invite by rememberSaveable { mutableStateOf("") }
    var name by rememberSaveable { mutableStateOf("") }
    // Avatar state uses plain remember rather than rememberSaveable, so a picked image is dropped
    // when the activity is recreated. The raw bytes are what get uploaded, and the bitmap is only
    // for the preview.
    var avatarBytes by remember { mutableStateOf<ByteArray?>(null) }
    var avatarBitmap by remember { mutableStateOf<ImageBitmap?>(null) }
    // Stays true while authenticate runs. It blocks a second submit and disables the button.
    var working by remember { mutableStateOf(false) }
    var err by remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()

    val pickAvatar = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            scope.launch {
                // Decoding runs in the form's coroutine scope. A failure shows its message as the
                // form error instead of crashing.
                runCatching { decodeAvatar(context, uri) }
                    .onSuccess { (bytes, bitmap) -> avatarBytes = bytes; avatarBitmap = bitmap }
                    .onFailure { err = it.message }
            }
        }
    }

    // Local so that the keyboard Done actions and the button share one path that reads the current
    // state values.
    fun submit() {
        if (working) return
        // Normalize the server input to host[:port]; port 8888 is used when none is given.
        val host = server.trim().removePrefix("https://").removePrefix("http://").removePrefix("wss://").trimEnd('/')
        val hasPort = if (host.startsWith("[")) host.contains("]:") else host.contains(':')
        val address = if (host.isNotEmpty() && !hasPort) "$host:8888" else host
        // The first failing rule wins. For example, a registration with an invite and the password
        // "abc" reports the length error and never reaches the mismatch check.
        err = when {
            address.isEmpty() -> {
                // An empty address reopens the server field so the user can correct it.
                serverEditing = true
                "Укажите адрес сервера"
            }
            login.isBlank() || password.isEmpty() -> "Введите логин и пароль"
            // These three checks apply only to registration. Sign-in needs just a login and a
            // non-empty password.
            mode == 1 && invite.isBlank() -> "Введите инвайт-код"
            mode == 1 && password.length < 6 -> "Пароль — минимум 6 символов"
            mode == 1 && password != password2 -> "Пароли не совпадают"
            else -> null
        }
        if (err != null) return
        working = true
        scope.launch {
            // authenticate's result is stored directly as the error, so null means success.
            // working is reset whatever the outcome.
            err = app.authenticate(
                server = address,
                register = mode == 1,
                login = login,
                password = password,
                invite = invite,
                name = name,
                avatar = avatarBytes
            )
            working = false
        }
    }

    Box(
        Modifier.fillMaxSize().screenBackground().systemBarsPadding().imePadding(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            Modifier.widthIn(max = 440.dp).fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 22.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(painter = logoPainter(), contentDescription = null, modifier = Modifier.width(150.dp), contentScale = ContentScale.FillWidth)
            AppTitle(
                "YOUR BUNNY WROTE",
                style = MaterialTheme.typography.displaySmall.copy(fontSize = 26.sp, fontWeight = FontWeight.Bold, letterSpacing = 2.sp, lineHeight = 34.sp)
            )
            Text("sys://secure_link  //  сквозное шифрование", color = Palette.Accent, style = AppStyles.Mono)
            Spacer(Modifier.height(4.dp))

            Row(Modifier.fillMaxWidth()) {
                // Switching tabs clears any error from the other mode but keeps the typed fields.
                AuthTab("Вход", mode == 0, Modifier.weight(1f)) { mode = 0; err = null }
                AuthTab("Регистрация", mode == 1, Modifier.weight(1f)) { mode = 1; err = null }
            }

            if (mode == 1) {
                OutlinedTextField(
                    invite, { invite = it },
                    modifier = Modifier.fillMaxWidth().testTag("auth_invite"),
                    textStyle = AppStyles.Body.copy(fontSize = 16.sp, letterSpacing = 2.sp),
                    label = { Text("Инвайт-код") },
                    placeholder = { Text("XXXX-XXXX") },
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters, imeAction = ImeAction.Next),
                    singleLine = true,
                    colors = appTextFieldColors(Palette.Primary)
                )
            }
            OutlinedTextField(
                login, { login = it },
                modifier = Modifier.fillMaxWidth().testTag("auth_login"),
                label = { Text(if (mode == 1) "Придумайте логин" else "Логин") },
                supportingText = if (mode == 1) { { Text("Используется для входа") } } else null,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii, imeAction = ImeAction.Next),
                singleLine = true,
                colors = appTextFieldColors()
            )
            if (mode == 1) {
                OutlinedTextField(
                    name, { name = it },
                    modifier = Modifier.fillMaxWidth().testTag("auth_name"),
                    label = { Text("Имя (показывается гостям)") },
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words, imeAction = ImeAction.Next),
                    singleLine = true,
                    colors = appTextFieldColors()
                )
            }
            OutlinedTextField(
                password, { password = it },
                modifier = Modifier.fillMaxWidth().testTag("auth_password"),
                label = { Text("Пароль") },
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = if (mode == 1) ImeAction.Next else ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { submit() }),
                singleLine = true,
                colors = appTextFieldColors()
            )
            if (mode == 1) {
                OutlinedTextField(
                    password2, { password2 = it },
                    modifier = Modifier.fillMaxWidth().testTag("auth_password2"),
                    label = { Text("Повторите пароль") },
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { submit() }),
                    singleLine = true,
                    colors = appTextFieldColors()
                )

                // Optional avatar picker.
                Row(
                    Modifier.fillMaxWidth().clickable { pickAvatar.launch("image/*") }.padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only the top-end and bottom-start corners are rounded, and the same shape is
                    // used for both the fill and the border.
                    val avatarShape = cornerShape(topEnd = 14.dp, bottomStart = 14.dp)
                    Box(
                        Modifier.size(64.dp)
                            .background(Palette.Surface, avatarShape)
                            .border(1.dp, if (avatarBitmap != null) Palette.Primary else Palette.Outline, avatarShape),
                        contentAlignment = Alignment.Center
                    ) {
                        val bitmap = avatarBitmap
                        if (bitmap != null) {
                            Image(bitmap = bitmap, contentDescription = null, modifier = Modifier.size(64.dp), contentScale = ContentScale.Crop)
                        } else {
                            Icon(Icons.Outlined.AddAPhoto, contentDescription = null, tint = Palette.Primary)
                        }
                    }
                    Spacer(Modifier.width(14.dp))
                    Column(Modifier.weight(1f)) {
                        Text("АВАТАРКА", color = Palette.TextPrimary, style = MaterialTheme.typography.labelLarge)
                        Text(
                            if (avatarBitmap != null) "нажмите, чтобы выбрать другое фото" else "необязательно — можно добавить позже",
                            color = Palette.TextSecondary, style = MaterialTheme.typography.bodySmall
                        )
                    }
                    // Clearing resets both bytes and preview, so the registration is sent with a
                    // null avatar.
                    if (avatarBitmap != null) {
                        Text(
                            "убрать",
                            Modifier.clickable { avatarBytes = null; avatarBitmap = null }.padding(8.dp),
                            color = Palette.Error, style = AppStyles.Mono
                        )
                    }
                }
            }
            if (serverEditing) {
                OutlinedTextField(
                    server, { server = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = AppStyles.Body,
                    label = { Text("Сервер") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri, imeAction = ImeAction.Done),
                    singleLine = true,
                    colors = appTextFieldColors(Palette.Primary)
                )
            }
            val error = err
            if (error != null) {
                Text("ERR // $error", color = Palette.Error, textAlign = TextAlign.Center, style = AppStyles.Body)
            }
            PrimaryButton(
                if (mode == 0) "Войти" else "Создать аккаунт",
                onClick = { submit() },
                modifier = Modifier.fillMaxWidth().testTag("auth_submit"),
                enabled = !working,
                icon = { SubmitIndicator(working = working, registering = mode == 1) }
            )
            // Shows the raw, unnormalised input. Tapping it reopens the editable field, and it
            // stays open until the form leaves composition.
            if (!serverEditing) {
                Text(
                    "сервер: $server",
                    Modifier.clickable { serverEditing = true }.padding(8.dp),
                    color = Palette.TextMuted, style = AppStyles.Mono
                )
            }
        }
    }
}

@Composable
fun AuthTab(title: String, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    Column(modifier.clickable(onClick = onClick).padding(vertical = 6.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            title.uppercase(Locale.ROOT),
            color = if (selected) Palette.TabActive else Palette.TextMuted,
            style = MaterialTheme.typography.labelLarge
        )
        Spacer(Modifier.height(6.dp))
        Box(Modifier.fillMaxWidth().height(if (selected) 3.dp else 1.dp).background(if (selected) Palette.TabActive else Palette.Outline))
    }
}

/**
 * A Spacer whose size comes entirely from the modifier, with onDraw painting behind its empty
 * content.
 */
@Composable
fun DrawSpacer(modifier: Modifier, onDraw: DrawScope.() -> Unit) {
    Spacer(modifier.drawBehind(onDraw))
}

@Composable
internal fun ContextMenuPopupHost(
    state: ContextMenuState,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    contextMenuBuilderBlock: ContextMenuScope.() -> Unit
) {
    // Nothing is composed unless the menu state is Open. Closing the state removes the popup on
    // the next recomposition.
    val status = state.status
    if (status !is ContextMenuState.Status.Open) return
    // Keyed on the status, so opening at a new point builds a new provider anchored at that
    // offset, rounded to whole pixels.
    val popupPositionProvider = remember(status) { ContextMenuPopupPositionProvider(status.offset.round()) }
    ContextMenuPopup(popupPositionProvider, onDismiss, modifier, contextMenuBuilderBlock)
}

@Composable
internal fun ContextMenuBox(
    state: ContextMenuState,
    onDismiss: () -> Unit,
    contextMenuBuilderBlock: ContextMenuScope.() -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit
) {
    // When disabled, no menu gestures are attached, so the state cannot be opened from this box.
    val finalModifier = if (enabled) modifier.contextMenuGestures(state) else modifier
    // propagateMinConstraints passes the box's minimum size to the content. The popup host comes
    // after the content so it is laid out over it.
    Box(finalModifier, propagateMinConstraints = true) {
        content()
        ContextMenuPopupHost(state, onDismiss, contextMenuBuilderBlock = contextMenuBuilderBlock)
    }
}

/**
 * Every corner defaults to zero, so callers list only the corners they want rounded.
 */
fun cornerShape(topStart: Dp = 0.dp, topEnd: Dp = 0.dp, bottomEnd: Dp = 0.dp, bottomStart: Dp = 0.dp): RoundedCornerShape =
    RoundedCornerShape(CornerSize(topStart), CornerSize(topEnd), CornerSize(bottomEnd), CornerSize(bottomStart))

@Composable
fun PinnableItem(key: Any?, index: Int, pinnedItemList: LazyLayoutPinnedItemList, content: @Composable () -> Unit) {
    // The library's pinnable item: pinned while the list holds it, released when it leaves composition.
    LazyLayoutPinnableItem(key, index, pinnedItemList, content)
}

// Binary search for the interval that contains itemIndex.
fun findIntervalIndex(itemIndex: Int, intervals: MutableVector<IntervalList.Interval<*>>): Int {
    // For an empty vector the loop never runs and 0 is returned. Starts are taken as sorted
    // ascending.
    var right = intervals.size - 1
    var left = 0
    while (left < right) {
        val middle = left + (right - left) / 2
        val middleValue = intervals[middle].startIndex
        if (middleValue == itemIndex) return middle
        // Moving left past middle is checked right away: if the item falls before the next
        // interval's start, middle is the owning interval. For starts [0, 5, 12] and item 7,
        // middle 1 has start 5 and the next start is 12, so 1 is returned. For item 12 the loop
        // ends with left at 2.
        if (middleValue < itemIndex) {
            left = middle + 1
            if (itemIndex < intervals[left].startIndex) return middle
        } else {
            right = middle - 1
        }
    }
    return left
}

suspend fun AwaitPointerEventScope.waitForAllPointersUp() {
    // Returns at once if nothing is pressed in the current event. Otherwise it reads events on the
    // Final pass until every change reports not pressed.
    if (currentEvent.changes.any { it.pressed }) {
        do {
            val event = awaitPointerEvent(PointerEventPass.Final)
        } while (event.changes.any { it.pressed })
    }
}

suspend fun PointerInputScope.repeatGestures(block: suspend AwaitPointerEventScope.() -> Unit) {
    // The coroutine context is captured outside awaitPointerEventScope, so the loop stops when the
    // outer pointer-input coroutine is cancelled.
    val context = currentCoroutineContext()
    awaitPointerEventScope {
        while (context.isActive) {
            block()
            // Waiting for all pointers up between runs stops one long press or drag from starting
            // a second gesture.
            waitForAllPointersUp()
        }
    }
}

fun Context.missingCallPermissions(withCamera: Boolean): Array<String> {
    // The capacity is only an initial size. Microphone is always checked, and camera only when
    // requested.
    val missing = buildList(10) {
        if (!hasPermission("android.permission.RECORD_AUDIO")) add("android.permission.RECORD_AUDIO")
        if (withCamera && !hasPermission("android.permission.CAMERA")) add("android.permission.CAMERA")
        // BLUETOOTH_CONNECT exists as a runtime permission only from API 31, so it is not
        // requested on older devices.
        if (Build.VERSION.SDK_INT >= 31 && !hasPermission("android.permission.BLUETOOTH_CONNECT")) {
            add("android.permission.BLUETOOTH_CONNECT")
        }
    }
    // Returns an empty array when everything is granted, which callers use to skip the request.
    return missing.toTypedArray()
}

/**
 * Unlike Rect.contains, the right and bottom edges count as inside, so a point exactly on any edge
 * returns true.
 */
fun Rect.containsInclusive(x: Float, y: Float): Boolean =
    x <= right && left <= x && y <= bottom && top <= y

fun Context.hasPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * The comparison is case-sensitive: only the exact strings "GET" and "HEAD" return false, so "get"
 * is allowed a body.
 */
fun permitsRequestBody(method: String): Boolean = !(method == "GET" || method == "HEAD")

// XORs every byte the cursor walks over with the repeating key.
fun xorMask(cursor: Buffer.UnsafeCursor, key: ByteArray) {
    // keyIndex is kept across segments, so the key continues where the last segment stopped. With
    // a 4-byte key, a 3-byte segment followed by a 5-byte one starts the second segment at key[3].
    var keyIndex = 0
    val keyLength = key.size
    // do-while processes the segment the cursor is already on before calling next(), so the caller
    // must have positioned the cursor first. The loop ends when next() returns -1.
    do {
        val buffer = cursor.data
        var i = cursor.start
        val end = cursor.end
        // A segment with null data is skipped but still advances the cursor.
        if (buffer != null) {
            while (i < end) {
                // Wrapping before use keeps the index within the key, so the key repeats over any
                // length of data.
                keyIndex %= keyLength
                buffer[i] = (buffer[i].toInt() xor key[keyIndex].toInt()).toByte()
                i++
                keyIndex++
            }
        }
    } while (cursor.next() != -1)
}

/** AuthForm's submit() for the compiled form actions, over the form's states in the order they pass them. */
fun validateAndSubmit(
    scope: CoroutineScope, working: MutableState<Boolean>, server: MutableState<String>, serverEditing: MutableState<Boolean>,
    login: MutableState<String>, password: MutableState<String>, mode: MutableIntState, invite: MutableState<String>,
    password2: MutableState<String>, err: MutableState<String?>, app: App, name: MutableState<String>, avatarBytes: MutableState<ByteArray?>
) {
    // Same steps and message order as AuthForm's submit, reading and writing through the passed
    // states. A change to one set of rules has to be made in both.
    if (working.value) return
    val host = server.value.trim().removePrefix("https://").removePrefix("http://").removePrefix("wss://").trimEnd('/')
    val hasPort = if (host.startsWith("[")) host.contains("]:") else host.contains(':')
    val address = if (host.isNotEmpty() && !hasPort) "$host:8888" else host
    err.value = when {
        address.isEmpty() -> {
            serverEditing.value = true
            "Укажите адрес сервера"
        }
        login.value.isBlank() || password.value.isEmpty() -> "Введите логин и пароль"
        mode.intValue == 1 && invite.value.isBlank() -> "Введите инвайт-код"
        mode.intValue == 1 && password.value.length < 6 -> "Пароль — минимум 6 символов"
        mode.intValue == 1 && password.value != password2.value -> "Пароли не совпадают"
        else -> null
    }
    if (err.value != null) return
    // working is set before the launch so a second call made before the coroutine starts is
    // rejected.
    working.value = true
    scope.launch {
        err.value = app.authenticate(
            server = address, register = mode.intValue == 1, login = login.value, password = password.value,
            invite = invite.value, name = name.value, avatar = avatarBytes.value
        )
        // Cleared after authenticate returns, whether it produced an error or null.
        working.value = false
    }
}
