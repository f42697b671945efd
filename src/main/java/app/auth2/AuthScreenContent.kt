// Composable content singletons the lambda caches wrap; only the home screen's settings icon so far.
package app.auth2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object AuthScreenContent {
    /** The top bar's settings button content (IconLambdaCache.Lambda1, HomeComposables.settingsIcon). */
    @JvmField
    val settingsIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Settings, contentDescription = "настройки", tint = Color(AppColors.textMuted.toULong()))
    }
}
