/*
 * Changes the display name by posting it to the profile-name endpoint, and returns the name the
 * server reports, or the requested name when the reply has none. invoke runs invokeSuspend once on
 * a fresh copy made by create. A 401 launches SetSessionActiveCall on the context scope before the
 * exception is rethrown, and all failures pass through sneakyThrow.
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

public final class UpdateNameCall extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $name;
    public final ApiClient client;

    public UpdateNameCall(String $name, ApiClient client, Continuation completion) {
        super(2, completion);
        this.$name = $name;
        this.client = client;
    }

    @Override()
    public final Object invoke(Object p1, Object p2) {
        return ((UpdateNameCall) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override()
    public final Continuation create(Object value, Continuation completion) {
        return new UpdateNameCall($name, client, completion);
    }

    @Override()
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            JSONObject object = new JSONObject();
            String name = this.$name;
            // The name is sent as given, with no trimming.
            String s1 = object.put("name", name).toString();
            ApiClient client = this.client;
            RequestBody body = RequestBody.create(s1, client.mediaType);
            JSONObject response;
            try {
                // the client throws HttpException undeclared
                if (false) {
                    throw (HttpException) null;
                }
                Request.Builder request = client.authorizedRequest("/api/profile/name");
                request.post(body);
                response = ApiClient.execute(client, request.build());
            } catch (HttpException e) {
                // Only a 401 ends the session; the exception is rethrown in every case.
                if (e.code == 401) {
                    BuildersKt.launch(client.context.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetSessionActiveCall(client, null));
                }
                throw e;
            }
            // Example: sending "Ann" with reply {} returns "Ann", while the reply {"name":"Anne"}
            // returns "Anne".
            return response.optString("name", name);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
