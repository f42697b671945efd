// The frame callback given to withFrame; kind 0 hands the frame time to block.
package runtime

class FrameCallback(private val kind: Int, private val block: (Long) -> Any?) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {
        block(frameTimeNanos)
    }
}
