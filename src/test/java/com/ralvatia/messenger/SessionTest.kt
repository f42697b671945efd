/*
 * Runs registration, sign-in, sign-out, token refusal, device registration, reconnection and the
 * server's error event against a StandInServer, through App.instance's own authenticate call,
 * connection and stores. Each test registers a new login, then uses until to wait for state that
 * arrives asynchronously over the socket. Before each test the app's own HTTP client is kept in
 * pinned and replaced by one built with server.trust, so the app can reach the server. One test
 * puts pinned back to see registration fail. The server is closed after each test.
 */
package com.ralvatia.messenger

import com.ralvatia.messenger.ui.until
import android.app.Activity
import android.os.Looper
import java.time.Duration
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.ConnectionState
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.StandInServer

/** Sign-in, registration, the session and the connection, against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class SessionTest {
    private val server = StandInServer(0)
    private val app get() = App.instance
    /**
     * The app's own client, set aside before each test so one test can give it back to the app.
     */
    private lateinit var pinned: OkHttpClient

    @Before
    fun trustTheStandIn() {
        // The app's client is kept first, then replaced by one from server.trust; the order
        // matters, since after the swap app.http no longer holds the original.
        pinned = app.http
        app.http = server.trust(OkHttpClient.Builder()).build()
    }

    @After
    fun stop() = server.close()

    /**
     * Registers login with password secret1 and display name login.uppercase(). A null result
     * means success; any other result is the message to show. The default invite is evaluated on
     * each call, so every registration gets a new one from the server.
     */
    private fun register(login: String, invite: String = server.createInvite(), avatar: ByteArray? = null) =
        runBlocking { app.authenticate(server.address(), true, login, "secret1", invite, login.uppercase(), avatar) }

    @Test
    fun registerConnectAndSyncThenSignInAgain() {
        assertNull(register("alice"))
        assertTrue(app.isLoggedIn.value)
        // The name ALICE reaches chatStore.self from the server, and it is the uppercase display
        // name that register passed.
        until("hello") { app.chatStore.self.value?.name == "ALICE" }
        assertEquals(ConnectionState.ONLINE, app.connection.state.value)
        // This device's keys are on the server: the hello's device list holds them.
        until("own device") { app.chatStore.freshDevices(app.chatStore.myUserId(), true).any { it.id == app.deviceStore.encryptor!!.deviceId } }
        server.setIceServers(JSONArray().put(JSONObject().put("urls", JSONArray().put("stun:127.0.0.1:3478"))))
        until("ice") { app.chatStore.iceConfig.firstOrNull()?.urls == listOf("stun:127.0.0.1:3478") }
        app.endSession(true)
        assertFalse(app.isLoggedIn.value)
        // Unlike register, this passes false and no invite, name or avatar. A wrong password
        // returns the server's message instead of null, and the right one then signs in again.
        assertEquals("Неверный логин или пароль", runBlocking { app.authenticate(server.address(), false, "alice", "wrong!", "", "", null) })
        assertNull(runBlocking { app.authenticate(server.address(), false, "alice", "secret1", "", "", null) })
        assertTrue(app.isLoggedIn.value)
    }

    @Test
    fun aWrongInviteShowsTheServersMessageAndAnAvatarIsUploadedAfterRegistering() {
        // An invite the server does not know makes registration return its message and start no
        // session. The login bob is still free, so the next registration with a real invite takes
        // it.
        assertEquals("Неверный код приглашения", register("bob", invite = "NONE-0000"))
        assertFalse(app.isLoggedIn.value)
        assertNull(register("bob", avatar = byteArrayOf(1, 2, 3)))
        // The avatar bytes are uploaded after registering, so self's avatar turns nonzero only
        // some time after authenticate returns.
        until("avatar") { (app.chatStore.self.value?.avatar ?: 0) > 0 }
    }

    @Test
    fun aRefusedTokenSignsOutFromTheSocketAndFromACall() {
        assertNull(register("carol"))
        until("hello") { app.chatStore.self.value != null }
        // The stored token is overwritten with one the server refuses, and the socket is dropped
        // so the reconnect presents it.
        app.prefs.sp.edit().putString("token", "refused").apply()
        app.connection.socket!!.cancel()
        until("sign-out from the socket") { !app.isLoggedIn.value }
        assertNull(runBlocking { app.authenticate(server.address(), false, "carol", "secret1", "", "", null) })
        app.prefs.sp.edit().putString("token", "refused").apply()
        // Any API call made with the refused token signs out as well; runCatching absorbs the
        // call's own failure, and only the sign-out is checked.
        runBlocking { runCatching { app.api.users() } }
        until("sign-out from a call") { !app.isLoggedIn.value }
    }

    @Test
    fun thePinnedClientRefusesTheStandInsCertificate() {
        // With the app's original client back, registration cannot reach the server: it returns a
        // message rather than null, and no session starts.
        app.http = pinned
        assertTrue(register("dave")!!.startsWith("Ошибка"))
        assertFalse(app.isLoggedIn.value)
    }

    @Test
    fun aDeviceLeftOutAtSignInRegistersItselfWithANewIdentityAfterA409() {
        assertNull(register("gina"))
        // The id that the server now holds as gina's device; after hank registers, the device must
        // have a different one.
        val taken = app.deviceStore.encryptor!!.deviceId
        app.endSession(false)
        // The server keeps the device id as gina's, so hank's sign-in leaves this device out and its
        // registration is refused with 409; a new identity is made and registered.
        assertNull(register("hank"))
        until("own device") {
            app.chatStore.freshDevices(app.chatStore.myUserId(), true).any { it.id == app.deviceStore.encryptor?.deviceId }
        }
        // The identity in deviceStore was replaced, so the device that failed to register under
        // taken now carries a new id.
        assertNotEquals(taken, app.deviceStore.encryptor!!.deviceId)
    }

    @Test
    fun aDroppedSocketReconnectsAfterTheBackOffAndAVisibleAppPings() {
        assertNull(register("ivan"))
        until("hello") { app.connection.state.value == ConnectionState.ONLINE }
        val dropped = app.connection.socket!!
        dropped.cancel()
        // Once the socket is dropped, the connection goes offline with reconnectJob scheduled, and
        // this is retry attempt 1.
        until("back-off") { app.connection.state.value == ConnectionState.OFFLINE && app.connection.reconnectJob != null }
        assertEquals(1, app.connection.retryAttempt)
        until("reconnect") { app.connection.state.value == ConnectionState.ONLINE && app.connection.socket !== dropped }
        // A successful reconnect, on a new socket, puts the attempt count back to 0.
        assertEquals(0, app.connection.retryAttempt)
        // A visible app sends a heartbeat ping, and the server's pong refreshes the receive time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val received = app.connection.lastReceived
        // Building and setting up an Activity makes the app visible, and only after that are
        // pingJob and a newer lastReceived awaited.
        Robolectric.buildActivity(Activity::class.java).setup()
        until("ping and pong") { app.connection.pingJob != null && app.connection.lastReceived > received }
        assertEquals(ConnectionState.ONLINE, app.connection.state.value)
    }

    @Test
    fun theServersErrorEventIsShown() {
        assertNull(register("jane"))
        until("hello") { app.chatStore.self.value != null }
        // An error event pushed to jane's socket is shown as a toast carrying its error text word
        // for word.
        server.push(app.chatStore.myUserId(), JSONObject().put("t", "error").put("error", "Сервер перегружен"))
        until("error toast") { ShadowToast.getTextOfLatestToast() == "Сервер перегружен" }
    }
}
