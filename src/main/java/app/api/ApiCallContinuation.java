/*
 * Holds the value a suspended ApiClient.call resumes with, sets the top bit of label, and passes
 * control back to client.call with null and this continuation as its arguments.
 */
package app.api;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.core.ApiClient;

public final class ApiCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ApiClient client;

    public ApiCallContinuation(ApiClient client, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.client = client;
    }

    @Override()
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the call as resumed
        label |= 0x80000000;
        return client.call(null, this);
    }
}
