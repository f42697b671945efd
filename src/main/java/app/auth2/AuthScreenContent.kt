// Composable content singletons the lambda caches wrap.
package app.auth2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object AuthScreenContent {
    /** The top bar's settings button content (IconLambdaCache.Lambda1). */
    @JvmField
    val settingsIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Settings, contentDescription = "настройки", tint = Color(AppColors.textMuted.toULong()))
    }

    /** ChatButtonsLambda's default icon-button content (MenuLambdaCache.Lambda1). */
    @JvmField
    val keyDeleteWarning: @Composable () -> Unit = {
        Icon(Icons.Filled.Warning, contentDescription = null, tint = Color(AppColors.error.toULong()))
    }

    /** The name field's label (MenuLambdaCache.Lambda8). */
    @JvmField
    val nameLabel: @Composable () -> Unit = { Text("Имя") }

    // MenuLambdaCache's other entries; nothing in the program shows them, so they draw nothing.
    @JvmField val messageWarning: @Composable () -> Unit = {}
    @JvmField val passwordChangedScreen: @Composable () -> Unit = {}
    @JvmField val passwordLabel: @Composable () -> Unit = {}
    @JvmField val forgotField: @Composable () -> Unit = {}
    @JvmField val keysDeletedField: @Composable () -> Unit = {}
    @JvmField val defaultNameField: @Composable () -> Unit = {}

    /** The back button's icon (ButtonLambdaCache.Lambda1, the top bars' back buttons). */
    @JvmField
    val backButtonPassword: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "назад", tint = Color(AppColors.textMuted.toULong()))
    }

    // Cache entries no screen draws: their content is unknown, so they draw nothing.
    @JvmField val encryptionButton: @Composable () -> Unit = {}
    @JvmField val messageButton: @Composable () -> Unit = {}
    @JvmField val noneButton: @Composable () -> Unit = {}
    @JvmField val inviteCodeScreen: @Composable () -> Unit = {}
    @JvmField val encryptionLabel: @Composable () -> Unit = {}
    @JvmField val latinLabel: @Composable () -> Unit = {}
    @JvmField val nameField: @Composable () -> Unit = {}
    @JvmField val passwordField: @Composable () -> Unit = {}
    @JvmField val passwordRepeatField: @Composable () -> Unit = {}
    @JvmField val serverField: @Composable () -> Unit = {}
}
