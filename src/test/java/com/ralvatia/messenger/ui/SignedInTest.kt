package com.ralvatia.messenger.ui

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.ralvatia.messenger.App
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.WebSocket
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import stubs.server.StandInServer

/** The screen tests' start: the stand-in server in-process and Erin registered and signed in through App; other users' sockets close at the end. */
abstract class SignedInTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    protected val server = StandInServer(0)
    protected val app get() = App.instance
    protected val http by lazy { server.trust(OkHttpClient.Builder()).build() }
    protected val sockets = ArrayList<WebSocket>()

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
}
