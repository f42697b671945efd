// A stand-in for the messenger's server, for tests and local runs: the call signaling relay and call history.
package stubs.server;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/** Calls between two users. The envelopes are relayed as they come; the state's lock is held throughout. */
final class Calls {
    static final long RING_MS = 65_000;
    static final long LOST_MS = 30_000;

    static final class Call {
        String id;
        long caller;
        long callee;
        boolean video;
        boolean active;
        long acceptedAt;
        Connection callerSocket;
        /** The callee's socket that accepted; before that, every socket of the callee rings. */
        Connection calleeSocket;
    }

    final State state;
    final Map<String, Call> calls = new HashMap<>();
    final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "stand-in server calls");
        thread.setDaemon(true);
        return thread;
    });

    Calls(State state) {
        this.state = state;
    }

    static JSONObject end(String callId, String reason) throws JSONException {
        return new JSONObject().put("t", "call_end").put("callId", callId).put("reason", reason);
    }

    boolean inCall(long user) {
        for (Call call : calls.values()) {
            if (call.caller == user || call.callee == user) {
                return true;
            }
        }
        return false;
    }

    /** Sends an event to the party that did not send it: the bound socket, or every callee socket while ringing. */
    void toOther(Call call, boolean fromCaller, JSONObject event) throws JSONException {
        if (!fromCaller) {
            call.callerSocket.send(event);
        } else if (call.active) {
            call.calleeSocket.send(event);
        } else {
            state.push(call.callee, event);
        }
    }

    /** Ends a call and stores its history message, pushed to both users. */
    void finish(Call call, String status) throws JSONException {
        calls.remove(call.id);
        long duration = call.active ? (System.currentTimeMillis() - call.acceptedAt) / 1000 : 0;
        JSONObject meta = new JSONObject().put("status", status).put("video", call.video).put("duration", duration);
        state.store(call.caller, call.callee, "call", null, null, meta);
    }

    interface Task {
        void run() throws JSONException;
    }

    void later(long delayMs, Task task) {
        if (timer.isShutdown()) {
            return;
        }
        timer.schedule(() -> {
            synchronized (state) {
                task.run();
            }
            return null;
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    void onEvent(Connection c, String t, JSONObject o) throws JSONException {
        String callId = o.optString("callId");
        if (t.equals("call_invite")) {
            invite(c, callId, o);
            return;
        }
        Call call = calls.get(callId);
        if (call == null || (c.user != call.caller && c.user != call.callee)) {
            return;
        }
        boolean fromCaller = c.user == call.caller;
        switch (t) {
            case "call_accept":
                if (fromCaller || call.active) {
                    return;
                }
                call.active = true;
                call.acceptedAt = System.currentTimeMillis();
                call.calleeSocket = c;
                call.callerSocket.send(new JSONObject().put("t", "call_accepted").put("callId", callId).put("env", o.opt("env")));
                for (Connection other : state.sockets.get(call.callee)) {
                    if (other != c) {
                        other.send(end(callId, "answered_elsewhere"));
                    }
                }
                return;
            case "call_reject":
                if (!fromCaller && !call.active) {
                    call.callerSocket.send(end(callId, "rejected"));
                    for (Connection other : state.sockets.get(call.callee)) {
                        if (other != c) {
                            other.send(end(callId, "rejected_elsewhere"));
                        }
                    }
                    finish(call, "rejected");
                    return;
                }
                // A reject from the caller, or after the answer, is a hang-up.
            case "call_hangup":
                if (call.active) {
                    toOther(call, fromCaller, end(callId, "hangup"));
                    finish(call, "answered");
                } else {
                    toOther(call, fromCaller, end(callId, fromCaller ? "cancelled" : "rejected"));
                    finish(call, "missed");
                }
                return;
            case "call_resume":
                if (fromCaller) {
                    call.callerSocket = c;
                } else if (call.active) {
                    call.calleeSocket = c;
                }
                if (call.active) {
                    toOther(call, fromCaller, new JSONObject().put("t", "call_peer_resumed").put("callId", callId));
                }
                return;
            case "call_ice":
            case "call_sdp":
            case "call_media":
                toOther(call, fromCaller, o);
                return;
            default:
        }
    }

    /** call_invite: refused with call_end (not_friends, busy, offline), or rung on every socket of the callee. */
    void invite(Connection c, String callId, JSONObject o) throws JSONException {
        long to = o.optLong("to");
        String refused = !state.added(to, c.user) ? "not_friends" : inCall(to) ? "busy"
                : !state.sockets.containsKey(to) ? "offline" : null;
        if (refused != null) {
            c.send(end(callId, refused));
            return;
        }
        Call call = new Call();
        call.id = callId;
        call.caller = c.user;
        call.callee = to;
        call.video = o.optBoolean("video");
        call.callerSocket = c;
        calls.put(callId, call);
        state.push(to, new JSONObject().put("t", "call_incoming").put("callId", callId).put("from", c.user)
                .put("video", call.video).put("env", o.opt("env")));
        c.send(new JSONObject().put("t", "call_ringing").put("callId", callId));
        later(RING_MS, () -> {
            if (calls.get(callId) == call && !call.active) {
                call.callerSocket.send(end(callId, "no_answer"));
                state.push(call.callee, end(callId, "missed"));
                finish(call, "missed");
            }
        });
    }

    /** A party's socket closed: the call waits for call_resume, and ends as connection_lost after LOST_MS. */
    void socketClosed(Connection c) throws JSONException {
        for (Call call : calls.values()) {
            boolean caller = call.callerSocket == c;
            if (caller || (call.active && call.calleeSocket == c)) {
                later(LOST_MS, () -> {
                    if (calls.get(call.id) == call && (caller ? call.callerSocket : call.calleeSocket) == c) {
                        toOther(call, caller, end(call.id, "connection_lost"));
                        finish(call, call.active ? "answered" : "missed");
                    }
                });
            }
        }
    }
}
