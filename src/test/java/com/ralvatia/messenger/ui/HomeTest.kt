/*
 * Runs MainActivity after sign-in through what a user meets first: an OpenChat intent that
 * survives recreation, the permission requests, the chat list's previews, unread counts, order and
 * typing mark, people search, and the background-delivery hint. Other users are registered over
 * HTTP, and only those that send messages or typing events connect a socket. Waits use
 * compose.waitUntil with ten seconds, while the typing mark's lapse is driven by moving the main
 * looper's clock forward.
 */
package com.ralvatia.messenger.ui

import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.CAMERA
import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.RECORD_AUDIO
import android.content.Intent
import android.os.Looper
import java.time.Duration
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The signed-in screens as a user meets them: MainActivity started after sign-in, other users driven over the server's API. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h800dp")
class HomeTest : SignedInTest() {

    /**
     * Does not connect; tests that send call connect themselves.
     */
    private fun Other(login: String, name: String) = OtherUser(server, http, sockets, login, name)

    /**
     * Without an intent the activity starts as from the launcher; with one, it starts with that
     * intent's component and extras.
     */
    private fun launch(intent: Intent? = null): ActivityScenario<MainActivity> =
        if (intent == null) ActivityScenario.launch(MainActivity::class.java) else ActivityScenario.launch(intent)

    private fun waitForTag(tag: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithTag(tag, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun startsSignedInOnTheListAndAnOpenChatIntentOpensAChatThatSurvivesRecreation() {
        val bob = Other("bob", "Bob")
        launch().use { waitForTag("chat_list") }
        // The OpenChat component is named by class name and given the peer's id as the "peer"
        // extra.
        val open = Intent().setClassName(app, "com.ralvatia.messenger.ui.OpenChat").putExtra("peer", bob.id)
        launch(open).use { scenario ->
            waitForTag("chat_screen")
            waitForText("Bob")
            // Recreation must keep the open chat, and "назад" (back) must still return to the
            // list.
            scenario.recreate()
            waitForTag("chat_screen")
            compose.onNodeWithContentDescription("назад").performClick()
            waitForTag("chat_list")
        }
    }

    /**
     * Reads the activity's last permission request; the !! fails the test if none was made.
     */
    private fun asked(activity: MainActivity) = shadowOf(activity).lastRequestedPermission!!.requestedPermissions.toList()

    @Test
    fun asksForTheCallAndNotificationPermissionsAfterSignIn() {
        launch().use { scenario ->
            waitForTag("chat_list")
            // Lets the screen settle so the permission request has been made before it is read.
            compose.waitForIdle()
            // The once-per-install prompt comes last on the first start.
            scenario.onActivity { assertEquals(listOf(POST_NOTIFICATIONS, RECORD_AUDIO), asked(it)) }
            // Later starts ask only for what calls need.
            scenario.recreate()
            waitForTag("chat_list")
            compose.waitForIdle()
            // Later starts drop POST_NOTIFICATIONS and ask for RECORD_AUDIO, CAMERA and
            // BLUETOOTH_CONNECT.
            scenario.onActivity { assertEquals(listOf(RECORD_AUDIO, CAMERA, BLUETOOTH_CONNECT), asked(it)) }
        }
    }

    /**
     * The count must be a text node whose parent carries the tag unread_<user id>.
     */
    private fun unread(user: OtherUser, count: String) =
        compose.onNode(hasText(count) and hasParent(hasTestTag("unread_${user.id}")), useUnmergedTree = true).assertExists()

    /**
     * The top edge in root coordinates; a smaller value means higher on the screen.
     */
    private fun top(tag: String) = compose.onNodeWithTag(tag).fetchSemanticsNode().boundsInRoot.top

    private fun search(query: String) {
        // Clearing first keeps each query from being appended to the last one.
        compose.onNodeWithTag("search").performTextClearance()
        compose.onNodeWithTag("search").performTextInput(query)
    }

    @Test
    fun theListShowsPreviewsUnreadCountsAndTypingNewestFirstAndATapOpensTheChat() {
        val bob = Other("bob", "Bob").connect()
        val carol = Other("carol", "Carol").connect()
        launch().use {
            waitForTag("chat_list")
            bob.send("привет")
            bob.send("как дела?")
            waitForText("как дела?")
            // Bob's two messages give a count of 2; Carol's one message gives 1.
            unread(bob, "2")
            carol.send("здравствуй")
            waitForText("здравствуй")
            unread(carol, "1")
            // Carol wrote last, so her row sits above Bob's.
            assertTrue(top("chat_${carol.id}") < top("chat_${bob.id}"))
            // A raw typing event sent over Bob's socket to the signed-in user.
            bob.socket.send(JSONObject().put("t", "typing").put("to", app.chatStore.myUserId()).toString())
            waitForText("печатает…")
            // The typing mark lapses after five seconds and the preview comes back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
            // Six seconds on, the last message's preview is back in place of the typing mark.
            waitForText("как дела?")
            compose.onNodeWithTag("chat_${bob.id}").performClick()
            waitForTag("chat_screen")
        }
    }

    @Test
    fun theSearchBarFindsKnownUsersByNameOrLoginAndAResultOpensTheChat() {
        val bob = Other("bob", "Bob")
        val carol = Other("carol", "Кэрол")
        launch().use {
            waitForTag("chat_list")
            compose.onNodeWithText("ПОИСК ЛЮДЕЙ", useUnmergedTree = true).assertExists()
            // "кэр" matches Carol's name and "CAR" her login in another case, while Bob matches
            // neither.
            search("кэр")
            waitForTag("found_${carol.id}")
            compose.onNodeWithTag("found_${bob.id}").assertDoesNotExist()
            search("CAR")
            waitForTag("found_${carol.id}")
            compose.onNodeWithTag("found_${bob.id}").assertDoesNotExist()
            search("zzz")
            waitForText("Никого не нашлось. Ищите по имени или логину.")
            // With no results, the keyboard action posts a toast; idling the looper lets it appear
            // before it is read.
            compose.onNodeWithTag("search").performImeAction()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("Никого не нашлось", ShadowToast.getTextOfLatestToast())
            search("bo")
            compose.onNodeWithTag("found_${bob.id}").performClick()
            waitForTag("chat_screen")
            waitForText("Bob")
        }
    }

    @Test
    fun theBackgroundDeliveryHintGoesAwayOnLaterAndStaysAway() {
        val hint = "Чтобы сообщения и звонки приходили"
        launch().use { scenario ->
            waitForText(hint)
            // "ПОЗЖЕ" (later) hides the hint; recreating and then a separate launch show that the
            // choice is kept.
            compose.onNodeWithText("ПОЗЖЕ").performClick()
            compose.waitUntil(5_000) { compose.onAllNodesWithText(hint, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isEmpty() }
            scenario.recreate()
            waitForTag("chat_list")
        }
        launch().use {
            waitForTag("chat_list")
            compose.onNodeWithText(hint, substring = true, useUnmergedTree = true).assertDoesNotExist()
        }
    }
}
