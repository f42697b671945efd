// An empty frame callback: waiting for it waits for the next frame.
package app.core

internal class FrameAction : (Long) -> Unit {
    override fun invoke(frameTimeMillis: Long) {}

    companion object {
        @JvmField val instance = FrameAction()
    }
}
