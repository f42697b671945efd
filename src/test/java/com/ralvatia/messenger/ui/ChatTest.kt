package com.ralvatia.messenger.ui

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralvatia.messenger.App
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.WebSocket
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/** The open chat as a user meets it: MainActivity opened on a chat with another user driven over the server's API. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h800dp")
class ChatTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = StandInServer(0)
    private val app get() = App.instance
    private val http by lazy { server.trust(OkHttpClient.Builder()).build() }
    private val sockets = ArrayList<WebSocket>()

    private fun Other(login: String, name: String) = OtherUser(server, http, sockets, login, name).connect()

    private fun OtherUser.waitFor(t: String, test: (JSONObject) -> Boolean = { true }) = compose.waitUntil(30_000) { got(t, test).isNotEmpty() }

    @Before
    fun signIn() {
        app.http = server.trust(OkHttpClient.Builder()).build()
        assertNull(runBlocking { app.authenticate(server.address(), true, "erin", "secret1", server.createInvite(), "Erin", null) })
    }

    @After
    fun stop() {
        sockets.forEach { it.cancel() }
        server.close()
    }

    private fun openChat(peer: OtherUser): ActivityScenario<MainActivity> {
        val scenario = ActivityScenario.launch<MainActivity>(Intent().setClassName(app, "com.ralvatia.messenger.ui.OpenChat").putExtra("peer", peer.id))
        compose.waitUntil(30_000) { compose.onAllNodesWithTag("chat_screen").fetchSemanticsNodes().isNotEmpty() }
        return scenario
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun waitForText(text: String) = compose.waitUntil(30_000) { shown(text) }

    private fun type(text: String) = compose.onNodeWithTag("message_input").performTextInput(text)

    @Test
    fun openingAChatLoadsItsHistory() {
        val bob = Other("bob", "Bob")
        bob.send("первое")
        bob.send("второе")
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
            compose.onNodeWithTag("send").performClick()
            type("  привет, Боб ")
            compose.onNodeWithTag("send").performClick()
            waitForText("привет, Боб")
            bob.waitFor("msg")
            compose.waitForIdle()
            assertEquals(1, bob.got("msg").size)
            assertEquals(app.store().myUserId(), bob.got("msg")[0].getJSONObject("msg").getLong("from"))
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
            bob.waitFor("typing") { it.getLong("from") == app.store().myUserId() }
            bob.socket.send(JSONObject().put("t", "typing").put("to", app.store().myUserId()).toString())
            waitForText("печатает…")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
            compose.waitUntil(30_000) { !shown("печатает…") }
        }
    }

    @Test
    fun theOpenChatIsMarkedReadAndThePeersReadShowsOnMyMessage() {
        val bob = Other("bob", "Bob")
        openChat(bob).use {
            compose.waitUntil(30_000) { app.store().messagesByPeer.value.containsKey(bob.id) }
            bob.send("прочти")
            waitForText("прочти")
            bob.waitFor("read") { it.getLong("user") == app.store().myUserId() && it.getLong("peer") == bob.id }
            type("прочитал")
            compose.onNodeWithTag("send").performClick()
            bob.waitFor("msg") { it.getJSONObject("msg").getLong("from") == app.store().myUserId() }
            waitForText(" ✓")
            val id = bob.got("msg") { it.getJSONObject("msg").getLong("from") == app.store().myUserId() }[0].getJSONObject("msg").getLong("id")
            bob.socket.send(JSONObject().put("t", "read").put("peer", app.store().myUserId()).put("upTo", id).toString())
            waitForText("✓✓")
        }
    }
}
