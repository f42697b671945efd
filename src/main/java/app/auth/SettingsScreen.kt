/*
 * Builds the settings screen in Jetpack Compose: a scrollable column of cards for the profile, the
 * call video preset, background and notification access, and system info, with dialogs for the
 * name, the password and logout. Which dialog is open, the avatar-upload flag and the logout
 * confirmation live in remembered MutableState inside showSettingsScreen. Each dialog keeps its
 * own field state and passes it to validateName or validatePasswordChange, which run the save on a
 * coroutine scope and then close the dialog or switch it to a confirmation. The file also carries
 * standalone helpers for lazy lists, saveable state, accessibility collection info for selectable
 * groups, IME extracted text, scroll-constraint checks, pointer and focus tracking, and HTTP/ICY
 * status-line parsing.
 */
@file:JvmName("SettingsScreen")

package app.auth

import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.ExtractedText
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyList
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderProvider
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.isSecondaryPressed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastAll
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.auth2.CallBannerContent
import app.call.VideoPreset
import app.chat.User
import app.chat.ui.ChatComposables
import app.chat.ui.rememberBackgroundStatus
import app.core.ActionButton
import app.core.AppColors
import app.core.MonoTextStyle
import app.core.ScreenHeader
import app.core.SectionLabel
import app.core.SettingsCard
import app.core.appTextFieldColors
import app.core.screenBackground
import com.ralvatia.messenger.App
import java.net.ProtocolException
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Protocol
import okhttp3.internal.http.StatusLine

/*
    * @param onBack Колбэк возврата назад
    *
    * Структура:
    * - прокручиваемая колонка с разделами настроек
    * - диалог редактирования имени
    * - диалог смены пароля
    * - подтверждение выхода из аккаунта
 */
@Composable
fun showSettingsScreen(onBack: () -> Unit) {
    // The App instance supplies the chat store, the preferences, the avatar, name and password
    // calls, and logout used throughout this screen.
    val app = App.instance

    val ctx = LocalContext.current

    val scope = rememberCoroutineScope()

    // Collecting the self flow recomposes the screen whenever the stored profile changes, so the
    // name row updates after a successful rename without extra wiring; the value may be null,
    // hence the fallbacks below.
    val profile by app.chatStore.self.collectAsState()

    // Пресет качества видео хранится в настройках приложения
    val videoQuality = remember {
        // Read once per composition lifetime because of remember, so a preset written elsewhere is
        // only seen after the screen leaves and re-enters composition; a missing or null pref
        // falls back to "auto".
        mutableStateOf(app.prefs.sp.getString("videoQuality", "auto") ?: "auto")
    }
    // True from the moment a picked image starts uploading until uploadAvatar returns; it disables
    // the avatar button so a second pick cannot start while one is running.
    val isUploadingAvatar = remember { mutableStateOf(false) }
    val showLogoutDialog = remember { mutableStateOf(false) }

    // Редактируемое поле: "name", "password" или ""
    val editingField = remember { mutableStateOf("") }

    // The first value is rendered with toString in the background section, and the second is the
    // callback that both the "настроить" button and the banner use to ask for access.
    val (backgroundStatus, requestBackgroundAccess) = rememberBackgroundStatus()

    // GetContent returns null when the user backs out of the picker, in which case nothing
    // happens; otherwise the flag is raised before the coroutine starts so the button is disabled
    // in the same frame.
    val avatarPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { result ->
        if (result != null) {
            isUploadingAvatar.value = true
            scope.launch {
                app.uploadAvatar(ctx, result)
                isUploadingAvatar.value = false
            }
        }
    }

    // The dialogs are declared after this Column at the end of the function, so they are emitted
    // on top of the screen content rather than inside the scrollable list.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .screenBackground()
    ) {
        // Заголовок
        ScreenHeader(
            "Настройки",
            "sys://config",
            navigation = {
                TextButton(onClick = onBack) {
                    // The back control is a plain "<" glyph in the accent mono style; it only
                    // calls onBack and holds no state of its own.
                    Text("<", color = AppColors.Accent, style = MonoTextStyle)
                }
            },
        )

        // Разделы настроек
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding()
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // --- ПРОФИЛЬ ---
            SectionLabel("профиль")
            // The profile card gets a half-transparent accent border, which sets it apart from the
            // other cards that use the default border.
            SettingsCard(
                modifier = Modifier.fillMaxWidth(),
                borderColor = AppColors.Accent.copy(alpha = 0.5f),
            ) {
                Column {
                    // An empty string is shown while the profile has not loaded yet, so the row
                    // never prints "null".
                    showInfoRow("имя", profile?.name ?: "")
                    // Selecting "name" makes the block near the end of the function compose
                    // showNameItem.
                    TextButton(onClick = { editingField.value = "name" }) {
                        Text("изменить имя", color = AppColors.Accent, style = MonoTextStyle)
                    }
                    TextButton(onClick = { editingField.value = "password" }) {
                        Text("сменить пароль", color = AppColors.Accent, style = MonoTextStyle)
                    }
                    // The picker is asked for any image MIME type; the button stays disabled while
                    // isUploadingAvatar is true.
                    TextButton(
                        onClick = { avatarPicker.launch("image/*") },
                        enabled = !isUploadingAvatar.value,
                    ) {
                        Text("сменить аватар", color = AppColors.Accent, style = MonoTextStyle)
                    }
                }
            }

            // --- НАСТРОЙКИ ЗВОНКОВ ---
            SectionLabel("качество видео в звонках")
            SettingsCard(modifier = Modifier.fillMaxWidth()) {
                // Shows the raw stored preset key, for example "auto" when nothing has been saved
                // yet.
                showInfoRow("пресет", videoQuality.value)
                Column(content = CallBannerContent(app, videoQuality) as @Composable ColumnScope.() -> Unit)
            }
            Text(
                text = "Битрейт в звонке всё равно подстраивается под сеть. Пресет задаёт разрешение камеры, " +
                        "верхний предел и чем жертвовать при плохой связи. Применяется к следующему " +
                        "включению камеры.",
                color = AppColors.TextDim,
                style = MaterialTheme.typography.bodySmall,
            )

            // --- ФОН И УВЕДОМЛЕНИЯ ---
            SectionLabel("фон и уведомления")
            SettingsCard(modifier = Modifier.fillMaxWidth()) {
                Column {
                    // The status text comes straight from the status object's toString, so its
                    // wording depends on that type.
                    showInfoRow("статус", backgroundStatus.toString())
                    TextButton(onClick = requestBackgroundAccess) {
                        Text("настроить", color = AppColors.Accent, style = MonoTextStyle)
                    }
                    Column(content = CallBannerContent(backgroundStatus, 4, requestBackgroundAccess) as @Composable ColumnScope.() -> Unit)
                    ChatComposables.settingSwitches()
                }
            }

            // --- ИНФОРМАЦИЯ О СИСТЕМЕ ---
            SectionLabel("система")
            SettingsCard(modifier = Modifier.fillMaxWidth()) {
                // Shows the application package name as reported by the App context.
                showInfoRow("пакет", app.packageName)
            }

            // The test tag "logout" lets UI tests find this button; tapping it only opens the
            // confirmation dialog and never logs out directly.
            ActionButton(
                text = "Выйти из аккаунта",
                onClick = { showLogoutDialog.value = true },
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("logout"),
                color = AppColors.Danger,
                isLoading = false,
            )
        }
    }

    // The current name prefers the live profile, then the "name" pref, then an empty string, so
    // the field opens pre-filled whenever any source has a value.
    if (editingField.value == "name") {
        val currentName = profile?.name
            ?: app.prefs.sp.getString("name", "")
            ?: ""
        // showNameItem copies currentName into its own remembered state once, so later profile
        // updates do not overwrite what the user is typing.
        showNameItem(currentName, onDismiss = { editingField.value = "" })
    }

    if (editingField.value == "password") {
        showPasswordItem(onDismiss = { editingField.value = "" })
    }

    if (showLogoutDialog.value) {
        // Confirming closes the dialog first and then calls app.logout(); dismissing or tapping
        // outside only clears the flag.
        AlertDialog(
            onDismissRequest = { showLogoutDialog.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showLogoutDialog.value = false
                    app.logout()
                }) {
                    Text("Выйти", color = AppColors.Danger, style = MonoTextStyle)
                }
            },
            dismissButton = {
                TextButton(onClick = { showLogoutDialog.value = false }) {
                    Text("Отмена", color = AppColors.TextDim, style = MonoTextStyle)
                }
            },
            title = { Text("Выход", style = MonoTextStyle) },
            text = { Text("Выйти из аккаунта?", style = MonoTextStyle) },
            containerColor = AppColors.Background,
        )
    }
}

/**
 * Vertical counterpart of the library LazyColumn: it passes everything to LazyList with isVertical
 * set and beyondBoundsItemCount fixed at 0, so no extra items beyond the viewport are composed for
 * focus or beyond-bounds layout. The default arrangement follows reverseLayout, so a reversed list
 * packs its items toward the bottom instead of the top.
 */
@Composable
fun showLazyColumn(
    modifier: Modifier,
    state: LazyListState,
    contentPadding: PaddingValues,
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical =
        if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit,
) {
    LazyList(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        reverseLayout = reverseLayout,
        isVertical = true,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        beyondBoundsItemCount = 0,
        horizontalAlignment = horizontalAlignment,
        verticalArrangement = verticalArrangement,
        content = content,
    )
}

// Подменяет реестр сохраняемого состояния на держатель, сохраняющий состояние по ключам
@Composable
fun wrapInThemeProvider(content: @Composable (SaveableStateHolder) -> Unit) {
    // The library's own provider: a holder keyed on the current registry that saves state by key.
    LazySaveableStateHolderProvider(content)
}

// true, если элементы расположены скорее по горизонтали, чем по вертикали
fun ArrayList<SemanticsNode>.isLinearlyArranged(): Boolean {
    // With zero or one node there is no spacing to compare, so the group is treated as horizontal;
    // in setCollectionItemInfo this puts a lone selectable child at row 0, column 0.
    if (size < 2) {
        return true
    }

    // Each delta holds the absolute horizontal and vertical distance between the centers of two
    // neighbours, for example centers (10,50) and (110,55) give (100,5).
    val deltas = zipWithNext { first, second ->
        Offset(
            abs(first.boundsInRoot.center.x - second.boundsInRoot.center.x),
            abs(first.boundsInRoot.center.y - second.boundsInRoot.center.y),
        )
    }
    // Summing the deltas compares total horizontal spread with total vertical spread; in the
    // example above 5 < 100, so the nodes count as laid out in a row.
    val total = if (deltas.size == 1) deltas.first() else deltas.reduce { acc, delta -> acc + delta }
    return total.y < total.x
}

/**
 * Builds the ExtractedText an input method asks for, always reporting the whole text rather than a
 * partial change.
 */
fun TextFieldValue.toExtractedText(): ExtractedText {
    return ExtractedText().apply {
        this.text = this@toExtractedText.text
        this.startOffset = 0
        this.partialEndOffset = this@toExtractedText.text.length
        // A partialStartOffset of -1 tells the IME that the full text is being sent, with
        // partialEndOffset set to its length.
        this.partialStartOffset = -1
        // selection.min and selection.max are used so a selection made backwards (start after end)
        // is still reported in ascending order.
        this.selectionStart = selection.min
        this.selectionEnd = selection.max
        // Text without any newline is flagged single-line, so for example "abc" gets
        // FLAG_SINGLE_LINE while "a\nb" gets no flags.
        this.flags = if ('\n' in this@toExtractedText.text) 0 else ExtractedText.FLAG_SINGLE_LINE
    }
}

/**
 * Fails with IllegalStateException through check when the maximum size along the scroll axis is
 * infinite; the other axis is not checked, so a vertical container may still have an infinite
 * width.
 */
fun Constraints.provideScrollContainerInfo(orientation: Orientation) {
    if (orientation == Orientation.Vertical) {
        check(maxHeight != Constraints.Infinity) {
            "Vertically scrollable component was measured with an infinity maximum height " +
                    "constraints, which is disallowed. One of the common reasons is nesting layouts like " +
                    "LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before " +
                    "the list of items please add a header as a separate item() before the main items() " +
                    "inside the LazyColumn scope. There are could be other reasons for this to happen: " +
                    "your ComposeView was added into a LinearLayout with some weight, you applied " +
                    "Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to " +
                    "remove the source of infinite constraints in the hierarchy above the scrolling " +
                    "container."
        }
    } else {
        check(maxWidth != Constraints.Infinity) {
            "Horizontally scrollable component was measured with an infinity maximum width " +
                    "constraints, which is disallowed. One of the common reasons is nesting layouts like " +
                    "LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before " +
                    "the list of items please add a header as a separate item() before the main items() " +
                    "inside the LazyRow scope. There are could be other reasons for this to happen: " +
                    "your ComposeView was added into a LinearLayout with some weight, you applied " +
                    "Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to " +
                    "remove the source of infinite constraints in the hierarchy above the scrolling " +
                    "container."
        }
    }

}

/**
 * Fills in the accessibility CollectionItemInfo for a node that sits in a selectable group, giving
 * its row or column position among the selectable siblings. The node is left untouched when it has
 * no parent, the parent is not a selectable group, the parent's CollectionInfo has a negative row
 * or column count, or the node has no Selected property.
 */
fun setCollectionItemInfo(info: AccessibilityNodeInfoCompat, node: SemanticsNode) {
    // Собственный CollectionItemInfo у узла не поддерживается
    if (node.config.getOrNull(SemanticsProperties.CollectionItemInfo) != null) {
        throw ClassCastException()
    }
    val parent = node.parent ?: return
    if (parent.config.getOrNull(SemanticsProperties.SelectableGroup) != null) {
        val collectionInfo = parent.config.getOrNull(SemanticsProperties.CollectionInfo)
        // Ленивые коллекции задают индексы элементов сами
        if (collectionInfo != null && (collectionInfo.rowCount < 0 || collectionInfo.columnCount < 0)) {
            return
        }
        if (!node.config.contains(SemanticsProperties.Selected)) {
            return
        }
        // Only siblings that carry a Selected property count, and the index is the number of those
        // placed before this node by placeOrder; for three tabs where this node is placed third,
        // index becomes 2.
        val selectableChildren = ArrayList<SemanticsNode>()
        val children = parent.getChildren(includeReplacedSemantics = true)
        var index = 0
        for (i in 0 until children.size) {
            val child = children[i]
            if (child.config.contains(SemanticsProperties.Selected)) {
                selectableChildren.add(child)
                if (child.layoutNode.placeOrder < node.layoutNode.placeOrder) {
                    index++
                }
            }
        }
        // The node itself passed the Selected check above, so this list normally contains at least
        // the node; a row of tabs yields row 0 and column index, while a column yields row index
        // and column 0, each spanning one cell.
        if (selectableChildren.isNotEmpty()) {
            val isHorizontal = selectableChildren.isLinearlyArranged()
            info.unwrap().setCollectionItemInfo(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(
                    if (isHorizontal) 0 else index,
                    1,
                    if (isHorizontal) index else 0,
                    1,
                    false,
                    node.config.getOrElse(SemanticsProperties.Selected) { false }
                )
            )
        }
    }
}

// Вспомогательные UI-компоненты:

@Composable
fun showLabeledValue(
    settingArg: VideoPreset,
    value: Boolean,
    onClick: () -> Unit,
) {
    // The whole row is the click target, so tapping the text as well as the square indicator calls
    // onClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Квадратный индикатор выбора
        Box(
            modifier = Modifier
                .size(16.dp)
                .border(1.dp, if (value) AppColors.Accent else AppColors.Border, RectangleShape)
                .padding(3.dp)
                .background(if (value) AppColors.Accent else AppColors.Background, RectangleShape)
        )
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) lets the title and hint take the remaining width after the 16dp indicator and
        // 12dp spacer.
        Column(modifier = Modifier.weight(1f)) {
            // The preset title is shown upper-cased and in the accent color when selected, with
            // the hint beneath it in dim text.
            Text(
                text = settingArg.title.uppercase(),
                color = if (value) AppColors.Accent else AppColors.TextPrimary,
                style = MaterialTheme.typography.labelLarge,
            )
            Text(
                text = settingArg.hint,
                color = AppColors.TextDim,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

@Composable
fun showInfoRow(label: String, value: String) {
    Row {
        // padEnd(12) pads the "label:" text with spaces to twelve characters so values line up in
        // the monospace style; "имя:" gets eight trailing spaces, while a longer label is left as
        // is and pushes its value right.
        Text(text = "$label:".padEnd(12), color = AppColors.TextDim, style = MonoTextStyle)
        Text(text = value, color = AppColors.TextPrimary, style = MonoTextStyle)
    }
}

@Composable
fun showNameItem(currentName: String, onDismiss: () -> Unit) {
    val app = App.instance
    val scope = rememberCoroutineScope()
    // Remembered once, so the field keeps the user's edits across recompositions even if
    // currentName changes underneath.
    val name = remember { mutableStateOf(currentName) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val isSaving = remember { mutableStateOf(false) }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { validateName(scope, name, errorMessage, isSaving, app, onDismiss) },
                enabled = !isSaving.value,
            ) {
                Text("Сохранить", color = AppColors.Accent, style = MonoTextStyle)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("Отмена", color = AppColors.TextDim, style = MonoTextStyle)
            }
        },
        title = { Text("Имя", style = MonoTextStyle) },
        text = {
            Column {
                // Any edit clears the previous error, so the message only shows until the user
                // types again.
                OutlinedTextField(
                    value = name.value,
                    onValueChange = {
                        name.value = it
                        errorMessage.value = null
                    },
                    modifier = Modifier.fillMaxWidth(),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = {
                        validateName(scope, name, errorMessage, isSaving, app, onDismiss)
                    }),
                    singleLine = true,
                    colors = appTextFieldColors(),
                )
                errorMessage.value?.let {
                    Text(text = it, color = AppColors.Danger, style = MonoTextStyle)
                }
            }
        },
        containerColor = AppColors.Background,
    )
}

@Composable
fun showPasswordItem(onDismiss: () -> Unit) {
    val app = App.instance
    val scope = rememberCoroutineScope()
    // The three password fields, the error, the saving flag and the success flag are all local to
    // this dialog and are discarded when editingField is reset.
    val oldPassword = remember { mutableStateOf("") }
    val newPassword = remember { mutableStateOf("") }
    val repeatPassword = remember { mutableStateOf("") }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val isSaving = remember { mutableStateOf(false) }
    val isSuccess = remember { mutableStateOf(false) }

    // After a successful change the form is replaced by a confirmation dialog and the function
    // returns, so the input fields are no longer composed.
    if (isSuccess.value) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onDismiss) {
                    Text("OK", color = AppColors.Accent, style = MonoTextStyle)
                }
            },
            title = { Text("Готово", style = MonoTextStyle) },
            text = { Text("Пароль изменён", style = MonoTextStyle) },
            containerColor = AppColors.Background,
        )
        return
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    validatePasswordChange(
                        isSaving, scope, app, isSuccess, oldPassword, newPassword, repeatPassword, errorMessage
                    )
                },
                enabled = !isSaving.value,
            ) {
                Text("Сохранить", color = AppColors.Accent, style = MonoTextStyle)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("Отмена", color = AppColors.TextDim, style = MonoTextStyle)
            }
        },
        title = { Text("Смена пароля", style = MonoTextStyle) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each input receives the full set of state handles so that pressing Done on the
                // keyboard can run the same validation as the Save button.
                showTextInput(
                    scope, app, isSaving, isSuccess, oldPassword, newPassword, repeatPassword, errorMessage,
                    label = "текущий пароль",
                    value = oldPassword.value,
                    tag = "old_password",
                    isLast = false,
                ) { oldPassword.value = it }
                showTextInput(
                    scope, app, isSaving, isSuccess, oldPassword, newPassword, repeatPassword, errorMessage,
                    label = "новый пароль",
                    value = newPassword.value,
                    tag = "new_password",
                    isLast = false,
                ) { newPassword.value = it }
                // Only this last field gets ImeAction.Done; the first two show Next, so
                // keyboard-triggered validation in practice starts from the repeat field.
                showTextInput(
                    scope, app, isSaving, isSuccess, oldPassword, newPassword, repeatPassword, errorMessage,
                    label = "повтор пароля",
                    value = repeatPassword.value,
                    tag = "repeat_password",
                    isLast = true,
                ) { repeatPassword.value = it }
                errorMessage.value?.let {
                    Text(text = it, color = AppColors.Danger, style = MonoTextStyle)
                }
            }
        },
        containerColor = AppColors.Background,
    )
}

@Composable
fun showTextInput(
    scope: CoroutineScope,
    app: App,
    isSaving: MutableState<Boolean>,
    isSuccess: MutableState<Boolean>,
    oldPassword: MutableState<String>,
    newPassword: MutableState<String>,
    repeatPassword: MutableState<String>,
    errorMessage: MutableState<String?>,
    label: String,
    value: String,
    tag: String,
    isLast: Boolean,
    onValueChange: (String) -> Unit,
) {
    // The text is masked with PasswordVisualTransformation and the keyboard type is Password; the
    // tag passed in lets tests address each field.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .testTag(tag),
        label = { Text(label) },
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = if (isLast) ImeAction.Done else ImeAction.Next,
        ),
        keyboardActions = KeyboardActions(onDone = {
            validatePasswordChange(
                isSaving, scope, app, isSuccess, oldPassword, newPassword, repeatPassword, errorMessage
            )
        }),
        singleLine = true,
        colors = appTextFieldColors(),
    )
}

// Валидация: пустое имя блокируется
fun validateName(
    scope: CoroutineScope,
    name: MutableState<String>,
    errorMessage: MutableState<String?>,
    isSaving: MutableState<Boolean>,
    app: App,
    onSaved: () -> Unit,
) {
    // isBlank also rejects whitespace-only input, so "   " shows the "Введите имя" error and no
    // save is started.
    if (name.value.isBlank()) {
        errorMessage.value = "Введите имя"
        return
    }
    // Raising isSaving disables the Save button while the update runs; onSaved is the dialog's
    // dismiss callback, so the dialog closes once updateName returns.
    isSaving.value = true
    scope.launch {
        app.updateName(name.value)
        onSaved()
    }
}

// Валидация: текущий пароль обязателен, длина нового >=6, совпадение паролей
fun validatePasswordChange(
    isSaving: MutableState<Boolean>,
    scope: CoroutineScope,
    app: App,
    isSuccess: MutableState<Boolean>,
    oldPassword: MutableState<String>,
    newPassword: MutableState<String>,
    repeatPassword: MutableState<String>,
    errorMessage: MutableState<String?>,
) {
    // Guards against a second submission while a change is in flight or after it has succeeded,
    // whether it comes from the button or the keyboard.
    if (isSaving.value || isSuccess.value) return
    // Checks run in order and only the first failing rule is reported; an empty current password
    // with a new password of "abc" shows only the current-password message, while "abc12" with
    // "abc12" as repeat fails the six-character minimum.
    errorMessage.value = when {
        oldPassword.value.isEmpty() -> "Введите текущий пароль"
        newPassword.value.length < 6 -> "Новый пароль — минимум 6 символов"
        newPassword.value != repeatPassword.value -> "Пароли не совпадают"
        else -> null
    }
    if (errorMessage.value != null) return
    // isSaving is cleared after the call whatever its outcome, which re-enables the Save button.
    isSaving.value = true
    scope.launch {
        // Success is set only when changePassword returns no refusal, which switches the dialog to the
        // confirmation view; after a refusal the form stays usable for another try.
        if (app.changePassword(oldPassword.value, newPassword.value) == null) isSuccess.value = true
        isSaving.value = false
    }
}

// Ждёт нажатия вторичной кнопки, при котором все указатели только что опустились
suspend fun AwaitPointerEventScope.awaitSettledState(): PointerInputChange {
    // Non-matching events are skipped and the loop keeps waiting, so the suspend function only
    // returns on a qualifying press or ends when the scope is cancelled.
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Main)
        // fastAll requires every change in the event to be a fresh press; the first change is
        // returned as the representative pointer.
        if (event.buttons.isSecondaryPressed && event.changes.fastAll { it.changedToDown() }) {
            return event.changes[0]
        }
    }
}

@Composable
fun InteractionSource.collectIsFocusedState(): State<Boolean> {
    // The returned State starts false and is updated from the collector below.
    val isFocused = remember { mutableStateOf(false) }
    // Keyed on this InteractionSource, so a new source restarts collection with a fresh list and
    // the old collector is cancelled.
    LaunchedEffect(this) {
        // Several Focus interactions can be outstanding at once; each Unfocus removes the Focus it
        // refers to, and the state stays true while any remain.
        val focusInteractions = mutableListOf<FocusInteraction.Focus>()
        interactions.collect { interaction ->
            when (interaction) {
                is FocusInteraction.Focus -> focusInteractions.add(interaction)
                is FocusInteraction.Unfocus -> focusInteractions.remove(interaction.focus)
            }
            isFocused.value = focusInteractions.isNotEmpty()
        }
    }
    return isFocused
}

// Парсит статусную строку HTTP и ICY
@Throws(ProtocolException::class)
fun parseStatusLine(statusLine: String): StatusLine {
    // start is the index where the three-digit status code begins; it depends on which prefix
    // matched.
    val start: Int
    var protocol = Protocol.HTTP_1_0
    // For "HTTP/1.1 200 OK" the minor version at index 7 is '1', giving HTTP_1_1, and the space at
    // index 8 is required before the code at index 9.
    if (statusLine.startsWith("HTTP/1.")) {
        // HTTP/1.x SP status SP
        start = 9
        if (statusLine.length < 9 || statusLine[8] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        // Subtracting '0' turns the version character into a number; only 0 and 1 are accepted,
        // anything else is rejected.
        when (statusLine[7] - '0') {
            0 -> Unit
            1 -> protocol = Protocol.HTTP_1_1
            else -> throw ProtocolException("Unexpected status line: $statusLine")
        }
    } else if (statusLine.startsWith("ICY ")) {
        // ICY SP status SP, считается HTTP/1.0
        start = 4
    } else {
        // Lines starting with neither "HTTP/1." nor "ICY " are rejected; an ICY line such as "ICY
        // 200 OK" keeps the HTTP_1_0 default.
        throw ProtocolException("Unexpected status line: $statusLine")
    }
    // The code is exactly three characters, for example indices 9..11 for HTTP or 4..6 for ICY.
    val end = start + 3
    if (statusLine.length < end) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }
    // A non-numeric code such as "2x0" makes toInt throw NumberFormatException, which is rethrown
    // as ProtocolException.
    val statusCode = try {
        statusLine.substring(start, end).toInt()
    } catch (e: NumberFormatException) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }
    // A line that ends right after the code, such as "HTTP/1.1 200", gets an empty message;
    // otherwise the character after the code must be a space and the message is everything after
    // it, "OK" in the examples above.
    val message = if (statusLine.length > end) {
        if (statusLine[end] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        statusLine.substring(start + 4)
    } else {
        ""
    }
    // The returned StatusLine carries the detected protocol, the numeric code and the possibly
    // empty message.
    return StatusLine(protocol, statusCode, message)
}

/**
 * Forwards to showSettingsScreen, passing onClose as its back callback.
 */
@Composable
fun SettingsScreen(onClose: () -> Unit) = showSettingsScreen(onClose)
