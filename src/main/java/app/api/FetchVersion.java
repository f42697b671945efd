/*
 * Coroutine that asks the server for its version with a plain GET to baseUrl(host)/api/version,
 * sent without an authorization header. It returns the parsed JSON, or null if any exception
 * occurs.
 */
package app.api;

import app.core.ApiClient;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FetchVersion extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApiClient api;

    public FetchVersion(ApiClient apiClient, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.api = apiClient;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) value;
        return ((FetchVersion) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new FetchVersion(this.api, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ApiClient apiClient = this.api;
        // Called outside the try, so a failed resume result is rethrown rather than turned into
        // null.
        ResultKt.throwOnFailure(result);
        try {
            okhttp3.Request.Builder request = new okhttp3.Request.Builder();
            request.url(ApiClient.baseUrl(apiClient.context.getPrefs().host()) + "/api/version");
            return ApiClient.executeJsonRequest(apiClient, request.build());
        } catch (Exception ignored) {
            return null;
        }
    }
}
