// The chat-row text of a message under the name PanelContent calls: its shown text.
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
}
