/*
 * Creates an account on the server at the given URL from an invite, login, display name and
 * password. The same request registers the device name and this device's exported keys, and the
 * call returns a Pair of the session token and the user JSON. The request carries no Authorization
 * header and has no 401 handling. Any failure, including a missing field in the reply, leaves
 * through sneakyThrow.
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

public final class RegisterCall extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApiClient client;
    public final String $invite;
    public final String $login;
    public final String $name;
    public final String $password;
    public final String $serverUrl;

    /**
     * The parameters are all Strings apart from the client and completion, so create must pass
     * them in this exact order to avoid silently mixing up fields.
     */
    public RegisterCall(ApiClient client, String $invite, String $login, String $name, String $password, String $serverUrl, Continuation completion) {
        super(2, completion);
        this.client = client;
        this.$invite = $invite;
        this.$login = $login;
        this.$name = $name;
        this.$password = $password;
        this.$serverUrl = $serverUrl;
    }

    @Override()
    public final Object invoke(Object p1, Object p2) {
        return ((RegisterCall) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override()
    public final Continuation create(Object value, Continuation completion) {
        return new RegisterCall(this.client, this.$invite, this.$login, this.$name, this.$password, this.$serverUrl, completion);
    }

    @Override()
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            ApiClient client = this.client;
            // The encryptor is fetched first, so a failure here stops the call before any body is
            // built or any request is sent.
            Encryptor encryptor = client.context.getDeviceStore().requireEncryptor();
            // The invite, login and name are trimmed, so " Bob " is sent as "Bob". The password is
            // sent untouched.
            String s1 = new JSONObject().put("invite", StringsKt.trim($invite).toString()).put("login", StringsKt.trim($login).toString())
                    .put("name", StringsKt.trim($name).toString()).put("password", $password).put("device", ApiClient.deviceName(client))
                    .put("keys", encryptor.exportKeys()).toString();
            RequestBody body = RequestBody.create(s1, client.mediaType);
            Request.Builder request = new Request.Builder();
            request.url(ApiClient.baseUrl($serverUrl) + "/api/register");
            request.post(body);
            JSONObject object = ApiClient.execute(client, request.build());
            // Both reads throw a JSONException if the field is absent, and that exception leaves
            // through sneakyThrow.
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
