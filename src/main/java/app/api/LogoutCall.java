/*
 * Ends a session on the server by posting an empty JSON object to the logout endpoint with the
 * given bearer token. On success it returns the parsed response object. Any Exception from the
 * request is swallowed and Unit is returned instead, so request failures never reach the caller.
 */
package app.api;

import kotlin.Unit;
import app.core.ApiClient;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import okhttp3.Request;
import okhttp3.RequestBody;
import kotlin.ResultKt;

public final class LogoutCall extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApiClient client;
    public final String serverUrl;
    public final String token;

    /**
     * The parameter order is completion, server URL, token, client, and create has to pass its
     * fields in that same order.
     */
    public LogoutCall(Continuation completion, String $serverUrl, String $token, ApiClient $client) {
        super(2, completion);
        this.client = $client;
        this.serverUrl = $serverUrl;
        this.token = $token;
    }

    @Override()
    public final Object invoke(Object p1, Object p2) {
        return ((LogoutCall) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override()
    public final Object invokeSuspend(Object result) {
        ApiClient client = this.client;
        // throwOnFailure sits outside the try, so a failed resume result is still thrown rather
        // than turned into Unit.
        ResultKt.throwOnFailure(result);
        Object response;
        try {
            Request.Builder request = new Request.Builder();
            request.url(ApiClient.baseUrl(serverUrl) + "/api/logout");
            // The header is built from the token field rather than through authorizedRequest, and
            // the URL from the serverUrl field.
            request.header("Authorization", "Bearer ".concat(token));
            request.post(RequestBody.create("{}", client.mediaType));
            response = ApiClient.execute(client, request.build());
        } catch (Exception e) {
            response = Unit.INSTANCE;
        }
        return response;
    }

    @Override()
    public final Continuation create(Object value, Continuation completion) {
        final ApiClient $client = this.client;
        return new LogoutCall(completion, this.serverUrl, this.token, $client);
    }
}
