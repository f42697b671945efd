/*
 * Coroutine that uploads avatar bytes as image/jpeg with an authorized POST to /api/avatar and
 * returns the response's "avatar" number boxed as a Long. A 401 starts SetSessionActiveCall in the
 * app scope before the error is rethrown; other errors leave unwrapped.
 */
package app.api;

import app.core.ApiClient;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import org.json.JSONObject;

public final class UploadAvatar extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Image bytes sent exactly as given, labelled with a JPEG media type.
     */
    public final byte[] avatar;
    public final ApiClient client;

    public UploadAvatar(byte[] avatar, ApiClient client, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.avatar = avatar;
        this.client = client;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) value;
        // invoke builds a fresh copy bound to the completion through create and runs its body at once; the
        // scope argument is not used.
        return ((UploadAvatar) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // The copy holds the same byte array instance.
        return new UploadAvatar(this.avatar, this.client, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            okhttp3.MediaType jpegType = okhttp3.MediaType.get("image/jpeg");
            okhttp3.RequestBody body = okhttp3.RequestBody.create(this.avatar, jpegType);
            ApiClient apiClient = this.client;
            JSONObject response;
            try {
                okhttp3.Request.Builder request = apiClient.authorizedRequest("/api/avatar");
                request.post(body);
                response = ApiClient.executeJsonRequest(apiClient, request.build());
            } catch (HttpException e) {
                // An expired session is handled in the background before the error propagates.
                if (e.code == 401) {
                    BuildersKt.launch(apiClient.context.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetSessionActiveCall(apiClient, null));
                }
                throw e;
            }
            // getLong throws JSONException if the field is missing or not numeric, and that error
            // propagates too.
            long serverId = response.getLong("avatar");
            return new Long(serverId);
        } catch (Throwable thrown) {
            // Checked exceptions such as HttpException leave invokeSuspend unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
