/*
 * Uploads a batch of reports together with a device description and a fixed app version string,
 * and returns whether the upload went through. When reports are turned off in the preferences,
 * nothing is sent and the result is false. Any Exception from the request also gives false, and
 * there is no 401 session handling.
 */
package app.api;

import android.os.Build;


import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;
import okhttp3.RequestBody;
import app.core.ApiClient;
import kotlin.coroutines.Continuation;
import okhttp3.Request;
import kotlin.ResultKt;

public final class SendReportCall extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApiClient client;
    public final JSONArray $reports;

    public SendReportCall(ApiClient client, JSONArray $reports, Continuation completion) {
        super(2, completion);
        this.client = client;
        this.$reports = $reports;
    }

    @Override()
    public final Object invoke(Object p1, Object p2) {
        return ((SendReportCall) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override()
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ApiClient client = this.client;
        // This check runs before any JSON is built, so with reports disabled no request is made at
        // all.
        if (!client.context.getPrefs().reportsEnabled()) {
            return Boolean.FALSE;
        }
        boolean sent = false;
        try {
            // The device string comes out as manufacturer, a space, model, then for example ",
            // Android 13 (SDK 33)".
            String s1 = new JSONObject()
                    .put("device",
                    Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + " (SDK "
                    + Build.VERSION.SDK_INT + ")").put("app", "1.6 (7)").put("reports", $reports).toString();
            RequestBody body = RequestBody.create(s1, client.mediaType);
            Request.Builder request = client.authorizedRequest("/api/report");
            request.post(body);
            ApiClient.execute(client, request.build());
            sent = true;
        } catch (Exception e) {
            // a failed report is reported back as false
        }
        // sent becomes true only after execute returns normally, and it is boxed to a Boolean on
        // return.
        return sent;
    }

    @Override()
    public final Continuation create(Object value, Continuation completion) {
        return new SendReportCall(this.client, this.$reports, completion);
    }
}
