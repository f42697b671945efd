// An R8 lambda group under the name the recovered code uses: the frame callback given to withFrame; kind 0 hands the frame time to block.
package runtime

class StateLambda(private val kind: Int, private val block: (Long) -> Any?) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {
        block(frameTimeNanos)
    }
}
