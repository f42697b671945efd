// AuthTab under the name the compiled tab row calls (SelectableButtonKt.SelectableButton).
package app.auth

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun SelectableButton(title: String, selected: Boolean, modifier: Modifier, onClick: () -> Unit) = AuthTab(title, selected, modifier, onClick)
