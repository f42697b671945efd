/*
 * Static converters turn the server's JSON objects into User, Message and IceServerInfo models,
 * and none of them keeps state. Fields read with get* are required and throw JSONException when
 * missing; fields read with opt* fall back to org.json's defaults.
 */
package parsing;

import app.chat.EncryptionState;
import app.chat.IceServerInfo;
import app.chat.Message;
import app.chat.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The server's JSON objects as the app's models. */
public final class ChatJson {
    private ChatJson() {
    }

    public static User parseUser(JSONObject o) throws JSONException {
        // Only id and name are required here. A missing login gives an empty string, a missing
        // flag gives false, and a missing lastSeen or avatar gives 0.
        return new User(o.getLong("id"), o.optString("login"), o.getString("name"), o.optBoolean("bot"),
                o.optBoolean("online"), o.optLong("lastSeen"), o.optLong("avatar"), o.optBoolean("friend"),
                o.optBoolean("friendOf"));
    }

    /** An e2e message comes sealed: its text is empty until ChatStore opens it. */
    public static Message parseMessage(JSONObject o) throws JSONException {
        // Passing null as the default keeps a missing type or cid as null rather than empty. The
        // two false arguments and EncryptionState.NONE are the same for every message parsed here.
        return new Message(o.getLong("id"), o.getLong("from"), o.getLong("to"), o.optString("type", null),
                o.optString("text"), o.optJSONObject("meta"), o.optString("cid", null), o.optLong("ts"), false, false,
                o.optJSONObject("env"), EncryptionState.NONE);
    }

    /** Empty for a missing list. */
    public static List<IceServerInfo> parseIceServers(JSONArray servers) throws JSONException {
        ArrayList<IceServerInfo> list = new ArrayList<>();
        // A null array ends the loop at once, giving an empty list. An entry without urls gives an
        // IceServerInfo with no urls, and a missing username or credential becomes an empty
        // string.
        for (int i = 0; servers != null && i < servers.length(); i++) {
            JSONObject server = servers.getJSONObject(i);
            ArrayList<String> urls = new ArrayList<>();
            JSONArray array = server.optJSONArray("urls");
            for (int j = 0; array != null && j < array.length(); j++) {
                urls.add(array.getString(j));
            }
            list.add(new IceServerInfo(urls, server.optString("username"), server.optString("credential")));
        }
        return list;
    }
}
