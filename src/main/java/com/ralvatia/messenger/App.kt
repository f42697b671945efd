package com.ralvatia.messenger

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import alerts.Notifications
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import android.os.Bundle
import app.api.ChatConnection
import app.background.BackgroundState
import app.background.UrlMessageSender
import app.api.PinnedHostnameVerifier
import app.api.PinnedTrustManager
import app.auth2.loginCoroutine
import app.auth2.renameUserCoroutine
import app.auth2.sendRequestCoroutine
import app.auth2.setAvatarCoroutine
import app.call.CallManager
import app.chat.ChatStore
import app.core.ApiClient
import device.DeviceStore
import java.io.File
import java.io.IOException
import javax.net.ssl.SSLContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import org.json.JSONObject
import prefs.Prefs

/** The application: builds and holds the stores, the connection, the call manager and the session. */
class App : Application() {
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Trusts only the pinned server key. */
    lateinit var http: OkHttpClient

    lateinit var prefs: Prefs
    lateinit var deviceStore: DeviceStore
    lateinit var api: ApiClient
    lateinit var chatStore: ChatStore
    lateinit var connection: ChatConnection
    lateinit var callManager: CallManager
    lateinit var notifications: Notifications

    /** The running foreground service, set and cleared by the service itself. */
    @JvmField var service: com.ralvatia.messenger.service.MessengerService? = null

    private var resumed = 0

    /** True while a token is stored: it switches between the sign-in form and the main screens. */
    val isLoggedIn = MutableStateFlow(false)

    /** A newer version the server offers, shown as the "update" item. */
    val updateInfo = MutableStateFlow<BackgroundState?>(null)

    override fun onCreate() {
        super.onCreate()
        instance = this
        // A crash is written to filesDir/crashes, which CrashReports sends at the next hello.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            runCatching { File(filesDir, "crashes").apply { mkdirs() }.resolve("crash-${System.currentTimeMillis()}.txt").writeText(e.stackTraceToString()) }
            previous?.uncaughtException(thread, e)
        }
        val trust = PinnedTrustManager()
        val tls = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trust), null) }
        http = OkHttpClient.Builder().sslSocketFactory(tls.socketFactory, trust).hostnameVerifier(PinnedHostnameVerifier()).build()
        prefs = Prefs(this)
        deviceStore = DeviceStore(this)
        api = ApiClient(this)
        notifications = Notifications(this)
        chatStore = ChatStore(this)
        connection = ChatConnection(this)
        callManager = CallManager(this)
        isLoggedIn.value = prefs.hasToken()
        if (isLoggedIn.value) connection.connect()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                if (resumed++ == 0) connection.resumeSync()
            }
            override fun onActivityPaused(activity: Activity) {
                if (--resumed == 0) connection.resumeSync()
            }
            override fun onActivityCreated(activity: Activity, state: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /** Whether one of the app's screens is in front. */
    fun isVisible() = resumed > 0

    /** The saved server, "host:port", to pre-fill the sign-in form. */
    val serverAddress get() = prefs.host()

    val lastLogin get() = prefs.sp.getString("login", "") ?: ""

    /** Signs in or registers; null on success, else the text to show. */
    suspend fun authenticate(server: String, register: Boolean, login: String, password: String, invite: String, name: String, avatar: ByteArray?): String? {
        val error = mutableStateOf<String?>(null)
        sendRequestCoroutine(this, server, mutableIntStateOf(if (register) 1 else 0), mutableStateOf(login), mutableStateOf(password),
            mutableStateOf(invite), mutableStateOf(name), mutableStateOf(avatar), error, mutableStateOf(true))
        return error.value
    }

    fun saveAuth(token: String, server: String, user: JSONObject) {
        prefs.sp.edit().putString("token", token).putString("server", server).putLong("userId", user.getLong("id"))
            .putString("name", user.optString("name")).putString("login", user.optString("login")).apply()
        isLoggedIn.value = true
        connection.connect()
    }

    /** After sign-in, and at each start signed in: connect and keep the service running. */
    fun onSignedIn() {
        connection.connect()
        ensureService()
    }

    /** Renames the own user; a refusal or a failed connection is shown as a toast. */
    suspend fun updateName(name: String) {
        val error = mutableStateOf<String?>(null)
        try {
            renameUserCoroutine(this, {}, mutableStateOf(name), error, mutableStateOf(false))
        } catch (e: IOException) {
            error.value = "Ошибка: " + e.message
        }
        error.value?.let { showToast(it) }
    }

    /** Changes the password; null when the server took it, else the refusal, shown as a toast. */
    suspend fun changePassword(old: String, new: String): String? {
        val error = mutableStateOf<String?>(null)
        try {
            loginCoroutine(this, mutableStateOf(old), mutableStateOf(new), mutableStateOf(false), error, mutableStateOf(true))
        } catch (e: IOException) {
            error.value = "Ошибка: " + e.message
        }
        error.value?.let { showToast(it) }
        return error.value
    }

    suspend fun uploadAvatar(context: Context, uri: Uri) = setAvatarCoroutine(context, uri, this, mutableStateOf(false))

    fun logout() = endSession(false)

    /** Ends the session here; [rejected] says the server already refused it, so no sign-out is sent. */
    fun endSession(rejected: Boolean) {
        if (!rejected) {
            val sender = UrlMessageSender(this, prefs.host(), prefs.token() ?: "")
            scope.launch { runCatching { sender.send() } }
        }
        service?.stopSelf()
        connection.shouldConnect = false
        connection.socket?.close(1000, null)
        // The closed socket is no longer current: its late events are ignored and the next sign-in connects at once.
        connection.socket = null
        chatStore.reset()
        prefs.sp.edit().remove("token").putLong("lastMsgId", 0).apply()
        isLoggedIn.value = false
    }

    /** Starts the foreground service when signed in and running in the background is allowed. */
    fun ensureService() {
        if (isLoggedIn.value && prefs.runInBackground()) {
            ContextCompat.startForegroundService(this, Intent(this, com.ralvatia.messenger.service.MessengerService::class.java))
        }
    }

    fun showToast(text: String) {
        Handler(Looper.getMainLooper()).post { Toast.makeText(this, text, Toast.LENGTH_SHORT).show() }
    }

    companion object {
        lateinit var instance: App
    }
}
