// The chat top bar's buttons (TopBarContent: back, call, video call) with the call permission request its call buttons launch.
package app.chat.ui2

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.auth2.CallPermissionAction
import app.auth2.TopBarContent
import app.chat.User
import com.ralvatia.messenger.App

/** Back sets the flag TopBarContent writes, which runs onBack; a call button's grant starts the call (CallPermissionAction kind 1). */
@Suppress("UNCHECKED_CAST")
@Composable
fun RowScope.ChatTopBarButtons(user: User, onBack: () -> Unit) {
    val app = App.instance
    val context = LocalContext.current
    val back = remember { mutableStateOf(false) }
    val wantVideo = remember { mutableStateOf(false) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions(),
        CallPermissionAction(context, app, user, wantVideo) as (Map<String, Boolean>) -> Unit)
    if (back.value) LaunchedEffect(Unit) { back.value = false; onBack() }
    (TopBarContent(user, app, context, launcher, back, wantVideo) as @Composable RowScope.() -> Unit)()
}
