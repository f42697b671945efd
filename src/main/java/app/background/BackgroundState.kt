package app.background

/** An update the server offers: its version code, name (primary) and download link (secondary). */
class BackgroundState(val code: Int, name: String, url: String) {
    @JvmField val primary = name
    @JvmField val secondary = url
}
