// A stand-in for the messenger's server, for tests and local runs: HTTPS and WebSocket on loopback, state in memory.
package stubs.server;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The messenger's server as the client calls it (REST under /api, the WebSocket at /ws, the package at
 * /app.apk), written from the client's calls. It listens on 127.0.0.1 with a certificate made at start;
 * {@link #trust} gives a client that trusts it. Tests start it in-process; {@link #main} starts it alone.
 */
public final class StandInServer implements Closeable {
    private final State state = new State();
    private int avatarDownloads;
    private final MockWebServer server = new MockWebServer();
    private final HeldCertificate certificate = new HeldCertificate.Builder().commonName("stand-in server")
            .addSubjectAlternativeName("127.0.0.1").addSubjectAlternativeName("localhost").build();

    /** Starts at once on 127.0.0.1 and the given port (0 = any free port). */
    public StandInServer(int port) throws IOException {
        server.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (state) {
                    try {
                        return route(request);
                    } catch (JSONException | NumberFormatException e) {
                        return State.error(400, "Неверный запрос: " + e.getMessage());
                    }
                }
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), port);
    }

    private MockResponse route(RecordedRequest request) throws JSONException {
        HttpUrl url = request.getRequestUrl();
        String call = request.getMethod() + " " + url.encodedPath();
        String authorization = request.getHeader("Authorization");
        switch (call) {
            case "POST /api/register":
                return state.register(new JSONObject(request.getBody().readUtf8()));
            case "POST /api/login":
                return state.login(new JSONObject(request.getBody().readUtf8()));
            case "GET /api/version":
                return state.version(request.getHeader("Host"));
            case "GET /app.apk":
                return State.bytes("application/vnd.android.package-archive", state.apk);
            default:
        }
        State.Session session = state.session(authorization);
        if (session == null) {
            return State.error(401, "Нужно войти заново");
        }
        String token = authorization.substring("Bearer ".length());
        if (call.startsWith("GET /api/avatar/")) {
            avatarDownloads++;
            return state.avatar(Long.parseLong(url.pathSegments().get(2)));
        }
        switch (call) {
            case "GET /ws": {
                String since = url.queryParameter("since");
                return new MockResponse().withWebSocketUpgrade(
                        new Connection(state, session.user, token, since == null ? 0 : Long.parseLong(since)));
            }
            case "POST /api/logout":
                return state.logout(token);
            case "GET /api/users":
                return State.ok(new JSONObject().put("users", state.usersJson(session.user)));
            case "GET /api/messages": {
                String before = url.queryParameter("before");
                String after = url.queryParameter("after");
                String limit = url.queryParameter("limit");
                return state.history(session, Long.parseLong(url.queryParameter("peer")),
                        limit == null ? 0 : Integer.parseInt(limit), before == null ? 0 : Long.parseLong(before),
                        after == null ? 0 : Long.parseLong(after));
            }
            case "POST /api/device":
                return state.device(session, new JSONObject(request.getBody().readUtf8()));
            case "POST /api/avatar":
            case "PUT /api/avatar":
                return state.uploadAvatar(session, request.getBody().readByteArray());
            case "POST /api/profile/name":
                return state.name(session, new JSONObject(request.getBody().readUtf8()));
            case "POST /api/profile/password":
                return state.password(token, session, new JSONObject(request.getBody().readUtf8()));
            case "POST /api/friends":
                return state.friends(session, new JSONObject(request.getBody().readUtf8()));
            case "POST /api/report":
                return state.report(session, new JSONObject(request.getBody().readUtf8()));
            default:
                return State.error(404, "Нет такого адреса: " + call);
        }
    }

    public int port() {
        return server.getPort();
    }

    /** The server address as the sign-in form takes it, "127.0.0.1:port". */
    public String address() {
        return "127.0.0.1:" + port();
    }

    public X509Certificate certificate() {
        return certificate.certificate();
    }

    /** Client-side TLS settings that trust this server's certificate (and nothing else). */
    public HandshakeCertificates clientCertificates() {
        return new HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate()).build();
    }

    /** Makes the builder trust this server: a test hands the result to the program in place of its pinned client. */
    public OkHttpClient.Builder trust(OkHttpClient.Builder builder) {
        HandshakeCertificates certificates = clientCertificates();
        return builder.sslSocketFactory(certificates.sslSocketFactory(), certificates.trustManager());
    }

    /** A new single-use invite code, "XXXX-XXXX". */
    public String createInvite() {
        synchronized (state) {
            return state.createInvite();
        }
    }

    /** The reports /api/report has received, each as sent plus "user". */
    public List<JSONObject> reports() {
        synchronized (state) {
            return new ArrayList<>(state.reports);
        }
    }

    /** Whether a socket of this user last said, in its "state" event, that the app is in front. */
    public boolean visible(long userId) {
        synchronized (state) {
            List<Connection> list = state.sockets.get(userId);
            return list != null && list.stream().anyMatch(c -> c.visible);
        }
    }

    /** How many avatar downloads it has served. */
    public int avatarDownloads() {
        synchronized (state) {
            return avatarDownloads;
        }
    }

    /** What /api/version answers (the client's own version is 7). */
    public void setVersion(int versionCode, String versionName) {
        synchronized (state) {
            state.versionCode = versionCode;
            state.versionName = versionName;
        }
    }

    /** The bytes /app.apk serves. */
    public void setPackage(byte[] apk) {
        synchronized (state) {
            state.apk = apk;
        }
    }

    /** The ICE servers for hello; connected clients get them at once in an "ice" event. */
    public void setIceServers(JSONArray ice) throws JSONException {
        synchronized (state) {
            state.ice = ice;
            for (long user : state.sockets.keySet()) {
                state.push(user, new JSONObject().put("t", "ice").put("ice", ice));
            }
        }
    }

    /** When not null, every message sent is refused with an "error" event carrying this text and its cid. */
    public void refuseMessages(String error) {
        synchronized (state) {
            state.refusal = error;
        }
    }

    /** When not null, every friends change (POST /api/friends) is refused with 403 and this error. */
    public void refuseFriends(String error) {
        synchronized (state) {
            state.friendRefusal = error;
        }
    }

    /** Stores a call record as a finished call would (meta: status, video, duration), dated ts. */
    public void storeCall(long caller, long callee, JSONObject meta, long ts) throws JSONException {
        synchronized (state) {
            state.store(caller, callee, "call", null, null, meta).ts = ts;
        }
    }

    /** Pushes any event to every socket of a user. */
    public void push(long userId, JSONObject event) throws JSONException {
        synchronized (state) {
            state.push(userId, event);
        }
    }

    @Override
    public void close() throws IOException {
        state.calls.timer.shutdownNow();
        server.close();
    }

    /**
     * Starts the server alone: port from the first argument or -Dport (default 8888); -Dcert=FILE writes its
     * certificate (PEM) for a client to trust. Prints the address and a few invite codes, then runs until killed.
     */
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("port", "8888"));
        StandInServer server = new StandInServer(port);
        String certFile = System.getProperty("cert");
        if (certFile != null) {
            Files.write(Paths.get(certFile), server.certificate.certificatePem().getBytes());
        }
        System.out.println("stand-in server on https://" + server.address());
        for (int i = 0; i < 5; i++) {
            System.out.println("invite: " + server.createInvite());
        }
        Thread.currentThread().join();
    }
}
