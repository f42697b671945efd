package com.ralvatia.messenger.ui

import android.os.Looper
import com.ralvatia.messenger.App
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import v1.CryptoUtils
import v1.Encryptor

/**
 * Another user of the stand-in server for the screen tests: registered over HTTP with keys of its own; once
 * [connect] ran, its socket (kept in [sockets] for closing) records the events it gets.
 */
class OtherUser(private val server: StandInServer, private val http: OkHttpClient, private val sockets: MutableList<WebSocket>,
                login: String, name: String) {
    val keys: Encryptor = Encryptor.create()
    val id: Long
    val token: String
    val events = CopyOnWriteArrayList<JSONObject>()
    lateinit var socket: WebSocket

    init {
        val body = JSONObject().put("invite", server.createInvite()).put("login", login).put("name", name)
            .put("password", "secret1").put("device", "test").put("keys", keys.exportKeys())
        val request = Request.Builder().url("https://${server.address()}/api/register")
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        val reply = JSONObject(http.newCall(request).execute().body!!.string())
        id = reply.getJSONObject("user").getLong("id")
        token = reply.getString("token")
    }

    fun connect() = apply {
        val request = Request.Builder().url("wss://${server.address()}/ws").header("Authorization", "Bearer $token").build()
        socket = http.newWebSocket(request, object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) { events.add(JSONObject(text)) }
        })
        sockets.add(socket)
    }

    /** An encrypted message to the signed-in user's device. */
    fun send(text: String) {
        val app = App.instance
        val me = app.chatStore.myUserId()
        val cid = "c" + System.nanoTime()
        val env = keys.encrypt(JSONObject().put("text", text).toString().toByteArray(),
            CryptoUtils.messageContext(id, cid, me), listOf(app.deviceStore.encryptor!!.keyFor(me)))
        socket.send(JSONObject().put("t", "send").put("to", me).put("cid", cid).put("env", env).toString())
    }

    fun got(t: String, test: (JSONObject) -> Boolean = { true }) = events.filter { it.optString("t") == t && test(it) }
}

/** Waits for the program's state with the main looper running and its clock moving on (the store's timers and posts run there). */
fun until(what: String = "the awaited state", condition: () -> Boolean) {
    repeat(1500) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        Thread.sleep(20)
    }
    throw AssertionError("no $what")
}
