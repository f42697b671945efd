// The chat-row texts of a message under the names PanelContent calls: its shown text and its time.
package app.auth2

import app.chat.Message

object MessageFormat {
    /** A call's status line, a security notice where one applies, otherwise the message text. */
    @JvmStatic
    fun displayText(m: Message, incoming: Boolean): String {
        if (m.kind == "call") return callStatusText(m, incoming)
        val notice = securityNotice(m)
        return notice.ifEmpty { m.text }
    }

    @JvmStatic
    fun formatTime(epochMillis: Long): String = app.auth2.formatTime(epochMillis)
}
