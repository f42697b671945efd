package com.ralvatia.messenger.call

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.call.CallState
import com.ralvatia.messenger.App
import com.ralvatia.messenger.ui.CallActivity
import com.ralvatia.messenger.ui.MainActivity
import com.ralvatia.messenger.ui.OtherUser
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import stubs.server.StandInServer
import v1.CryptoUtils
import v1.Success

/** Calls between the signed-in user and another user driven over its socket with its own keys for the call envelopes. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h800dp")
class CallTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = StandInServer(0)
    private val app get() = App.instance
    private val calls get() = app.calls()
    private val http by lazy { server.trust(OkHttpClient.Builder()).build() }
    private val sockets = ArrayList<WebSocket>()
    private val me get() = app.store().myUserId()

    @Before
    fun signIn() {
        app.http = server.trust(OkHttpClient.Builder()).build()
        assertNull(runBlocking { app.authenticate(server.address(), true, "erin", "secret1", server.createInvite(), "Erin", null) })
        shadowOf(app).grantPermissions(RECORD_AUDIO, CAMERA)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, true)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_RINGTONE_URI), ShadowMediaPlayer.MediaInfo(60_000, 0))
    }

    @After
    fun stop() {
        sockets.forEach { it.cancel() }
        server.close()
    }

    /** Bob, connected, whom the signed-in user has added (so he may call her); with [addsMe] he has added her too. */
    private fun bob(addsMe: Boolean = true): OtherUser {
        val bob = OtherUser(server, http, sockets, "bob", "Bob").connect()
        runBlocking { app.api().updateFlags(bob.id, true) }
        if (addsMe) bob.addFriend(me)
        return bob
    }

    /** The program open on its list (or on the chat with [chat]) once it knows Bob's flags and device. */
    private fun launch(bob: OtherUser, chat: Boolean = false): ActivityScenario<MainActivity> {
        val scenario = if (chat) ActivityScenario.launch<MainActivity>(Intent().setClassName(app, "com.ralvatia.messenger.ui.OpenChat").putExtra("peer", bob.id))
            else ActivityScenario.launch(MainActivity::class.java)
        waitForTag(if (chat) "chat_screen" else "chat_list")
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); app.store().presences.value[bob.id] != null && app.store().freshDevices(bob.id, true).isNotEmpty() }
        return scenario
    }

    private fun OtherUser.addFriend(user: Long) = http.newCall(okhttp3.Request.Builder().url("https://${server.address()}/api/friends")
        .header("Authorization", "Bearer $token")
        .post(JSONObject().put("user", user).put("add", true).toString().toRequestBody("application/json".toMediaType())).build()).execute().close()

    private fun OtherUser.waitFor(t: String, test: (JSONObject) -> Boolean = { true }) = compose.waitUntil(30_000) { got(t, test).isNotEmpty() }

    private fun OtherUser.signal(t: String, callId: String, fill: JSONObject.() -> Unit = {}) =
        socket.send(JSONObject().put("t", t).put("callId", callId).apply(fill).toString())

    /** An SDP envelope from Bob to the signed-in user's device, labelled invite, accept or sdp. */
    private fun OtherUser.sdpEnvelope(callId: String, label: String, type: String, sdp: String) =
        keys.encrypt(JSONObject().put("sdp", JSONObject().put("type", type).put("sdp", sdp)).toString().toByteArray(),
            CryptoUtils.buildCallPayload(id, me, callId, label), listOf(app.deviceStore.encryptor!!.keyFor(me)))

    /** The SDP in an envelope from the signed-in user, checked against her device key. */
    private fun OtherUser.openEnvelope(event: JSONObject, label: String): JSONObject {
        val result = keys.decrypt(event.getJSONObject("env"), CryptoUtils.buildCallPayload(me, id, event.getString("callId"), label),
            listOf(app.deviceStore.encryptor!!.keyFor(me)))
        return JSONObject(String((result as Success).plaintext)).getJSONObject("sdp")
    }

    private fun OtherUser.invite(video: Boolean): String {
        val callId = UUID.randomUUID().toString()
        signal("call_invite", callId) { put("to", me).put("video", video).put("env", sdpEnvelope(callId, "invite", "offer", OFFER)) }
        waitForPhase(CallState.INCOMING)
        return callId
    }

    private fun waitForPhase(phase: CallState) = compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); calls.state.value.phase == phase }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun notification(id: Int): Notification? =
        shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(id)

    private fun waitForText(text: String) = compose.waitUntil(30_000) {
        compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    private fun waitForTag(tag: String) = compose.waitUntil(30_000) { compose.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun callingSomeoneWhoHasNotAddedYouIsRefusedWithTheCodesMessage() {
        val bob = bob(addsMe = false)
        launch(bob, chat = true).use {
            compose.onNodeWithContentDescription("Позвонить", useUnmergedTree = true).performClick()
            compose.waitForIdle()
            assertEquals("Позвонить можно, когда Bob добавит вас в друзья", ShadowToast.getTextOfLatestToast())
            assertEquals(CallState.IDLE, calls.state.value.phase)
            assertTrue(bob.got("call_incoming").isEmpty())
        }
    }

    @Test
    fun anIncomingCallRingsNotifiesOpensTheScreenAndIsMissedAfterSeventySeconds() {
        val bob = bob()
        launch(bob).use {
            bob.invite(video = true)
            assertEquals(bob.id, calls.state.value.peerId)
            assertTrue(calls.state.value.videoCall)
            assertNotNull(calls.ringer.ringtone)
            val ring = notification(2)!!
            assertEquals("incoming_calls", ring.channelId)
            // The call style shows the system's decline and answer over the same intents as the public version's actions.
            assertEquals(listOf("Отклонить", "Ответить"), ring.publicVersion.actions.map { it.title.toString() })
            assertEquals(ring.publicVersion.actions.map { it.actionIntent }, ring.actions.map { it.actionIntent })
            assertNotNull(ring.fullScreenIntent)
            assertEquals(CallActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
            idle(70)
            waitForPhase(CallState.ENDED)
            assertEquals("Пропущенный звонок", calls.state.value.endReason)
            assertNull(calls.ringer.ringtone)
            assertNull(notification(2))
        }
    }

    @Test
    fun declineFromTheNotificationRejectsTheCall() {
        val bob = bob()
        launch(bob).use {
            val callId = bob.invite(video = false)
            notification(2)!!.publicVersion.actions.first { it.title.toString() == "Отклонить" }.actionIntent.send()
            shadowOf(Looper.getMainLooper()).idle()
            bob.waitFor("call_end") { it.getString("callId") == callId }
            assertEquals("rejected", bob.got("call_end")[0].getString("reason"))
            assertEquals(CallState.ENDED, calls.state.value.phase)
            assertEquals("Вызов отклонён", calls.state.value.endReason)
            bob.waitFor("msg") { it.getJSONObject("msg").optString("type") == "call" }
        }
    }

    @Test
    fun theCallScreenShowsTheIncomingCallHoldsTheProximityLockAndClosesWhenTheCallerCancels() {
        val bob = bob()
        launch(bob).use {
            val callId = bob.invite(video = false)
            ActivityScenario.launch(CallActivity::class.java).use { scenario ->
                waitForText("входящий звонок")
                waitForText("Bob")
                lateinit var screen: CallActivity
                scenario.onActivity { screen = it }
                assertTrue(screen.proximityLock!!.isHeld)
                bob.signal("call_hangup", callId)
                waitForPhase(CallState.ENDED)
                waitForText("Вызов отменён")
                idle(2)
                waitForPhase(CallState.IDLE)
                compose.waitUntil(30_000) { screen.isFinishing }
            }
        }
    }

    @Test
    fun theChatListShowsTheReturnToCallBarWhichOpensTheCallScreen() {
        val bob = bob()
        launch(bob).use {
            bob.invite(video = false)
            shadowOf(app).clearNextStartedActivities()
            waitForText("ВХОДЯЩИЙ ЗВОНОК · BOB — ВЕРНУТЬСЯ")
            compose.onNodeWithTag("call_banner").performClick()
            assertEquals(CallActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    companion object {
        const val OFFER = "v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
    }
}
