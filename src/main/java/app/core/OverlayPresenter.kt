// The state of Compose's AndroidLegacyPlatformTextInputServiceAdapter that the copied session code reads and writes (the library keeps it private): the current request and the stylus-handwriting trigger.
package app.core

import androidx.compose.foundation.text.handwriting.isStylusHandwritingSupported
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class OverlayPresenter {
    var current: LegacyTextInputMethodRequest? = null

    private val trigger = if (isStylusHandwritingSupported) MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_LATEST) else null

    fun events(): MutableSharedFlow<Unit>? = trigger
}
