package app.core

import android.os.Build
import app.api.FetchMessagesCall
import app.api.FetchUsers
import app.api.FriendRequestCall
import app.api.HistoryPage
import app.api.HttpException
import app.api.LoginCall
import app.api.RegisterCall
import app.api.UpdateNameCall
import app.chat.User
import com.ralvatia.messenger.App
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject

/**
 * The HTTP API client: builds requests against the session's server and runs them on the App's
 * client. Every reply body is a JSON object; a non-2xx reply throws HttpException with the
 * server's "error" text. The suspend members run the api call classes on the IO dispatcher.
 */
class ApiClient(app: App) {
    @JvmField val context: App = app
    @JvmField val mediaType: MediaType = "application/json; charset=utf-8".toMediaType()

    /** A request to path on the session's server, with the session's token. */
    fun authorizedRequest(path: String): Request.Builder {
        val request = Request.Builder()
        request.url(baseUrl(context.prefs.host()) + path)
        request.header("Authorization", "Bearer " + context.prefs.token())
        return request
    }

    /** Suspending form of execute, which ApiCallContinuation re-enters; the request runs on IO. */
    suspend fun call(request: Request): JSONObject = withContext(Dispatchers.IO) { execute(this@ApiClient, request) }

    /** Sign-in: the token and the user. */
    suspend fun login(server: String, login: String, password: String): Pair<String, JSONObject> =
        runCall { LoginCall(this, login, password, server, it) }

    /** Registration with an invite: the token and the user. */
    suspend fun register(server: String, invite: String, login: String, name: String, password: String): Pair<String, JSONObject> =
        runCall { RegisterCall(this, invite, login, name, password, server, it) }

    /** Renames the own user; the name the server stored. */
    suspend fun updateName(name: String): String = runCall { UpdateNameCall(name, this, it) }

    suspend fun users(): List<User> = runCall { FetchUsers(this, it) }

    /** The newest page of a chat. */
    suspend fun loadMessages(peer: Long): HistoryPage = runCall { FetchMessagesCall(this, peer, PAGE, 0, 0, it) }

    /** The page before a message. */
    suspend fun history(peer: Long, beforeId: Long): HistoryPage = runCall { FetchMessagesCall(this, peer, PAGE, beforeId, 0, it) }

    /** Adds or removes a friend: (friend, friendOf) as the server now has them. */
    suspend fun updateFlags(id: Long, add: Boolean): Pair<Boolean, Boolean> = runCall { FriendRequestCall(id, add, this, it) }

    /** An avatar's bytes, or null when the user has none (404). Blocking: a background task calls it. */
    fun downloadAvatar(userId: Long, version: Long): ByteArray? =
        context.http.newCall(authorizedRequest("/api/avatar/$userId?v=$version").build()).execute().use {
            if (it.code == 404) null else if (!it.isSuccessful) throw HttpException(it.code, "HTTP " + it.code) else it.body!!.bytes()
        }

    /** Runs an api call class, made with the continuation it is given, on the IO dispatcher. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> runCall(call: (Continuation<Any?>?) -> Any): T =
        withContext(Dispatchers.IO) { (call(null) as suspend CoroutineScope.() -> Any?).invoke(this) as T }

    companion object {
        private const val PAGE = 50

        /** Same as executeJsonRequest, but throws its exceptions undeclared. */
        @JvmStatic
        fun execute(client: ApiClient, request: Request): JSONObject = executeJsonRequest(client, request)

        @JvmStatic
        @Throws(IOException::class, JSONException::class, HttpException::class)
        fun executeJsonRequest(client: ApiClient, request: Request): JSONObject =
            client.context.http.newCall(request).execute().use { response ->
                val body = response.body!!.string()
                if (!response.isSuccessful) {
                    val message = try { JSONObject(body).getString("error") } catch (e: JSONException) { "HTTP " + response.code }
                    throw HttpException(response.code, message)
                }
                JSONObject(body)
            }

        /** The name this device registers under, for example "Google Pixel 7". */
        @JvmStatic
        fun deviceName(client: ApiClient): String = Build.MANUFACTURER + " " + Build.MODEL

        /** "host:port" to "https://host:port". */
        @JvmStatic
        fun baseUrl(server: String) = "https://$server"
    }
}
