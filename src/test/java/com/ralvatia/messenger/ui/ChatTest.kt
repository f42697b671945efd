/*
 * Exercises the open chat screen through MainActivity while OtherUser peers act over their own
 * sockets against the server. A chat is opened through the OpenChat component with the peer's id,
 * and the test waits for the chat_screen tag. Assertions poll the Compose tree for text or read
 * what the peer's socket received through got. Time-limited behaviour (typing notices, directory
 * fetches) is reached by advancing the main Looper's clock with idleFor. One test re-runs
 * App.onCreate to check that the outbox saved in prefs survives a restart.
 */
package com.ralvatia.messenger.ui

import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTouchInput
import androidx.core.app.NotificationCompat
import app.api.ConnectionState
import org.json.JSONArray
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import android.os.Looper
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralvatia.messenger.App
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The open chat as a user meets it: MainActivity opened on a chat with another user driven over the server's API. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h800dp")
class ChatTest : SignedInTest() {

    /**
     * Creates the peer and connects it at once, so its socket records every event sent to it.
     */
    private fun Other(login: String, name: String) = OtherUser(server, http, sockets, login, name).connect()

    /**
     * Polls up to 30 s until the peer's socket has an event of type t that passes test.
     */
    private fun OtherUser.waitFor(t: String, test: (JSONObject) -> Boolean = { true }) = compose.waitUntil(30_000) { got(t, test).isNotEmpty() }

    private fun openChat(peer: OtherUser): ActivityScenario<MainActivity> {
        // Launched through the OpenChat component with the peer's id as extra "peer", then held
        // until the chat screen is in the tree.
        val scenario = ActivityScenario.launch<MainActivity>(Intent().setClassName(app, "com.ralvatia.messenger.ui.OpenChat").putExtra("peer", peer.id))
        compose.waitUntil(30_000) { compose.onAllNodesWithTag("chat_screen").fetchSemanticsNodes().isNotEmpty() }
        return scenario
    }

    /**
     * Substring and unmerged tree, so text inside a bubble or next to a status mark still matches.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun waitForText(text: String) = until { shown(text) }

    /**
     * performTextInput adds to whatever the field already holds.
     */
    private fun type(text: String) = compose.onNodeWithTag("message_input").performTextInput(text)

    @Test
    fun openingAChatLoadsItsHistory() {
        val bob = Other("bob", "Bob")
        bob.send("первое")
        bob.send("второе")
        // Holds until Bob has both messages with a cid, so the history exists before the chat
        // opens.
        bob.waitFor("msg") { it.getJSONObject("msg").optString("cid").isNotEmpty() && bob.got("msg").size >= 2 }
        openChat(bob).use {
            waitForText("первое")
            waitForText("второе")
        }
    }

    @Test
    fun aTextIsSentAndABlankOneIsNot() {
        val bob = Other("bob", "Bob")
        openChat(bob).use {
            type("   ")
            // A blank text must send nothing; only the later message reaches Bob.
            compose.onNodeWithTag("send").performClick()
            type("  привет, Боб ")
            compose.onNodeWithTag("send").performClick()
            // The trimmed text is shown.
            waitForText("привет, Боб")
            bob.waitFor("msg")
            // Lets any second send finish before counting, so exactly one msg is checked.
            compose.waitForIdle()
            assertEquals(1, bob.got("msg").size)
            assertEquals(app.chatStore.myUserId(), bob.got("msg")[0].getJSONObject("msg").getLong("from"))
        }
    }

    @Test
    fun aMessageFromThePeerShowsInTheOpenChat() {
        val bob = Other("bob", "Bob")
        openChat(bob).use {
            bob.send("ты здесь?")
            waitForText("ты здесь?")
        }
    }

    @Test
    fun typingIsSentAndThePeersTypingShowsForFiveSeconds() {
        val bob = Other("bob", "Bob")
        openChat(bob).use {
            // A notice goes out at most every 3 s of the device's uptime, which starts near 0 here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            type("пи")
            bob.waitFor("typing") { it.getLong("from") == app.chatStore.myUserId() }
            // Bob's typing notice addressed to me.
            bob.socket.send(JSONObject().put("t", "typing").put("to", app.chatStore.myUserId()).toString())
            waitForText("печатает…")
            // Six seconds is past the five-second display, so the label must go.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
            compose.waitUntil(30_000) { !shown("печатает…") }
        }
    }

    @Test
    fun theOpenChatIsMarkedReadAndThePeersReadShowsOnMyMessage() {
        val bob = Other("bob", "Bob")
        openChat(bob).use {
            // Waits for the history to load, so Bob's message lands in a loaded list.
            compose.waitUntil(30_000) { app.chatStore.messagesByPeer.value.containsKey(bob.id) }
            bob.send("прочти")
            waitForText("прочти")
            // The open chat marks Bob's message read, and the server relays that read to Bob.
            bob.waitFor("read") { it.getLong("user") == app.chatStore.myUserId() && it.getLong("peer") == bob.id }
            type("прочитал")
            compose.onNodeWithTag("send").performClick()
            bob.waitFor("msg") { it.getJSONObject("msg").getLong("from") == app.chatStore.myUserId() }
            // One check once the server has my message.
            waitForText(" ✓")
            val id = bob.got("msg") { it.getJSONObject("msg").getLong("from") == app.chatStore.myUserId() }[0].getJSONObject("msg").getLong("id")
            // Bob reads up to my message's id, which turns the mark into two checks.
            bob.socket.send(JSONObject().put("t", "read").put("peer", app.chatStore.myUserId()).put("upTo", id).toString())
            waitForText("✓✓")
        }
    }

    /**
     * Whole-text match, so "в сети" does not also match "не в сети".
     */
    private fun shownExactly(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /**
     * The first matching node's top edge in root coordinates, used to compare vertical order.
     */
    private fun top(text: String) = compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes()[0].boundsInRoot.top

    @Test
    fun scrollingUpLoadsTheOlderPage() {
        val bob = Other("bob", "Bob")
        // Sixty messages numbered 0 to 59.
        repeat(60) { bob.send("старое $it.") }
        bob.waitFor("msg") { bob.got("msg").size >= 60 }
        openChat(bob).use {
            waitForText("старое 59.")
            // The first load takes the newest 50; the top of the list asks for the ones before them.
            assertEquals(50, app.chatStore.messagesByPeer.value[bob.id]!!.size)
            // Scrolling to index 50 reaches the top of the 50 loaded rows, which requests the 10
            // older ones.
            compose.onNodeWithTag("messages").performScrollToIndex(50)
            compose.waitForIdle()
            until { app.chatStore.messagesByPeer.value[bob.id]!!.size == 60 }
            compose.onNodeWithTag("messages").performScrollToIndex(60)
            waitForText("старое 0.")
        }
    }

    @Test
    fun theOutboxIsKeptAcrossARestartResentAndARejectMarksTheMessageFailed() {
        val bob = Other("bob", "Bob")
        openChat(bob).use {
            until { app.chatStore.messagesByPeer.value.containsKey(bob.id) }
            // Every message is refused with this text until the refusal is turned off below.
            server.refuseMessages("Отклонено сервером")
            type("не пройдёт")
            compose.onNodeWithTag("send").performClick()
            waitForText("не пройдёт")
            // The failed mark on the refused message, with the server's reason shown as a toast.
            waitForText(" !")
            assertEquals("Отклонено сервером", ShadowToast.getTextOfLatestToast())
            server.refuseMessages(null)
            // Offline, a message waits in the saved outbox.
            app.connection.shouldConnect = false
            app.connection.socket!!.cancel()
            until { app.connection.state.value != ConnectionState.ONLINE }
            type("из очереди")
            compose.onNodeWithTag("send").performClick()
            // The pending mark on a message still in the outbox.
            waitForText(" …")
            assertTrue(app.prefs.sp.getString("outbox", "")!!.contains("из очереди"))
        }
        // The process starting again: App builds its stores from what was saved (its client is the pinned one, so the
        // attempt it starts is dropped and the test's client connects).
        app.onCreate()
        app.http = http
        // Dropping the old socket before connect, so the test's client opens the new one.
        app.connection.socket = null
        app.connection.connect()
        until { app.chatStore.ready.value == true }
        bob.waitFor("msg") { it.getJSONObject("msg").getLong("from") == app.chatStore.myUserId() }
        // Delivered: the outbox is empty in memory and saved as an empty JSON array.
        until { app.chatStore.outbox.isEmpty() && app.prefs.sp.getString("outbox", "") == "[]" }
        // Only the queued message reaches Bob; the one refused earlier is not resent.
        assertEquals(1, bob.got("msg") { it.getJSONObject("msg").getLong("from") == app.chatStore.myUserId() }.size)
    }

    @Test
    fun aMessageInTheBackgroundIsNotifiedAndTheNotificationOpensItsChat() {
        val bob = Other("bob", "Bob")
        until { app.chatStore.ready.value == true }
        bob.send("ты где?")
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The notification id comes from the peer id: peer 123456 gives 23456 + 1000 = 24456.
        val id = (bob.id % 100000).toInt() + 1000
        until { manager.getNotification(id) != null }
        val notification = manager.getNotification(id)
        assertEquals("messages", notification.channelId)
        val style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification)!!
        assertEquals("ты где?", style.messages.single().text)
        assertEquals("Bob", style.messages.single().person!!.name)
        // Launches the intent saved in the notification's PendingIntent, as a tap would.
        ActivityScenario.launch<MainActivity>(shadowOf(notification.contentIntent).savedIntent).use {
            waitForText("ты где?")
            compose.onNodeWithTag("chat_screen").assertExists()
            // Opening the chat takes its notification away.
            assertNull(manager.getNotification(id))
        }
    }

    @Test
    fun thePeersPresenceShowsAndAnUnknownUserIsFetchedFromTheDirectory() {
        // Not connected yet, so the chat first shows Bob as offline.
        val bob = OtherUser(server, http, sockets, "bob", "Bob")
        openChat(bob).use {
            compose.waitUntil(30_000) { shownExactly("не в сети") }
            bob.connect()
            compose.waitUntil(30_000) { shownExactly("в сети") }
            // A "users" event replaces the known users: Bob is no longer among them.
            server.push(app.chatStore.myUserId(), JSONObject().put("t", "users").put("users", JSONArray()))
            compose.waitUntil(30_000) { !shown("Bob") }
            // His next presence names an unknown user, so the directory is fetched (at most every 5 s of uptime).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            // Bob's disconnect brings a presence with a last-seen time for a user the app no
            // longer knows.
            bob.socket.close(1000, null)
            waitForText("был(а) в сети в ")
            waitForText("Bob")
        }
    }

    @Test
    fun theListHasDateLinesAndCallRows() {
        val bob = Other("bob", "Bob")
        val me = app.chatStore.myUserId()
        // Both calls are stored 86,400,000 ms (24 hours) ago, so they fall under yesterday's date
        // line.
        server.storeCall(bob.id, me, JSONObject().put("status", "missed").put("video", false), System.currentTimeMillis() - 86_400_000)
        server.storeCall(bob.id, me, JSONObject().put("status", "answered").put("duration", 65), System.currentTimeMillis() - 86_400_000)
        bob.send("сегодня пишу")
        // Waits until Bob's message is stored as type e2e before opening.
        bob.waitFor("msg") { it.getJSONObject("msg").optString("type") == "e2e" }
        openChat(bob).use {
            waitForText("сегодня пишу")
            waitForText("Пропущенный звонок")
            // Only a missed call is shown; each day starts with its date line.
            assertTrue(!shown("Входящий звонок"))
            // Top edges must run: yesterday's line, the missed call, today's line, then today's
            // message.
            assertTrue(top("Вчера") < top("Пропущенный звонок"))
            assertTrue(top("Пропущенный звонок") < top("Сегодня"))
            assertTrue(top("Сегодня") < top("сегодня пишу"))
        }
    }

    @Test
    fun aMessagesTextIsCopiedFromItsMenu() {
        val bob = Other("bob", "Bob")
        openChat(bob).use {
            bob.send("скопируй меня")
            waitForText("скопируй меня")
            // A long press opens the message menu with its copy item.
            compose.onNodeWithText("скопируй меня").performTouchInput { longClick() }
            compose.onNodeWithText("Копировать").performClick()
            val clipboard = app.getSystemService(ClipboardManager::class.java)!!
            assertEquals("скопируй меня", clipboard.primaryClip!!.getItemAt(0).text.toString())
            // Polled, since the toast may appear after the clipboard is set.
            until { ShadowToast.getTextOfLatestToast() == "Текст скопирован" }
        }
    }
}
