// A stand-in for the messenger's server, for tests and local runs: its in-memory state, the REST calls and the events it pushes.
package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Everything the stand-in knows. Callers hold its lock (synchronized on this object) while they use it. */
final class State {
    static final class User {
        long id;
        String login;
        String name;
        String password;
        long avatar;
        byte[] avatarBytes;
        long lastSeen;
    }

    static final class Device {
        long user;
        String id;
        JSONObject keys;
        String name;
        long created;
        boolean revoked;
    }

    /** What a token stands for: a user and the device it signed in with (null when its keys were refused). */
    static final class Session {
        long user;
        String device;
    }

    static final class Message {
        long id;
        long from;
        long to;
        String type;
        String cid;
        long ts;
        JSONObject env;
        JSONObject meta;
    }

    final Map<Long, User> users = new LinkedHashMap<>();
    final Set<String> invites = new HashSet<>();
    final Map<String, Session> tokens = new HashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    /** friends.get(a) holds the users a has added. */
    final Map<Long, Set<Long>> friends = new HashMap<>();
    final List<Message> messages = new ArrayList<>();
    /** Messages by "sender|cid", for de-duplication. */
    final Map<String, Message> sent = new HashMap<>();
    /** Read markers by "user|peer": the highest message id user has read in the chat with peer. */
    final Map<String, Long> reads = new HashMap<>();
    final List<JSONObject> reports = new ArrayList<>();
    final Map<Long, List<Connection>> sockets = new HashMap<>();
    final Calls calls = new Calls(this);
    long nextUser = 1;
    long nextMessage = 1;
    long nextAvatar = 1;
    JSONArray ice = new JSONArray();
    int versionCode = 7;
    String versionName = "1.6";
    byte[] apk = "stand-in package\n".getBytes();
    /** When set, every "send" is refused with this error. */
    String refusal;
    /** When set, every friends change is refused with this error (403). */
    String friendRefusal;

    // ---- replies

    static MockResponse reply(int code, JSONObject body) throws JSONException {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }

    static MockResponse ok(JSONObject body) throws JSONException {
        return reply(200, body);
    }

    static MockResponse ok() throws JSONException {
        return reply(200, new JSONObject().put("ok", true));
    }

    static MockResponse error(int code, String text) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody("{\"error\":" + JSONObject.quote(text) + "}");
    }

    static MockResponse bytes(String type, byte[] data) {
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(data));
    }

    // ---- shapes the client reads

    JSONObject userJson(User u, long viewer) throws JSONException {
        return new JSONObject().put("id", u.id).put("login", u.login).put("name", u.name).put("bot", false)
                .put("online", sockets.containsKey(u.id)).put("lastSeen", u.lastSeen).put("avatar", u.avatar)
                .put("friend", added(viewer, u.id)).put("friendOf", added(u.id, viewer));
    }

    JSONArray usersJson(long viewer) throws JSONException {
        JSONArray list = new JSONArray();
        for (User u : users.values()) {
            list.put(userJson(u, viewer));
        }
        return list;
    }

    static JSONObject messageJson(Message m) throws JSONException {
        JSONObject o = new JSONObject().put("id", m.id).put("from", m.from).put("to", m.to).put("type", m.type)
                .put("kind", m.type).put("ts", m.ts).put("text", "");
        if (m.cid != null) {
            o.put("cid", m.cid);
        }
        if (m.env != null) {
            o.put("env", m.env);
        }
        if (m.meta != null) {
            o.put("meta", m.meta);
        }
        return o;
    }

    static JSONObject deviceJson(Device d) throws JSONException {
        JSONObject o = new JSONObject(d.keys.toString());
        return o.put("user", d.user).put("id", d.id).put("name", d.name).put("created", d.created).put("revoked", d.revoked);
    }

    JSONArray devicesJson() throws JSONException {
        JSONArray list = new JSONArray();
        for (Device d : devices.values()) {
            list.put(deviceJson(d));
        }
        return list;
    }

    boolean added(long a, long b) {
        Set<Long> set = friends.get(a);
        return set != null && set.contains(b);
    }

    long read(long user, long peer) {
        Long upTo = reads.get(user + "|" + peer);
        return upTo == null ? 0 : upTo;
    }

    static boolean between(Message m, long a, long b) {
        return (m.from == a && m.to == b) || (m.from == b && m.to == a);
    }

    // ---- pushing events

    void push(long user, JSONObject event) throws JSONException {
        List<Connection> list = sockets.get(user);
        if (list != null) {
            for (Connection c : list) {
                c.send(event);
            }
        }
    }

    void pushOthers(long user, JSONObject event) throws JSONException {
        for (long id : sockets.keySet()) {
            if (id != user) {
                push(id, event);
            }
        }
    }

    /** Sends every socket the user list as its own user sees it (friend flags are relative). */
    void pushUsers() throws JSONException {
        for (long id : sockets.keySet()) {
            push(id, new JSONObject().put("t", "users").put("users", usersJson(id)));
        }
    }

    void pushDevices() throws JSONException {
        JSONObject event = new JSONObject().put("t", "devices").put("devices", devicesJson());
        for (long id : sockets.keySet()) {
            push(id, event);
        }
    }

    Message store(long from, long to, String type, String cid, JSONObject env, JSONObject meta) throws JSONException {
        Message m = new Message();
        m.id = nextMessage++;
        m.from = from;
        m.to = to;
        m.type = type;
        m.cid = cid;
        m.ts = System.currentTimeMillis();
        m.env = env;
        m.meta = meta;
        messages.add(m);
        if (cid != null) {
            sent.put(from + "|" + cid, m);
        }
        JSONObject event = new JSONObject().put("t", "msg").put("msg", messageJson(m));
        push(to, event);
        if (from != to) {
            push(from, event);
        }
        return m;
    }

    // ---- accounts

    String createInvite() {
        String code = UUID.randomUUID().toString().replace("-", "").substring(0, 8).toUpperCase();
        code = code.substring(0, 4) + "-" + code.substring(4);
        invites.add(code);
        return code;
    }

    Session session(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        return tokens.get(authorization.substring("Bearer ".length()));
    }

    /**
     * Adds the device the keys describe, or makes a known one active again. Returns its id, or null when
     * the id is taken by another user or was registered with other keys.
     */
    String addDevice(long user, JSONObject keys, String name) throws JSONException {
        String id = keys.getString("id");
        Device d = devices.get(id);
        if (d != null && (d.user != user || !d.keys.optString("sigPub").equals(keys.optString("sigPub"))
                || !d.keys.optString("dhPub").equals(keys.optString("dhPub")))) {
            return null;
        }
        if (d == null) {
            d = new Device();
            d.user = user;
            d.id = id;
            d.keys = keys;
            d.created = System.currentTimeMillis();
            devices.put(id, d);
        }
        d.name = name;
        d.revoked = false;
        return id;
    }

    MockResponse signedIn(User u, JSONObject keys, String deviceName) throws JSONException {
        Session s = new Session();
        s.user = u.id;
        // A device whose keys clash is left out; the client finds itself missing and registers anew.
        s.device = addDevice(u.id, keys, deviceName);
        String token = UUID.randomUUID().toString();
        tokens.put(token, s);
        pushDevices();
        return ok(new JSONObject().put("token", token).put("user", userJson(u, u.id)));
    }

    MockResponse register(JSONObject o) throws JSONException {
        String invite = o.getString("invite");
        String login = o.getString("login");
        String name = o.optString("name");
        JSONObject keys = o.getJSONObject("keys");
        keys.getString("id");
        if (!invites.contains(invite)) {
            return error(403, "Неверный код приглашения");
        }
        if (login.isEmpty() || o.getString("password").isEmpty()) {
            return error(400, "Нужны логин и пароль");
        }
        for (User other : users.values()) {
            if (other.login.equalsIgnoreCase(login)) {
                return error(409, "Логин уже занят");
            }
        }
        invites.remove(invite);
        User u = new User();
        u.id = nextUser++;
        u.login = login;
        u.name = name.isEmpty() ? login : name;
        u.password = o.getString("password");
        users.put(u.id, u);
        pushUsers();
        return signedIn(u, keys, o.optString("device"));
    }

    MockResponse login(JSONObject o) throws JSONException {
        String login = o.getString("login");
        for (User u : users.values()) {
            if (u.login.equalsIgnoreCase(login) && u.password.equals(o.getString("password"))) {
                return signedIn(u, o.getJSONObject("keys"), o.optString("device"));
            }
        }
        return error(403, "Неверный логин или пароль");
    }

    /** Drops a token: its device is marked revoked and its sockets are closed. */
    void dropToken(String token) throws JSONException {
        Session s = tokens.remove(token);
        if (s.device != null) {
            devices.get(s.device).revoked = true;
        }
        List<Connection> list = sockets.get(s.user);
        if (list != null) {
            for (Connection c : new ArrayList<>(list)) {
                if (c.token.equals(token)) {
                    c.close();
                }
            }
        }
    }

    MockResponse logout(String token) throws JSONException {
        dropToken(token);
        pushDevices();
        return ok();
    }

    MockResponse device(Session s, JSONObject o) throws JSONException {
        String id = addDevice(s.user, o.getJSONObject("keys"), o.optString("name"));
        if (id == null) {
            return error(409, "Этот ключ устройства уже занят");
        }
        s.device = id;
        pushDevices();
        return ok();
    }

    MockResponse name(Session s, JSONObject o) throws JSONException {
        String name = o.getString("name").trim();
        if (name.isEmpty()) {
            return error(400, "Имя не может быть пустым");
        }
        users.get(s.user).name = name;
        pushUsers();
        return ok(new JSONObject().put("name", name));
    }

    /** A wrong old password is refused with 403, never 401 (a 401 signs the client out). Other tokens are dropped. */
    MockResponse password(String token, Session s, JSONObject o) throws JSONException {
        User u = users.get(s.user);
        if (!u.password.equals(o.getString("old"))) {
            return error(403, "Неверный текущий пароль");
        }
        if (o.getString("new").length() < 6) {
            return error(400, "Пароль короче 6 символов");
        }
        u.password = o.getString("new");
        for (Map.Entry<String, Session> e : new ArrayList<>(tokens.entrySet())) {
            if (e.getValue().user == u.id && !e.getKey().equals(token)) {
                dropToken(e.getKey());
            }
        }
        if (s.device != null) {
            devices.get(s.device).revoked = false;
        }
        pushDevices();
        return ok();
    }

    MockResponse friends(Session s, JSONObject o) throws JSONException {
        long other = o.getLong("user");
        if (!users.containsKey(other) || other == s.user) {
            return error(404, "Нет такого пользователя");
        }
        if (friendRefusal != null) {
            return error(403, friendRefusal);
        }
        Set<Long> set = friends.computeIfAbsent(s.user, k -> new HashSet<>());
        if (o.getBoolean("add")) {
            set.add(other);
        } else {
            set.remove(other);
        }
        pushUsers();
        return ok(new JSONObject().put("friend", added(s.user, other)).put("friendOf", added(other, s.user)));
    }

    MockResponse uploadAvatar(Session s, byte[] data) throws JSONException {
        if (data.length == 0) {
            return error(400, "Пустой файл");
        }
        User u = users.get(s.user);
        u.avatar = nextAvatar++;
        u.avatarBytes = data;
        pushUsers();
        return ok(new JSONObject().put("avatar", u.avatar));
    }

    MockResponse avatar(long userId) throws JSONException {
        User u = users.get(userId);
        if (u == null || u.avatarBytes == null) {
            return error(404, "Нет аватарки");
        }
        return bytes("image/jpeg", u.avatarBytes);
    }

    MockResponse history(Session s, long peer, int limit, long before, long after) throws JSONException {
        limit = limit <= 0 ? 50 : Math.min(limit, 200);
        List<Message> found = new ArrayList<>();
        for (Message m : messages) {
            if (between(m, s.user, peer) && (after > 0 ? m.id > after : before <= 0 || m.id < before)) {
                found.add(m);
            }
        }
        boolean more = found.size() > limit;
        List<Message> page = !more ? found : after > 0 ? found.subList(0, limit) : found.subList(found.size() - limit, found.size());
        JSONArray list = new JSONArray();
        for (Message m : page) {
            list.put(messageJson(m));
        }
        return ok(new JSONObject().put("messages", list).put("more", more).put("peerRead", read(peer, s.user))
                .put("myRead", read(s.user, peer)));
    }

    MockResponse report(Session s, JSONObject o) throws JSONException {
        reports.add(o.put("user", s.user));
        return ok();
    }

    MockResponse version(String host) throws JSONException {
        return ok(new JSONObject().put("versionCode", versionCode).put("versionName", versionName)
                .put("url", "https://" + host + "/app.apk"));
    }

    // ---- sockets

    /** A socket opened: hello first, then the messages after "since" (none for since 0), and presence to the others. */
    void opened(Connection c) throws JSONException {
        boolean first = !sockets.containsKey(c.user);
        sockets.computeIfAbsent(c.user, k -> new ArrayList<>()).add(c);
        c.send(hello(c.user));
        if (c.since > 0) {
            for (Message m : messages) {
                if (m.id > c.since && (m.from == c.user || m.to == c.user)) {
                    c.send(new JSONObject().put("t", "msg").put("msg", messageJson(m)).put("replay", true));
                }
            }
        }
        if (first) {
            pushOthers(c.user, new JSONObject().put("t", "presence").put("user", c.user).put("online", true)
                    .put("lastSeen", users.get(c.user).lastSeen));
        }
    }

    void closed(Connection c) throws JSONException {
        List<Connection> list = sockets.get(c.user);
        if (list == null || !list.remove(c)) {
            return;
        }
        calls.socketClosed(c);
        if (list.isEmpty()) {
            sockets.remove(c.user);
            User u = users.get(c.user);
            u.lastSeen = System.currentTimeMillis();
            pushOthers(c.user, new JSONObject().put("t", "presence").put("user", c.user).put("online", false)
                    .put("lastSeen", u.lastSeen));
        }
    }

    JSONObject hello(long me) throws JSONException {
        Map<Long, Message> last = new LinkedHashMap<>();
        for (Message m : messages) {
            if (m.from == me || m.to == me) {
                last.put(m.from == me ? m.to : m.from, m);
            }
        }
        JSONArray chats = new JSONArray();
        for (Map.Entry<Long, Message> e : last.entrySet()) {
            long peer = e.getKey();
            long myRead = read(me, peer);
            int unread = 0;
            for (Message m : messages) {
                if (m.from == peer && m.to == me && m.id > myRead) {
                    unread++;
                }
            }
            chats.put(new JSONObject().put("peer", peer).put("last", messageJson(e.getValue())).put("unread", unread)
                    .put("peerRead", read(peer, me)).put("myRead", myRead));
        }
        return new JSONObject().put("t", "hello").put("me", userJson(users.get(me), me)).put("users", usersJson(me))
                .put("chats", chats).put("ice", ice).put("devices", devicesJson());
    }

    /** One event from a client's socket. */
    void onEvent(Connection c, JSONObject o) throws JSONException {
        String t = o.optString("t");
        switch (t) {
            case "ping":
                c.send(new JSONObject().put("t", "pong"));
                return;
            case "state":
                c.visible = o.optBoolean("visible");
                c.device = o.optString("device", null);
                return;
            case "send":
                send(c, o);
                return;
            case "read": {
                long peer = o.getLong("peer");
                long upTo = Math.max(read(c.user, peer), o.getLong("upTo"));
                reads.put(c.user + "|" + peer, upTo);
                JSONObject event = new JSONObject().put("t", "read").put("user", c.user).put("peer", peer).put("upTo", upTo);
                push(c.user, event);
                if (peer != c.user) {
                    push(peer, event);
                }
                return;
            }
            case "typing":
                push(o.getLong("to"), new JSONObject().put("t", "typing").put("from", c.user));
                return;
            default:
                if (t.startsWith("call_")) {
                    calls.onEvent(c, t, o);
                }
        }
    }

    void send(Connection c, JSONObject o) throws JSONException {
        String cid = o.optString("cid");
        Message known = sent.get(c.user + "|" + cid);
        if (known != null) {
            c.send(new JSONObject().put("t", "msg").put("msg", messageJson(known)));
            return;
        }
        long to = o.optLong("to");
        String problem = refusal != null ? refusal
                : !users.containsKey(to) ? "Нет такого пользователя"
                : cid.isEmpty() || o.optJSONObject("env") == null ? "Неверное сообщение" : null;
        if (problem != null) {
            c.send(new JSONObject().put("t", "error").put("error", problem).put("cid", cid));
            return;
        }
        store(c.user, to, "e2e", cid, o.getJSONObject("env"), null);
    }
}
