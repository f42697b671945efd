// The effect block of Compose's collectIsHoveredAsState, for the Java button code: keeps hovered up to date.
package app.auth2

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class HoverTracker(
    private val interactionSource: InteractionSource,
    private val hovered: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Holds the Enter interactions not yet matched by an Exit; an Exit removes its own Enter,
        // so overlapping hovers keep hovered true until the last one ends.
        val hoverInteractions = mutableListOf<HoverInteraction.Enter>()
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is HoverInteraction.Enter -> hoverInteractions.add(interaction)
                is HoverInteraction.Exit -> hoverInteractions.remove(interaction.enter)
            }
            // Set after each interaction, even one of another type that leaves the list unchanged,
            // so the value always matches the list.
            hovered.value = hoverInteractions.isNotEmpty()
        }
    }
}
