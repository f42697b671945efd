/*
 * Changes the account password by posting the old and new passwords as JSON to the
 * profile-password endpoint, and returns the parsed response object. invoke creates a fresh
 * instance through create and runs invokeSuspend once, with no suspension inside it. An HTTP 401
 * launches SetSessionActiveCall on the context scope before the exception is rethrown, and any
 * other failure passes through sneakyThrow unchanged.
 */
package app.api;


import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import org.json.JSONObject;

import kotlin.Unit;
import okhttp3.RequestBody;
import app.core.ApiClient;
import kotlin.coroutines.Continuation;
import okhttp3.Request;
import kotlin.ResultKt;

public final class ChangePasswordCall extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $oldPassword;
    public final String $newPassword;
    public final ApiClient client;

    /**
     * The completion comes first and both passwords are Strings, so create must keep this exact
     * order or the old and new passwords would swap without any error.
     */
    public ChangePasswordCall(Continuation completion, String $oldPassword, String $newPassword, ApiClient client) {
        super(2, completion);
        this.$oldPassword = $oldPassword;
        this.$newPassword = $newPassword;
        this.client = client;
    }

    @Override()
    public final Object invoke(Object p1, Object p2) {
        return ((ChangePasswordCall) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override()
    public final Continuation create(Object value, Continuation completion) {
        return new ChangePasswordCall(completion, this.$oldPassword, this.$newPassword, this.client);
    }

    @Override()
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            // Both passwords are sent exactly as given, with no trimming, so leading or trailing
            // spaces are part of the value.
            String s1 = new JSONObject().put("old", $oldPassword).put("new", $newPassword).toString();
            ApiClient client = this.client;
            RequestBody body = RequestBody.create(s1, client.mediaType);
            try {
                // the client throws HttpException undeclared
                if (false) {
                    throw (HttpException) null;
                }
                Request.Builder request = client.authorizedRequest("/api/profile/password");
                request.post(body);
                return ApiClient.execute(client, request.build());
            } catch (HttpException e) {
                // Only a 401 ends the session; every HTTP error is still rethrown to the caller.
                if (e.code == 401) {
                    BuildersKt.launch(client.context.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetSessionActiveCall(client, null));
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
