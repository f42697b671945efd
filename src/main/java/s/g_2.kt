// Compose's Arrangement.spacedBy(space.dp) under the name the recovered code uses.
package s

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

class g_2 private constructor(private val arrangement: Arrangement.HorizontalOrVertical) :
    Arrangement.HorizontalOrVertical by arrangement {
    constructor(space: Float) : this(Arrangement.spacedBy(space.dp))

    override fun equals(other: Any?): Boolean = other is g_2 && other.arrangement == arrangement

    override fun hashCode(): Int = arrangement.hashCode()

    override fun toString(): String = arrangement.toString()
}
