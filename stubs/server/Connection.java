// A stand-in for the messenger's server, for tests and local runs: one client's WebSocket (/ws).
package stubs.server;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import org.json.JSONException;
import org.json.JSONObject;

/** One signed-in socket. Every frame is one JSON object; the state's lock is held while it is handled. */
final class Connection extends WebSocketListener {
    final State state;
    final long user;
    final String token;
    final long since;
    WebSocket socket;
    /** What the client last said in its "state" event. */
    boolean visible;
    String device;

    Connection(State state, long user, String token, long since) {
        this.state = state;
        this.user = user;
        this.token = token;
        this.since = since;
    }

    void send(JSONObject event) {
        socket.send(event.toString());
    }

    void close() throws JSONException {
        socket.close(1000, "signed out");
        state.closed(this);
    }

    private void locked(Calls.Task task) {
        synchronized (state) {
            try {
                task.run();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        locked(() -> {
            socket = webSocket;
            state.opened(this);
        });
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        locked(() -> {
            try {
                state.onEvent(this, new JSONObject(text));
            } catch (JSONException e) {
                send(new JSONObject().put("t", "error").put("error", "Неверный запрос: " + e.getMessage()));
            }
        });
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        webSocket.close(1000, null);
        locked(() -> state.closed(this));
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        locked(() -> state.closed(this));
    }
}
