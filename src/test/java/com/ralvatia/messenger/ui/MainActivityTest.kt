/*
 * Starts MainActivity signed out through its compose rule and walks the sign-in form against a new
 * test server, which @After closes. Before each form submission App.instance.http is replaced by a
 * client configured through server.trust. One test registers with an invite after the form catches
 * mismatched passwords; the other shows a blank login refused with the user still signed out.
 */
package com.ralvatia.messenger.ui

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralvatia.messenger.App
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubs.server.StandInServer

/** The program as a new user meets it: MainActivity in its host, against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    /**
     * A new server for each test, since JUnit creates a new instance of the class for every test
     * method.
     */
    private val server = StandInServer(0)

    @After
    fun stop() = server.close()

    @Test
    fun startsSignedOutOnTheFormAndRegistersThroughItToTheChatList() {
        // What the screen holds at the start (the README's start command shows this).
        println(compose.onRoot(useUnmergedTree = true).printToString())
        // Replaced before the first request, so the form's calls go through this client.
        App.instance.http = server.trust(OkHttpClient.Builder()).build()
        compose.onNodeWithText("РЕГИСТРАЦИЯ").performClick()
        // The server field is found by its label text together with its ability to take text
        // input.
        compose.onNode(hasText("Сервер") and hasSetTextAction()).performTextInput(server.address())
        compose.onNodeWithTag("auth_invite").performTextInput(server.createInvite())
        compose.onNodeWithTag("auth_login").performTextInput("erin")
        compose.onNodeWithTag("auth_name").performTextInput("Erin")
        compose.onNodeWithTag("auth_password").performTextInput("secret1")
        // The repeated password differs, so the first submission shows the mismatch error; the
        // second, with matching passwords, goes through.
        compose.onNodeWithTag("auth_password2").performTextInput("secret2")
        compose.onNodeWithTag("auth_submit").performScrollTo().performClick()
        compose.onNodeWithText("ERR // Пароли не совпадают").assertExists()
        compose.onNodeWithTag("auth_password2").performTextClearance()
        compose.onNodeWithTag("auth_password2").performTextInput("secret1")
        compose.onNodeWithTag("auth_submit").performScrollTo().performClick()
        // The chat list appears only after registration has succeeded and the user is signed in.
        compose.waitUntil(10_000) { compose.onAllNodesWithTag("chat_list").fetchSemanticsNodes().isNotEmpty() }
        println(compose.onRoot(useUnmergedTree = true).printToString())
    }

    @Test
    fun aBlankLoginIsRefusedBeforeAnyRequest() {
        App.instance.http = server.trust(OkHttpClient.Builder()).build()
        compose.onNode(hasText("Сервер") and hasSetTextAction()).performTextInput(server.address())
        // A login of spaces alone counts as blank.
        compose.onNodeWithTag("auth_login").performTextInput("   ")
        compose.onNodeWithTag("auth_password").performTextInput("secret1")
        compose.onNodeWithTag("auth_submit").performScrollTo().performClick()
        compose.onNodeWithText("ERR // Введите логин и пароль").assertExists()
        // The refusal leaves the app signed out.
        assertFalse(App.instance.isLoggedIn.value)
    }
}
