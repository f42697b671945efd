/*
 * Coroutine that fetches the user list with an authorized GET to /api/users. It turns each entry
 * of the response's "users" array into a parsed user, keeping array order. A 401 starts
 * SetSessionActiveCall in the app scope and is then rethrown; any other failure is also rethrown
 * unwrapped.
 */
package app.api;

import kotlin.ResultKt;
import kotlin.ranges.RangesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import parsing.ChatJson;
import app.core.ApiClient;


import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FetchUsers extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Client used both for the request and, on a 401, for the app scope.
     */
    public final ApiClient api;

    public FetchUsers(ApiClient apiClient, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.api = apiClient;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) value;
        return ((FetchUsers) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new FetchUsers(this.api, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            ApiClient apiClient = this.api;
            JSONObject response;
            try {
                response = ApiClient.executeJsonRequest(apiClient, apiClient.authorizedRequest("/api/users").build());
            } catch (HttpException e) {
                // An expired session is handled in the background before the error propagates.
                if (e.code == 401) {
                    BuildersKt.launch(apiClient.context.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetSessionActiveCall(apiClient, null));
                }
                throw e;
            }
            // getJSONArray throws if the response has no "users" array; an empty array yields an
            // empty list.
            JSONArray users = response.getJSONArray("users");
            Intrinsics.checkNotNullExpressionValue(users, "getJSONArray(...)");
            kotlin.ranges.IntProgression indices = RangesKt.until(0, users.length());
            // A range is not a Collection, so collectionSizeOrDefault returns the default of 10 as
            // the initial capacity.
            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
            Iterator iterator = indices.iterator();
            while (((kotlin.ranges.IntProgressionIterator) iterator).hasNext()) {
                JSONObject user = users.getJSONObject(((kotlin.ranges.IntProgressionIterator) iterator).nextInt());
                Intrinsics.checkNotNullExpressionValue(user, "getJSONObject(...)");
                // An exception from parseUser leaves the loop and aborts the whole fetch; no
                // partial list is returned.
                list.add(ChatJson.parseUser(user));
            }
            return list;
        } catch (Throwable thrown) {
            // Checked errors such as HttpException and JSONException are rethrown as they are.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
