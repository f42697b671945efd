/*
 * Logs in to the server at the given URL. The request sends the trimmed login, the password, the
 * device name and this device's exported keys, and the call returns a Pair of the session token
 * and the user JSON. The request is built directly, with no Authorization header and no 401
 * handling. Any failure, including a missing "token" or "user" field, leaves through sneakyThrow.
 */
package app.api;


import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.json.JSONObject;

import kotlin.Pair;
import kotlin.Unit;
import okhttp3.RequestBody;
import app.core.ApiClient;
import kotlin.coroutines.Continuation;
import v1.Encryptor;
import okhttp3.Request;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

public final class LoginCall extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApiClient client;
    public final String $login;
    public final String $password;
    public final String $serverUrl;

    public LoginCall(ApiClient client, String $login, String $password, String $serverUrl, Continuation completion) {
        super(2, completion);
        this.client = client;
        this.$login = $login;
        this.$password = $password;
        this.$serverUrl = $serverUrl;
    }

    @Override()
    public final Object invoke(Object p1, Object p2) {
        return ((LoginCall) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override()
    public final Continuation create(Object value, Continuation completion) {
        return new LoginCall(this.client, this.$login, this.$password, this.$serverUrl, completion);
    }

    @Override()
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            ApiClient client = this.client;
            // The encryptor is fetched before the body is built, so a failure here stops the call
            // before any network request.
            Encryptor encryptor = client.context.getDeviceStore().requireEncryptor();
            // Only the login is trimmed; for example " alice " is sent as "alice", while the
            // password is sent exactly as typed.
            String s1 = new JSONObject().put("login", StringsKt.trim($login).toString()).put("password", $password)
                    .put("device", ApiClient.deviceName(client)).put("keys", encryptor.exportKeys()).toString();
            RequestBody body = RequestBody.create(s1, client.mediaType);
            Request.Builder request = new Request.Builder();
            // The endpoint path is appended to whatever ApiClient.baseUrl returns for the URL the
            // caller passed.
            request.url(ApiClient.baseUrl($serverUrl) + "/api/login");
            request.post(body);
            JSONObject object = ApiClient.execute(client, request.build());
            // getString and getJSONObject throw a JSONException when the field is missing, so a
            // reply without a token or user fails the login.
            String token = object.getString("token");
            JSONObject user = object.getJSONObject("user");
            return new Pair(token, user);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
