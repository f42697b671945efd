package app.core;

import android.os.Build;

import app.api.HttpException;

import com.ralvatia.messenger.App;

import java.io.IOException;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The HTTP API client: builds requests against the session's server and runs them on the App's
 * client. Every reply body is a JSON object; a non-2xx reply throws HttpException with the
 * server's "error" text.
 */
public final class TaggedHolder {
    public final App context;
    public final App primary;
    public final MediaType mediaType = MediaType.get("application/json; charset=utf-8");

    public TaggedHolder(App app) {
        this.context = app;
        this.primary = app;
    }

    /** A request to path on the session's server, with the session's token. */
    public final Request.Builder authorizedRequest(String path) {
        return buildAuthRequest(path);
    }

    public final D0.q_2 buildAuthRequest(String path) {
        D0.q_2 request = new D0.q_2();
        request.p(baseUrl(this.context.getPrefs().host()) + path);
        request.j("Authorization", "Bearer " + this.context.getPrefs().token());
        return request;
    }

    /** Suspending form of execute, which ApiCallContinuation re-enters; the request runs on IO. */
    public final Object call(Request request, Continuation completion) {
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> execute(this, request), completion);
    }

    /** Same as executeJsonRequest, but throws its exceptions undeclared. */
    public static JSONObject execute(TaggedHolder client, Request request) {
        try {
            return executeJsonRequest(client, request);
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    public static JSONObject executeJsonRequest(TaggedHolder client, Request request) throws IOException, JSONException, HttpException {
        try (Response response = client.context.http.newCall(request).execute()) {
            String body = response.body().string();
            if (!response.isSuccessful()) {
                String message;
                try {
                    message = new JSONObject(body).getString("error");
                } catch (JSONException e) {
                    message = "HTTP " + response.code();
                }
                throw new HttpException(response.code(), message);
            }
            return new JSONObject(body);
        }
    }

    /** The name this device registers under, for example "Google Pixel 7". */
    public static String deviceName(TaggedHolder client) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** "host:port" to "https://host:port". */
    public static String baseUrl(String server) {
        return "https://" + server;
    }

    public static String toHttpsUrl(String host) {
        return "https://" + host;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
