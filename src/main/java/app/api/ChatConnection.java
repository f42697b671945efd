/*
 * Keeps one authenticated WebSocket to the chat server open and tracks its phase in a state flow
 * that starts OFFLINE. connect opens the socket and marks it CONNECTING. The coroutine classes
 * beside it move the state to ONLINE on a "hello" message and back to OFFLINE through
 * handleClosed, which also schedules backoff reconnects. heartbeat drives the loop: it reconnects
 * when offline and pings when online. Callbacks carry the socket they came from and compare it
 * with the socket field, so events from a replaced socket are dropped.
 */
package app.api;

import app.core.ApiClient;
import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.StateFlowKt;
import v1.Encryptor;
import app.net.PrefsHolder;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.os.SystemClock;
import android.util.Log;

import com.ralvatia.messenger.App;

import java.net.ProtocolException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public final class ChatConnection {
    public final App app;
    /**
     * Realtime clock reading taken when the current socket last delivered a message; HandleMessage
     * sets it.
     */
    public long lastReceived;
    public Job pingJob;
    public Job reconnectJob;
    /**
     * Count of consecutive reconnect attempts. It sets the backoff shift, and heartbeat (when
     * offline) and ResetRetryCount set it back to 0.
     */
    public int retryAttempt;
    /**
     * The current socket. Stale callbacks are checked against its identity, and null means no
     * connection is open or pending.
     */
    public okhttp3.WebSocket socket;
    /**
     * Set by connect; handleClosed and heartbeat only reconnect while it is true.
     */
    public boolean shouldConnect;
    public Job stateJob;
    public final MutableStateFlow state;

    public ChatConnection(App app) {
        Intrinsics.checkNotNullParameter(app, "app");
        this.app = app;
        this.state = StateFlowKt.MutableStateFlow(ConnectionState.OFFLINE);
    }

    /**
     * Handles the end of a socket, whatever the cause. It acts only if webSocket is still the
     * current socket, so a close reported for an older socket changes nothing.
     */
    public static final void handleClosed(ChatConnection chatConnection, okhttp3.WebSocket webSocket, Integer code, String reason) {
        if (webSocket == chatConnection.socket) {
            chatConnection.socket = null;
            ConnectionState offline = ConnectionState.OFFLINE;
            MutableStateFlow stateFlow = chatConnection.state;
            stateFlow.getClass();
            stateFlow.setValue(offline);
            Log.i("Connection", "disconnected: code=" + code + " " + reason);
            App app = chatConnection.app;
            // A 401 close ends the session and skips reconnecting; CloseSocketJob passes a null
            // code, so it never takes this path.
            if (code != null && code.intValue() == 401) {
                app.endSession(true);
                return;
            }
            if (chatConnection.shouldConnect) {
                // Any earlier pending reconnect is cancelled, so only one is scheduled at a time.
                Job jobHandle = chatConnection.reconnectJob;
                if (jobHandle != null) {
                    jobHandle.cancel(null);
                }
                // Exponential backoff starting at one second, capped at 30 seconds.
                long backoffDelay = Math.min((long) 30000, ((long) 1000) << Math.min(chatConnection.retryAttempt, 5));
                // Worked numbers: retryAttempt 0 gives 1000 ms and 3 gives 8000 ms. From 5 on the
                // shift stays at 5, giving 32000, which the cap cuts to 30000.
                long reconnectAt = SystemClock.elapsedRealtime() + backoffDelay;
                // Incremented after the delay is computed, so the first retry after a reset waits
                // one second.
                chatConnection.retryAttempt++;
                // The reconnect coroutine receives the absolute realtime deadline, not the delay.
                chatConnection.reconnectJob = BuildersKt.launch(app.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScheduleReconnect(reconnectAt, chatConnection, null));
            }
        }
    }

    /**
     * Does nothing without a stored token. With one, it records that the connection is wanted even
     * if a socket already exists, and opens a new socket only when none is current.
     */
    public final void connect() {
        if (this.app.getPrefs().hasToken()) {
            this.shouldConnect = true;
            if (this.socket == null) {
                // A pending backoff reconnect is dropped because this call connects now.
                Job jobHandle = this.reconnectJob;
                if (jobHandle != null) {
                    jobHandle.cancel(null);
                }
                this.reconnectJob = null;
                MutableStateFlow stateFlow = this.state;
                ConnectionState connecting = ConnectionState.CONNECTING;
                stateFlow.getClass();
                // CONNECTING is published before the socket is created, so heartbeat takes no
                // action while this attempt is pending.
                stateFlow.setValue(connecting);
                okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
                // since carries the last stored message id (0 if none).
                requestBuilder.url("wss://" + this.app.getPrefs().host() + "/ws?since=" + this.app.getPrefs().sp.getLong("lastMsgId", 0));
                requestBuilder.header("Authorization", "Bearer " + this.app.getPrefs().sp.getString("token", (String) null));
                okhttp3.Request request = requestBuilder.build();
                okhttp3.OkHttpClient http = this.app.http;
                // The shared HTTP client must already be set up; otherwise this throws.
                if (http == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("http");
                    throw null;
                }
                // PrefsHolder is the listener that receives this socket's events.
                PrefsHolder listener = new PrefsHolder(this);
                okhttp3.WebSocket webSocket = http.newWebSocket(request, listener);
                // socket is assigned only after newWebSocket returns; the callbacks compare
                // against this value.
                this.socket = webSocket;
            }
        }
    }

    /**
     * Called repeatedly. It branches on the state ordinal: 0 is OFFLINE, 1 is CONNECTING and 2 is
     * ONLINE.
     */
    public final void heartbeat() {
        try {
            if (this.shouldConnect) {
                int ordinal = ((ConnectionState) this.state.getValue()).ordinal();
                if (ordinal == 0) {
                    // Offline while a connection is wanted: reset the backoff, drop any scheduled
                    // reconnect and connect at once instead of waiting.
                    this.retryAttempt = 0;
                    Job jobHandle = this.reconnectJob;
                    if (jobHandle != null) {
                        jobHandle.cancel(null);
                    }
                    this.reconnectJob = null;
                    connect();
                } else if (ordinal == 1) {
                } else {
                    if (ordinal == 2) {
                        Job jobHandle2 = this.pingJob;
                        // At most one ping is in flight; a new one goes out only after the
                        // previous ping job has finished.
                        if (jobHandle2 == null || !jobHandle2.isActive()) {
                            // The send time is captured before sending and handed to StatsObserver
                            // together with the socket the ping went out on.
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            JSONObject put = new JSONObject().put("t", "ping");
                            Intrinsics.checkNotNullExpressionValue(put, "put(...)");
                            if (send(put)) {
                                okhttp3.WebSocket current = this.socket;
                                this.pingJob = BuildersKt.launch(this.app.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StatsObserver(current, this, elapsedRealtime, null));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    throw new NoWhenBranchMatchedException();
                }
            }
        } catch (Throwable thrown) {
            // JSONObject.put declares a checked JSONException, which is rethrown unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends the visibility state now, then restarts the ResumeConnection coroutine only while the
     * app is visible. When the app is hidden, the old job is cancelled and nothing replaces it.
     */
    public final void resumeSync() {
        sendState();
        Job jobHandle = this.stateJob;
        if (jobHandle != null) {
            jobHandle.cancel(null);
        }
        this.stateJob = null;
        App app = this.app;
        if (app.isVisible()) {
            this.stateJob = BuildersKt.launch(app.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResumeConnection(this, null));
        }
    }

    /**
     * Returns false without sending unless the state is ONLINE and a socket exists. Otherwise it
     * returns OkHttp's answer, which is false when the message could not be queued.
     */
    public final boolean send(JSONObject message) {
        if (this.state.getValue() != ConnectionState.ONLINE) {
            return false;
        }
        okhttp3.WebSocket current = this.socket;
        if (current == null) {
            return false;
        }
        String text = message.toString();
        Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
        return current.send(text);
    }

    public final void sendState() {
        try {
            // Message shape: {"t":"state","visible":bool}, plus "device" when the device store has
            // an encryptor with an id.
            JSONObject put = new JSONObject().put("t", "state").put("visible", this.app.isVisible());
            Encryptor encryptor = this.app.getDeviceStore().encryptor;
            String deviceId;
            if (encryptor != null) {
                deviceId = encryptor.deviceId;
                if (deviceId != null) {
                    put.put("device", deviceId);
                }
            }
            // The result is ignored, so before ONLINE the message is silently dropped; this is why
            // HandleMessage calls this again after hello.
            send(put);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
