// OkHttp's RequestBody under the name the api call classes use; hands on to the body it wraps.
package body;

public final class RequestBody extends okhttp3.RequestBody {
    private final okhttp3.RequestBody body;

    public RequestBody(okhttp3.RequestBody body) { this.body = body; }

    @Override
    public okhttp3.MediaType contentType() { return body.contentType(); }

    @Override
    public long contentLength() throws java.io.IOException { return body.contentLength(); }

    @Override
    public void writeTo(okio.BufferedSink sink) throws java.io.IOException { body.writeTo(sink); }
}
