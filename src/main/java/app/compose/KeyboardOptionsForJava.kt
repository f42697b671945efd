// Compose's KeyboardOptions constructor for Java callers: the ints are the option values; bits of mask mark the
// arguments left at their defaults.
@file:JvmName("KeyboardOptionsForJava")

package app.compose

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

/**
 * Indexed by the capitalization int: 0 None, 1 Characters, 2 Words, 3 Sentences; an index outside
 * 0..3 throws IndexOutOfBoundsException.
 */
private val capitalizations = listOf(KeyboardCapitalization.None, KeyboardCapitalization.Characters, KeyboardCapitalization.Words, KeyboardCapitalization.Sentences)
/**
 * Indexed by the keyboardType int, from 0 Unspecified to 9 Decimal.
 */
private val keyboardTypes = listOf(
    KeyboardType.Unspecified, KeyboardType.Text, KeyboardType.Ascii, KeyboardType.Number, KeyboardType.Phone,
    KeyboardType.Uri, KeyboardType.Email, KeyboardType.Password, KeyboardType.NumberPassword, KeyboardType.Decimal,
)
/**
 * Indexed by the imeAction int, from 0 None to 7 Done.
 */
private val imeActions = listOf(
    ImeAction.None, ImeAction.Default, ImeAction.Go, ImeAction.Search, ImeAction.Send, ImeAction.Previous, ImeAction.Next, ImeAction.Done,
)

/**
 * Bit 1 leaves capitalization Unspecified, bit 4 keyboardType and bit 8 imeAction. When a bit is
 * set, that int is not looked up, so any value is accepted for it. For example, (3, 7, 4, 0) gives
 * Sentences, Password and Send.
 */
@JvmName("keyboardOptions")
fun keyboardOptions(capitalization: Int, keyboardType: Int, imeAction: Int, mask: Int): KeyboardOptions = KeyboardOptions(
    capitalization = if (mask and 1 != 0) KeyboardCapitalization.Unspecified else capitalizations[capitalization],
    keyboardType = if (mask and 4 != 0) KeyboardType.Unspecified else keyboardTypes[keyboardType],
    imeAction = if (mask and 8 != 0) ImeAction.Unspecified else imeActions[imeAction],
)
