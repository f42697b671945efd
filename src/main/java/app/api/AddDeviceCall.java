/*
 * Registers this device with the signed-in account by posting its exported keys and device name to
 * the device endpoint, and returns the parsed JSON response. invoke builds a fresh instance
 * through create and runs invokeSuspend once, which does all the work without suspending. When the
 * server answers 401, SetSessionActiveCall is launched on the context scope to end the session,
 * and the same exception is then rethrown. Any throwable, checked or not, leaves through
 * sneakyThrow as the same object.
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
import v1.Encryptor;
import okhttp3.Request;
import kotlin.ResultKt;

public final class AddDeviceCall extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Encryptor $keys;
    public final ApiClient client;

    public AddDeviceCall(Encryptor $keys, ApiClient client, Continuation completion) {
        super(2, completion);
        this.$keys = $keys;
        this.client = client;
    }

    @Override()
    public final Object invoke(Object p1, Object p2) {
        return ((AddDeviceCall) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override()
    public final Continuation create(Object value, Continuation completion) {
        return new AddDeviceCall(this.$keys, this.client, completion);
    }

    @Override()
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            // "keys" and then "name" go into the same object before it is serialized, so the body
            // carries exactly these two fields.
            JSONObject object = new JSONObject().put("keys", $keys.exportKeys());
            ApiClient client = this.client;
            String s1 = object.put("name", ApiClient.deviceName(client)).toString();
            RequestBody body = RequestBody.create(s1, client.mediaType);
            try {
                // the client throws HttpException undeclared
                if (false) {
                    throw (HttpException) null;
                }
                Request.Builder request = client.authorizedRequest("/api/device");
                request.post(body);
                return ApiClient.execute(client, request.build());
            } catch (HttpException e) {
                // Only 401 ends the session; other HTTP codes are rethrown with no side effect.
                // The launch does not wait for the session to end before the rethrow.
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
