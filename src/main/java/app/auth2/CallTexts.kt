/*
 * Builds the Russian user-facing strings for call entries, presence, key-change warnings and
 * security notices. The formatters share one Russian locale. All time conversions use the device's
 * default zone, so the same timestamp can give different text on devices set to different zones.
 * Each function is pure apart from reading the clock and zone, so callers may run them on every
 * recomposition.
 */
package app.auth2

import app.chat.Message
import app.chat.User
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

@JvmField
val locale = Locale("ru")
val timeFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm", locale)
val dayMonthFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMMM", locale)
val dateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMMM yyyy", locale)
val shortDateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yy", locale)

/**
 * A null meta or a missing status falls to the missed / no-answer wording. For example, status
 * "answered", incoming, video and duration 75 gives "Входящий видеозвонок · 1:15". A zero duration
 * drops the suffix.
 */
fun callStatusText(m: Message, incoming: Boolean): String {
    val meta = m.meta
    val video = meta?.optBoolean("video") == true
    val kind = if (video) "видеозвонок" else "звонок"
    val status = meta?.optString("status").orEmpty()
    return when (status) {
        "answered" -> {
            val dir = if (incoming) "Входящий " else "Исходящий "
            val sec = meta?.optInt("duration") ?: 0
            dir + kind + if (sec > 0) " · " + formatDuration(sec) else ""
        }
        "rejected" -> if (incoming) "Отклонённый $kind" else "${kind.replaceFirstChar { it.uppercase() }} отклонён"
        else -> if (incoming) "Пропущенный $kind" else "${kind.replaceFirstChar { it.uppercase() }} без ответа"
    }
}

/**
 * Uses hours only when nonzero, so 3725 gives "1:02:05" and 75 gives "1:15".
 */
fun formatDuration(seconds: Int): String {
    val h = seconds / 3600
    val m = (seconds % 3600) / 60
    val s = seconds % 60
    return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
}

fun epochMillisToDate(epochMillis: Long): LocalDate =
    Instant.ofEpochMilli(epochMillis).atZone(ZoneId.systemDefault()).toLocalDate()

fun formatTime(epochMillis: Long): String =
    Instant.ofEpochMilli(epochMillis).atZone(ZoneId.systemDefault()).format(timeFormat)

/**
 * The branch order matters: a bot is never shown as online, and a lastSeen of 0 or below means no
 * known time. Only today and yesterday show a clock time. Older dates show day and month without
 * the year.
 */
fun presenceText(user: User): String = when {
    user.bot -> "ИИ-ассистент"
    user.online -> "в сети"
    user.lastSeen <= 0L -> "не в сети"
    else -> {
        val date = epochMillisToDate(user.lastSeen)
        val today = LocalDate.now()
        when (date) {
            today -> "был(а) в сети в ${formatTime(user.lastSeen)}"
            today.minusDays(1) -> "был(а) в сети вчера в ${formatTime(user.lastSeen)}"
            else -> "был(а) в сети ${date.format(dayMonthFormat)}"
        }
    }
}

/**
 * The device count picks singular or plural wording, and own adds the possessive.
 */
fun keyChangedNotice(devices: List<*>, label: String, own: Boolean): String {
    val fp = devices.joinToString { "«$label»" }
    return if (devices.size == 1)
        "Ключ ${if (own) "вашего " else ""}устройства $fp изменился — сообщения с него не принимаются. Сверьте код безопасности."
    else
        "Ключи ${if (own) "ваших " else ""}устройств $fp изменились — сообщения с них не принимаются. Сверьте код безопасности."
}

fun keyChangedText(devices: List<*>, label: String?, own: Boolean) = keyChangedNotice(devices, "$label", own)

/**
 * Picks text by the ordinal of m.sec, so reordering that enum changes the mapping. Ordinals
 * outside 3–8 give an empty string.
 */
fun securityNotice(m: Message): String = when (m.sec.ordinal) {
    3 -> "\uD83D\uDD12 Зашифровано для других устройств — здесь прочитать нельзя"
    4 -> "\uD83D\uDD12 Проверка отправителя…"
    5 -> "⚠ Не удалось проверить отправителя"
    6 -> "⚠ Ключ устройства отправителя изменился — сообщение не принято"
    7 -> "\uD83D\uDD12 Сообщение не прошло проверку подлинности"
    8 -> "⚠ Неподдерживаемое сообщение"
    else -> ""
}
