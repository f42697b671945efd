package app.api;

import app.core.TaggedHolder;
import v1.Encryptor;
import app.net.PrefsHolder;

import I0.G_2;

import kotlinx.coroutines.Job;

import Z1.E;

import android.content.SharedPreferences;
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

/**
 * Holds at most one chat socket and the jobs around it; each callback compares its socket with the
 * current one, so late events from old sockets are ignored.
 */
public final class ChatConnection {
    public final App app;
    /**
     * elapsedRealtime of the last message accepted from the current socket.
     */
    public long lastReceived;
    public Job pingJob;
    public Job reconnectJob;
    /**
     * Counts reconnects since the last reset and sets the backoff delay.
     */
    public int retryAttempt;
    public s2.f_2 socket;
    /**
     * Set by connect; a close schedules a reconnect only while this is true.
     */
    public boolean shouldConnect;
    public Job stateJob;
    public final E state;

    public ChatConnection(App app) {
        N1.i_2.e(app, "app");
        this.app = app;
        this.state = Z1.u_2.b(ConnectionState.OFFLINE);
    }

    /**
     * Acts only when webSocket is the current socket; a close from a stale socket changes nothing.
     */
    public static final void handleClosed(ChatConnection chatConnection, s2.f_2 webSocket, Integer code, String reason) {
        if (webSocket == chatConnection.socket) {
            chatConnection.socket = null;
            ConnectionState offline = ConnectionState.OFFLINE;
            E stateFlow = chatConnection.state;
            stateFlow.getClass();
            stateFlow.k(null, offline);
            Log.i("Connection", "disconnected: code=" + code + " " + reason);
            App app = chatConnection.app;
            // A 401 close clears the session and schedules no reconnect.
            if (code != null && code.intValue() == 401) {
                app.clearSession(true);
                return;
            }
            if (chatConnection.shouldConnect) {
                Job jobHandle = chatConnection.reconnectJob;
                if (jobHandle != null) {
                    jobHandle.cancel(null);
                }
                // Exponential backoff starting at one second, capped at 30 seconds.
                long min = Math.min((long) 30000, ((long) 1000) << Math.min(chatConnection.retryAttempt, 5));
                Q1.e_2.d.getClass();
                long now = Q1.e_2.e.b() + min;
                // Attempts 0 to 5 wait 1, 2, 4, 8, 16 and 30 seconds, since 1000 << 5 is 32000 and
                // is capped. The shift stays at 5 or below however high the count grows.
                chatConnection.retryAttempt++;
                chatConnection.reconnectJob = W1.w_2.q(app.scope, null, null, new ScheduleReconnect(now, chatConnection, null), 3);
            }
        }
    }

    /**
     * Does nothing without a token. While a socket exists it only sets shouldConnect, so repeated
     * calls never open a second socket.
     */
    public final void connect() {
        if (this.app.session().hasToken()) {
            this.shouldConnect = true;
            if (this.socket == null) {
                Job jobHandle = this.reconnectJob;
                if (jobHandle != null) {
                    jobHandle.cancel(null);
                }
                this.reconnectJob = null;
                E stateFlow = this.state;
                ConnectionState connecting = ConnectionState.CONNECTING;
                stateFlow.getClass();
                stateFlow.k(null, connecting);
                D0.q_2 requestBuilder = new D0.q_2();
                // Resumes after the last stored message id, or from 0 when none is stored.
                requestBuilder.p("wss://" + this.app.session().host() + "/ws?since=" + ((SharedPreferences) this.app.session().prefs).getLong("lastMsgId", 0));
                requestBuilder.j("Authorization", "Bearer " + ((SharedPreferences) this.app.session().prefs).getString("token", (String) null));
                f2.t_2 request = requestBuilder.e();
                f2.r_2 http = this.app.http;
                if (http == null) {
                    N1.i_2.i("http");
                    throw null;
                }
                PrefsHolder listener = new PrefsHolder(this);
                s2.f_2 webSocket = new s2.f_2(i2.f_2.i, request, listener, new Random(), http.B, http.C);
                // A Sec-WebSocket-Extensions header set on the request is refused, because the
                // upgrade below sets its own.
                if (((f2.l_2) request.d).a("Sec-WebSocket-Extensions") != null) {
                    webSocket.c(new ProtocolException("Request header not permitted: 'Sec-WebSocket-Extensions'"), null);
                } else {
                    // Copy the shared client's configuration into a new builder.
                    f2.q_2 clientBuilder = new f2.q_2();
                    clientBuilder.a = http.d;
                    clientBuilder.b = http.e;
                    B1.s_2.n0(clientBuilder.c, http.f);
                    B1.s_2.n0(clientBuilder.d, http.g);
                    clientBuilder.f = http.i;
                    clientBuilder.g = http.j;
                    clientBuilder.h = http.k;
                    clientBuilder.i = http.l;
                    clientBuilder.j = http.m;
                    clientBuilder.k = http.n;
                    clientBuilder.l = http.o;
                    clientBuilder.m = http.p;
                    clientBuilder.n = http.q;
                    clientBuilder.o = http.r;
                    clientBuilder.p = http.s;
                    clientBuilder.q = http.t;
                    clientBuilder.r = http.u;
                    clientBuilder.s = http.v;
                    clientBuilder.t = http.w;
                    clientBuilder.u = http.x;
                    clientBuilder.v = http.y;
                    clientBuilder.w = http.z;
                    clientBuilder.x = http.A;
                    clientBuilder.y = http.B;
                    clientBuilder.z = http.C;
                    clientBuilder.A = http.D;
                    clientBuilder.e = new B.r_2(10);
                    List protocols = s2.f_2.w;
                    N1.i_2.e(protocols, "protocols");
                    ArrayList mutableList = B1.m_2.F0(protocols);
                    f2.s_2 protocol = f2.s_2.H2_PRIOR_KNOWLEDGE;
                    // These checks require HTTP/1.1 or h2 prior knowledge, reject HTTP/1.0 and
                    // null, allow h2 prior knowledge only on its own, and drop SPDY_3.
                    if (!mutableList.contains(protocol) && !mutableList.contains(f2.s_2.HTTP_1_1)) {
                        throw new IllegalArgumentException(("protocols must contain h2_prior_knowledge or http/1.1: " + mutableList).toString());
                    } else if (!mutableList.contains(protocol) || mutableList.size() <= 1) {
                        if (!mutableList.contains(f2.s_2.HTTP_1_0)) {
                            if (!mutableList.contains(null)) {
                                mutableList.remove(f2.s_2.SPDY_3);
                                if (!mutableList.equals(clientBuilder.r)) {
                                    clientBuilder.A = null;
                                }
                                List unmodifiableList = Collections.unmodifiableList(mutableList);
                                N1.i_2.d(unmodifiableList, "unmodifiableList(protocolsCopy)");
                                clientBuilder.r = unmodifiableList;
                                f2.r_2 client = new f2.r_2(clientBuilder);
                                D0.q_2 upgradeBuilder = request.c();
                                // Upgrade headers for the handshake; the key must be the one
                                // webSocket holds so the reply can be matched to it.
                                upgradeBuilder.j("Upgrade", "websocket");
                                upgradeBuilder.j("Connection", "Upgrade");
                                upgradeBuilder.j("Sec-WebSocket-Key", webSocket.f);
                                upgradeBuilder.j("Sec-WebSocket-Version", "13");
                                upgradeBuilder.j("Sec-WebSocket-Extensions", "permessage-deflate");
                                f2.t_2 upgradeRequest = upgradeBuilder.e();
                                j2.i_2 call = new j2.i_2(client, upgradeRequest, true);
                                webSocket.g = call;
                                TaggedHolder holder = new TaggedHolder(webSocket, 16, upgradeRequest);
                                // The call can be queued only once; a second attempt throws
                                // "Already Executed".
                                if (call.i.compareAndSet(false, true)) {
                                    n2.n_2 platform = n2.n_2.a;
                                    call.j = n2.n_2.a.g();
                                    f2.j_2 dispatcher = client.d;
                                    j2.f_2 asyncCall = new j2.f_2(call, holder);
                                    dispatcher.getClass();
                                    // The dispatcher's queue is only touched under the
                                    // dispatcher's lock.
                                    synchronized (dispatcher) {
                                        ((ArrayDeque) dispatcher.e).add(asyncCall);
                                    }
                                    dispatcher.k();
                                } else {
                                    throw new IllegalStateException("Already Executed");
                                }
                            } else {
                                throw new IllegalArgumentException("protocols must not contain null");
                            }
                        } else {
                            throw new IllegalArgumentException(("protocols must not contain http/1.0: " + mutableList).toString());
                        }
                    } else {
                        throw new IllegalArgumentException(("protocols containing h2_prior_knowledge cannot use other protocols: " + mutableList).toString());
                    }
                }
                // The socket becomes current before the handshake completes, so its later
                // callbacks pass the current-socket checks.
                this.socket = webSocket;
            }
        }
    }

    /**
     * Periodic tick by state. OFFLINE reconnects with a fresh retry count and CONNECTING waits.
     * ONLINE sends a ping and starts StatsObserver with the send time, but not while an earlier
     * pingJob is present and its b() holds.
     */
    public final void heartbeat() {
        try {
            if (this.shouldConnect) {
                int ordinal = ((ConnectionState) this.state.getValue()).ordinal();
                if (ordinal == 0) {
                    // The reset makes the next failure start again from a one-second delay.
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
                        if (jobHandle2 == null || !jobHandle2.isActive()) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            JSONObject put = new JSONObject().put("t", "ping");
                            N1.i_2.d(put, "put(...)");
                            if (send(put)) {
                                s2.f_2 current = this.socket;
                                this.pingJob = W1.w_2.q(this.app.scope, null, null, new StatsObserver(current, this, elapsedRealtime, null), 3);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // Unreachable with three states; a new ConnectionState constant would land
                    // here.
                    throw new A1.d_2();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends the current visibility at once, then replaces any earlier stateJob; a new
     * ResumeConnection starts only while the app is visible.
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
            this.stateJob = W1.w_2.q(app.scope, null, null, new ResumeConnection(this, null), 3);
        }
    }

    /**
     * Returns false when the state is not ONLINE, when there is no socket, or when the socket
     * refuses the message; a refused message is dropped, not retried.
     */
    public final boolean send(JSONObject message) {
        if (this.state.getValue() != ConnectionState.ONLINE) {
            return false;
        }
        s2.f_2 current = this.socket;
        if (current == null) {
            return false;
        }
        String text = message.toString();
        N1.i_2.d(text, "toString(...)");
        t2.k_2 empty = t2.k_2.g;
        t2.k_2 bytes = G_2.l(text);
        synchronized (current) {
            if (!current.t) {
                if (!current.q) {
                    long queued = current.p;
                    byte[] data = bytes.d;
                    // The outgoing queue is limited to 16 MiB; beyond that the socket is closed.
                    if (((long) data.length) + queued > 16777216) {
                        // With 16,777,000 bytes queued, a 300-byte message goes past 16,777,216
                        // and closes the socket with 1001 instead of being queued.
                        current.b(1001, null);
                    } else {
                        // The queued count grows by the payload size so that later sends see the
                        // backlog.
                        current.p = queued + data.length;
                        current.o.add(new s2.d_2(bytes));
                        current.f();
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * The device id is added only when both the encryptor and its deviceId exist. The result of
     * send is ignored, so the state is lost when not ONLINE.
     */
    public final void sendState() {
        try {
            JSONObject put = new JSONObject().put("t", "state").put("visible", this.app.isVisible());
            Encryptor encryptor = this.app.crypto().encryptor;
            String deviceId;
            if (encryptor != null) {
                deviceId = encryptor.deviceId;
                if (deviceId != null) {
                    put.put("device", deviceId);
                }
            }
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
