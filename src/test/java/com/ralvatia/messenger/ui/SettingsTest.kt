package com.ralvatia.messenger.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.PowerManager
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.lifecycle.Lifecycle
import app.auth2.BitmapLoader
import app.chat.EncryptionState
import app.chat.Message
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.test.assertIsEnabled
import prefs.Prefs
import androidx.compose.ui.test.hasSetTextAction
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
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import v1.Encryptor

/** The settings screen as a signed-in user meets it: opened from the chat list of MainActivity. */
@RunWith(AndroidJUnit4::class)
class SettingsTest : SignedInTest() {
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
        // Each call exports a fresh Encryptor's keys, so each sign-in presents a new key set.
        val body = JSONObject().put("login", "erin").put("password", password).put("device", "test")
            .put("keys", Encryptor.create().exportKeys())
        val request = Request.Builder().url("https://${server.address()}/api/login")
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        // use closes the response once its status code has been read.
        return app.http.newCall(request).execute().use { it.code }
    }

    @Test
    fun theScreenOpensFromTheListWithTheProfileAndSystemInfo() {
        openSettings().use {
            waitForText("Erin")
            compose.onNodeWithText("профиль", substring = true, useUnmergedTree = true).assertExists()
            compose.onNodeWithText(app.packageName, useUnmergedTree = true).assertExists()
            // "<" leads back to the chat list.
            compose.onNodeWithText("<").performClick()
            waitForTag("chat_list")
        }
    }

    @Test
    fun anEmptyNameIsRefusedAndANewNameIsSaved() {
        openSettings().use {
            compose.onNodeWithText("изменить имя").performClick()
            waitForText("Имя")
            // Clears the dialog's only text field; saving the empty name brings up "Введите имя"
            // (enter a name).
            compose.onNode(hasSetTextAction()).performTextClearance()
            compose.onNodeWithText("Сохранить").performClick()
            waitForText("Введите имя")
            compose.onNode(hasSetTextAction()).performTextInput("Эрин")
            compose.onNodeWithText("Сохранить").performClick()
            waitForText("Эрин")
            // The dialog must have closed before the stored name is checked.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Сохранить").fetchSemanticsNodes().isEmpty() }
            assertEquals("Эрин", app.chatStore.self.value?.name)
        }
    }

    @Test
    fun mismatchedPasswordsAndAWrongCurrentOneAreRefusedAndAChangedPasswordSignsIn() {
        openSettings().use {
            compose.onNodeWithText("сменить пароль").performClick()
            waitForTag("old_password")
            compose.onNodeWithTag("old_password").performTextInput("nottheold")
            compose.onNodeWithTag("new_password").performTextInput("secret2")
            // The new and repeated passwords differ, so saving shows the mismatch message.
            compose.onNodeWithTag("repeat_password").performTextInput("secret3")
            compose.onNodeWithText("Сохранить").performClick()
            waitForText("Пароли не совпадают")
            compose.onNodeWithTag("repeat_password").performTextClearance()
            compose.onNodeWithTag("repeat_password").performTextInput("secret2")
            // The server refuses the wrong current password: its message, no confirmation, the form stays usable.
            compose.onNodeWithText("Сохранить").performClick()
            until("the refusal") { ShadowToast.getTextOfLatestToast() == "Неверный текущий пароль" }
            compose.onNodeWithText("Сохранить").assertIsEnabled()
            assertTrue(compose.onAllNodesWithText("Пароль изменён").fetchSemanticsNodes().isEmpty())
            // After the refusal the old password still signs in.
            assertEquals(200, signInCode("secret1"))
            compose.onNodeWithTag("old_password").performTextClearance()
            compose.onNodeWithTag("old_password").performTextInput("secret1")
            compose.onNodeWithText("Сохранить").performClick()
            waitForText("Пароль изменён")
            compose.onNodeWithText("OK").performClick()
            // Once changed, the new password signs in and the old one gets 403.
            assertEquals(200, signInCode("secret2"))
            assertEquals(403, signInCode("secret1"))
        }
    }

    @Test
    fun aNameOrPasswordChangeWithoutConnectionComesBackAsItsMessage() {
        // The server is closed first, so both calls fail: updateName reports through a toast
        // posted to the main looper, while changePassword returns its message.
        server.close()
        runBlocking { app.updateName("Эрин") }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Ошибка: "))
        assertTrue(runBlocking { app.changePassword("secret1", "secret2") }!!.startsWith("Ошибка: "))
    }

    @Test
    fun aChosenVideoPresetIsKeptAndShownWhenTheScreenOpensAgain() {
        openSettings().use {
            // Choosing the preset stores "720" under videoQuality, and reopening the screen shows
            // it again.
            compose.onNodeWithText("ВЫСОКОЕ — 720P").performScrollTo().performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithText("720", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        }
        assertEquals("720", app.prefs.sp.getString("videoQuality", null))
        openSettings().use {
            compose.waitUntil(10_000) { compose.onAllNodesWithText("720", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun aPickedPhotoIsUploadedAsTheNewAvatar() {
        val photo = Uri.parse("content://photos/1")
        // A 640 by 480 PNG made with ImageIO on the JVM, served as the picked photo.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        openSettings().use { scenario ->
            compose.onNodeWithText("сменить аватар").performClick()
            scenario.onActivity { activity ->
                val picker = shadowOf(activity).nextStartedActivityForResult
                assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
                shadowOf(activity.contentResolver).registerInputStream(photo, png.inputStream())
                shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(photo))
            }
            // The upload runs in the app's scope on the main looper.
            compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); (app.chatStore.self.value?.avatar ?: 0) > 0 }
            // By the time the avatar version is above zero, the bitmap cache holds the picture
            // under the user's id and that version.
            assertNotNull(BitmapLoader.getCached(app.chatStore.myUserId(), app.chatStore.self.value!!.avatar))
        }
    }

    @Test
    fun aFriendsAvatarInTheListIsDownloadedOnceThenReadFromTheCache() {
        // Frank is registered without a socket; the list only collects sockets to close.
        val frank = OtherUser(server, app.http, mutableListOf(), "frank", "Frank")
        // Uploads three bytes as a JPEG; the reply's "avatar" field gives the version that names
        // the cached file.
        val upload = Request.Builder().url("https://${server.address()}/api/avatar").header("Authorization", "Bearer ${frank.token}")
            .post(byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType())).build()
        val version = app.http.newCall(upload).execute().use { JSONObject(it.body!!.string()).getLong("avatar") }
        // Frank befriends the signed-in user, whose id is read from prefs under "userId".
        val befriend = Request.Builder().url("https://${server.address()}/api/friends").header("Authorization", "Bearer ${frank.token}")
            .post(JSONObject().put("user", app.prefs.sp.getLong("userId", 0)).put("add", true).toString().toRequestBody("application/json".toMediaType())).build()
        app.http.newCall(befriend).execute().close()
        // Two launches: each waits until the initial "F" gives way to the picture, then the
        // in-memory cache is cleared, so the second launch has only the file in cacheDir to fall
        // back on.
        repeat(2) {
            ActivityScenario.launch(MainActivity::class.java).use {
                waitForTag("chat_${frank.id}")
                // The initial gives way to the picture.
                compose.waitUntil(10_000) { compose.onAllNodesWithText("F", useUnmergedTree = true).fetchSemanticsNodes().isEmpty() }
            }
            assertTrue(File(app.cacheDir, "avatars/${frank.id}_$version.jpg").exists())
            BitmapLoader.cache.evictAll()
        }
        // One download across both launches shows that the second read came from the file.
        assertEquals(1, server.avatarDownloads())
    }

    @Test
    fun theBackgroundSetupOpensWhatIsMissingAndFollowsWhatWasAllowed() {
        openSettings().use { scenario ->
            waitForText("✗ без ограничений батареи")
            compose.onNodeWithTag("setup_action").performScrollTo().performClick()
            // The first item still to be allowed opens the full-screen-intent settings page.
            assertEquals("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT", shadowOf(app).nextStartedActivity.action)
            shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
            // After battery optimizations are marked ignored, stepping back to STARTED and forward
            // to RESUMED is followed by the screen showing the check mark.
            scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
            waitForText("✓ без ограничений батареи")
        }
    }

    @Test
    fun theSwitchesAreKeptAcrossRestarts() {
        openSettings().use {
            compose.onNodeWithText("работать в фоне").performScrollTo().performClick()
            compose.onNodeWithText("отправлять отчёты о сбоях").performScrollTo().performClick()
        }
        val kept = Prefs(app)
        // Expected order: runInBackground, isSyncEnabled, reportsEnabled, read back from a new
        // Prefs over the same storage.
        assertEquals(listOf(false, true, false), listOf(kept.runInBackground(), kept.isSyncEnabled(), kept.reportsEnabled()))
        openSettings().use {
            compose.onNode(isToggleable() and hasParent(hasText("работать в фоне"))).performScrollTo().assertIsOff()
            compose.onNode(isToggleable() and hasParent(hasText("синхронизировать устройства"))).assertIsOn()
        }
    }

    @Test
    fun signingOutAfterTheDialogReturnsToTheSignInFormAndDropsTheOutbox() {
        // An unsent message is put in the outbox under "c1" and saved, so sign-out has something
        // to drop.
        app.chatStore.outbox["c1"] = Message(0L, app.chatStore.myUserId(), 2L, "e2e", "не ушло", null, "c1", 1L, true, null, EncryptionState.E2E, 0)
        app.chatStore.saveOutbox()
        openSettings().use {
            compose.onNodeWithTag("logout").performScrollTo().performClick()
            waitForText("Выйти из аккаунта?")
            compose.onNodeWithText("Выйти").performClick()
            waitForTag("auth_login")
            // After sign-out the token is gone and the outbox is stored as an empty JSON array.
            assertNull(app.prefs.token())
            assertEquals("[]", app.prefs.sp.getString("outbox", null))
        }
    }
}
