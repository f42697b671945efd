package app.api;

import app.core.TaggedHolder;

import com.ralvatia.messenger.App;
import kotlin.Unit;

/**
 * Requests "/api/version" from the session host without auth headers and returns the parsed JSON
 * response.
 */
public final class FetchVersion extends G1.j_2 implements M1.e_2 {
    public final TaggedHolder api;

    public FetchVersion(TaggedHolder taggedHolder, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.api = taggedHolder;
    }

    @Override
    public final Object h(Object value, Object completion) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) value;
        return ((FetchVersion) k((kotlin.coroutines.Continuation) completion, scope)).m(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation k(kotlin.coroutines.Continuation completion, Object value) {
        return new FetchVersion(this.api, completion);
    }

    @Override
    public final Object m(Object result) {
        TaggedHolder taggedHolder = this.api;
        P1.a_2.c0(result);
        try {
            okhttp3.Request.Builder request = new okhttp3.Request.Builder();
            request.url(TaggedHolder.toHttpsUrl(((App) taggedHolder.primary).session().host()) + "/api/version");
            return TaggedHolder.executeJsonRequest(taggedHolder, request.build());
        } catch (Exception ignored) {
            return null;
        }
    }
}
