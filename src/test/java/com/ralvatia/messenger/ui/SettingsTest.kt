package com.ralvatia.messenger.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth2.ServerListSync
import app.call.VideoPresets
import com.ralvatia.messenger.App
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubs.server.StandInServer
import v1.Encryptor

/** The settings screen as a signed-in user meets it: opened from the chat list of MainActivity. */
@RunWith(AndroidJUnit4::class)
class SettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = StandInServer(0)
    private val app get() = App.instance

    @Before
    fun signIn() {
        app.http = server.trust(OkHttpClient.Builder()).build()
        assertNull(runBlocking { app.authenticate(server.address(), true, "erin", "secret1", server.createInvite(), "Erin", null) })
    }

    @After
    fun stop() = server.close()

    private fun waitForTag(tag: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithTag(tag, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    private fun openSettings(): ActivityScenario<MainActivity> {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        waitForTag("open_settings")
        compose.onNodeWithTag("open_settings").performClick()
        waitForText("sys://config")
        return scenario
    }

    /** The server's answer to signing in as erin with [password]: its status code. */
    private fun signInCode(password: String): Int {
        val body = JSONObject().put("login", "erin").put("password", password).put("device", "test")
            .put("keys", Encryptor.create().exportKeys())
        val request = Request.Builder().url("https://${server.address()}/api/login")
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        return app.http.newCall(request).execute().use { it.code }
    }

    @Test
    fun theScreenOpensFromTheListWithTheProfileAndSystemInfo() {
        openSettings().use {
            waitForText("Erin")
            compose.onNodeWithText("профиль", substring = true, useUnmergedTree = true).assertExists()
            compose.onNodeWithText(app.packageName, useUnmergedTree = true).assertExists()
            compose.onNodeWithText("<").performClick()
            waitForTag("chat_list")
        }
    }

    @Test
    fun anEmptyNameIsRefusedAndANewNameIsSaved() {
        openSettings().use {
            compose.onNodeWithText("изменить имя").performClick()
            waitForText("Имя")
            compose.onNode(hasSetTextAction()).performTextClearance()
            compose.onNodeWithText("Сохранить").performClick()
            waitForText("Введите имя")
            compose.onNode(hasSetTextAction()).performTextInput("Эрин")
            compose.onNodeWithText("Сохранить").performClick()
            waitForText("Эрин")
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Сохранить").fetchSemanticsNodes().isEmpty() }
            assertEquals("Эрин", app.store().self.value?.name)
        }
    }

    @Test
    fun mismatchedNewPasswordsAreRefusedAndAChangedPasswordSignsIn() {
        openSettings().use {
            compose.onNodeWithText("сменить пароль").performClick()
            waitForTag("old_password")
            compose.onNodeWithTag("old_password").performTextInput("secret1")
            compose.onNodeWithTag("new_password").performTextInput("secret2")
            compose.onNodeWithTag("repeat_password").performTextInput("secret3")
            compose.onNodeWithText("Сохранить").performClick()
            waitForText("Пароли не совпадают")
            compose.onNodeWithTag("repeat_password").performTextClearance()
            compose.onNodeWithTag("repeat_password").performTextInput("secret2")
            compose.onNodeWithText("Сохранить").performClick()
            waitForText("Пароль изменён")
            compose.onNodeWithText("OK").performClick()
            assertEquals(200, signInCode("secret2"))
            assertEquals(403, signInCode("secret1"))
        }
    }

    @Test
    fun aChosenVideoPresetIsKeptAndShownWhenTheScreenOpensAgain() {
        val chosen = mutableStateOf("auto")
        ServerListSync(VideoPresets.findPresetByKey("720"), app, chosen).invoke()
        assertEquals("720", chosen.value)
        openSettings().use {
            compose.waitUntil(10_000) { compose.onAllNodesWithText("720", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun signingOutAfterTheDialogReturnsToTheSignInForm() {
        openSettings().use {
            compose.onNodeWithTag("logout").performScrollTo().performClick()
            waitForText("Выйти из аккаунта?")
            compose.onNodeWithText("Выйти").performClick()
            waitForTag("auth_login")
            assertNull(app.prefs().token())
        }
    }
}
