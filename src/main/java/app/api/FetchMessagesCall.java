/*
 * Loads one page of chat history with a peer and returns it as a HistoryPage. invokeSuspend builds
 * the query path from the peer, limit and optional bounds, makes an authorized request, parses
 * each entry of the "messages" array with ChatJson.parseMessage, and then reads the paging flag
 * and both read markers. A 401 starts SetSessionActiveCall on the context scope before the error
 * is rethrown, and every failure leaves through sneakyThrow.
 */
package app.api;


import java.util.ArrayList;
import java.util.Iterator;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;
import parsing.ChatJson;
import kotlin.ranges.RangesKt;
import kotlin.collections.CollectionsKt;
import app.core.ApiClient;
import kotlin.coroutines.Continuation;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ResultKt;

public final class FetchMessagesCall extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApiClient client;
    public final long $peerId;
    public final int $limit;
    public final long $beforeId;
    public final long $afterId;

    public FetchMessagesCall(ApiClient client, long $peerId, int $limit, long $beforeId, long $afterId, Continuation completion) {
        super(2, completion);
        this.client = client;
        this.$peerId = $peerId;
        this.$limit = $limit;
        this.$beforeId = $beforeId;
        this.$afterId = $afterId;
    }

    @Override()
    public final Object invoke(Object p1, Object p2) {
        return ((FetchMessagesCall) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override()
    public final Continuation create(Object value, Continuation completion) {
        return new FetchMessagesCall(this.client, this.$peerId, this.$limit, this.$beforeId, this.$afterId, completion);
    }

    @Override()
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            // Example: peer 42, limit 50 and both bounds 0 give "/api/messages?peer=42&limit=50";
            // with beforeId 900 the path becomes "/api/messages?peer=42&limit=50&before=900".
            StringBuilder builder = new StringBuilder("/api/messages?peer=");
            builder.append($peerId);
            builder.append("&limit=");
            builder.append($limit);
            long beforeId = this.$beforeId;
            // A bound of zero or less means no bound and is left out of the query. Both bounds can
            // appear in the same request.
            if (beforeId > 0L) {
                builder.append("&before=");
                builder.append(beforeId);
            }
            long afterId = this.$afterId;
            if (afterId > 0L) {
                builder.append("&after=");
                builder.append(afterId);
            }
            String s1 = builder.toString();
            ApiClient client = this.client;
            JSONObject object;
            try {
                // the client throws HttpException undeclared
                if (false) {
                    throw (HttpException) null;
                }
                // No body is set on the builder, so OkHttp sends a GET.
                object = ApiClient.execute(client, client.authorizedRequest(s1).build());
            } catch (HttpException e) {
                if (e.code == 401) {
                    BuildersKt.launch(client.context.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetSessionActiveCall(client, null));
                }
                throw e;
            }
            // getJSONArray throws a JSONException if "messages" is missing or is not an array, and
            // that exception leaves through sneakyThrow. An empty array gives an empty list.
            JSONArray jsonArray = object.getJSONArray("messages");
            IntRange range = RangesKt.until(0, jsonArray.length());
            // The range has exactly as many elements as the array, so the list is sized to the
            // message count.
            ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
            Iterator iterator = range.iterator();
            while (((IntIterator) iterator).hasNext()) {
                JSONObject jsonObject = jsonArray.getJSONObject(((IntIterator) iterator).nextInt());
                list.add(ChatJson.parseMessage(jsonObject));
            }
            // optBoolean and optLong give false and 0 when a key is absent, so a response without
            // "more" reads as having no further page.
            boolean more = object.optBoolean("more");
            long peerRead = object.optLong("peerRead");
            long myRead = object.optLong("myRead");
            return new HistoryPage(list, more, peerRead, myRead);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
