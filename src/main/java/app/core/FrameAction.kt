// The empty frame callback of Compose's withFrameMillis {}, and MonotonicFrameClock.withFrameNanos, under the names the copied session code uses.
package app.core

import androidx.compose.runtime.MonotonicFrameClock

internal class FrameAction : (Long) -> Unit {
    override fun invoke(frameTimeMillis: Long) {}

    companion object {
        @JvmField val instance = FrameAction()
    }
}

internal suspend fun <R> MonotonicFrameClock.withFrame(onFrame: (Long) -> R): R = withFrameNanos(onFrame)
