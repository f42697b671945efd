package app.net;

import android.util.Log;

import app.api.ChatConnection;
import app.api.CloseSocketJob;
import app.api.HandleMessage;
import app.api.ReportFailure;
import app.api.ResetRetryCount;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chat socket's listener. Each event becomes a job on the app scope, and the job checks that
 * its socket is still the current one.
 */
public final class PrefsHolder extends WebSocketListener {
    public final ChatConnection connection;

    public PrefsHolder(ChatConnection chatConnection) {
        this.connection = chatConnection;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        launch(new ResetRetryCount(webSocket, this.connection, null));
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        try {
            launch(new HandleMessage(webSocket, this.connection, new JSONObject(text), null));
        } catch (JSONException e) {
            // A frame that is not a JSON object is dropped.
            Log.e("Connection", "bad message", e);
        }
    }

    /** Answers the server's close, so that onClosed follows. */
    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        webSocket.close(1000, null);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        launch(new CloseSocketJob(this.connection, webSocket, code, null));
    }

    /** A refused upgrade carries its HTTP status, such as 401, as the code. */
    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        launch(new ReportFailure(this.connection, webSocket, response == null ? null : response.code(), (Exception) t, null));
    }

    private void launch(Function2 job) {
        BuildersKt.launch(this.connection.app.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job);
    }
}
