/*
 * Adds or removes a friend by posting the user id and the add flag to the friends endpoint, and
 * returns the resulting relationship as a Pair of two Booleans. invokeSuspend runs in one step
 * when invoke calls it on a fresh copy made by create. A 401 launches SetSessionActiveCall on the
 * context scope and rethrows the exception, and other errors pass through sneakyThrow.
 */
package app.api;


import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import org.json.JSONObject;

import kotlin.Pair;
import kotlin.Unit;
import okhttp3.RequestBody;
import app.core.ApiClient;
import kotlin.coroutines.Continuation;
import okhttp3.Request;
import kotlin.ResultKt;

public final class FriendRequestCall extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long $userId;
    public final boolean $add;
    public final ApiClient client;

    public FriendRequestCall(long $userId, boolean $add, ApiClient client, Continuation completion) {
        super(2, completion);
        this.$userId = $userId;
        this.$add = $add;
        this.client = client;
    }

    @Override()
    public final Object invoke(Object p1, Object p2) {
        return ((FriendRequestCall) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override()
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            // The id goes into the JSON as a number and the flag as a boolean, so the body looks
            // like {"user":7,"add":true}.
            String s1 = new JSONObject().put("user", $userId).put("add", $add).toString();
            ApiClient client = this.client;
            RequestBody body = RequestBody.create(s1, client.mediaType);
            JSONObject object;
            try {
                // the client throws HttpException undeclared
                if (false) {
                    throw (HttpException) null;
                }
                Request.Builder request = client.authorizedRequest("/api/friends");
                request.post(body);
                object = ApiClient.execute(client, request.build());
            } catch (HttpException e) {
                if (e.code == 401) {
                    BuildersKt.launch(client.context.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetSessionActiveCall(client, null));
                }
                throw e;
            }
            // "friend" is the first element of the pair and "friendOf" the second. A missing key
            // reads as false, so an empty response object gives (false, false).
            Boolean friend = object.optBoolean("friend");
            Boolean friendOf = object.optBoolean("friendOf");
            return new Pair(friend, friendOf);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override()
    public final Continuation create(Object value, Continuation completion) {
        return new FriendRequestCall(this.$userId, this.$add, this.client, completion);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
