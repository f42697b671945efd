// An app lambda group: kind 2 fills a call_ice signal from an IceCandidate; kinds 7 and 8 are GlitchText's slice layer and band clip.
package app.auth2

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import app.auth2.SpacedPair
import org.json.JSONObject
import org.webrtc.IceCandidate

class SingleArgLambdas(private val kind: Int, private val target: Any) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            2 -> {
                val candidate = target as IceCandidate
                (p1 as JSONObject).put("candidate", JSONObject().put("candidate", candidate.sdp).put("sdpMid", candidate.sdpMid).put("sdpMLineIndex", candidate.sdpMLineIndex))
            }
            7 -> {
                // The whole text shifts sideways by the slice's offset (dp).
                val layer = p1 as GraphicsLayerScope
                layer.translationX = (target as SpacedPair).spacing * layer.density
            }
            else -> {
                // Draws only the horizontal band between the triple's two height fractions.
                @Suppress("UNCHECKED_CAST")
                val band = target as Triple<Float, Float, Float>
                val scope = p1 as ContentDrawScope
                scope.clipRect(top = scope.size.height * band.second, bottom = scope.size.height * band.third) { scope.drawContent() }
            }
        }
        return Unit
    }
}
