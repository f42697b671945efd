// OkHttp's MediaType, held under the name the api call classes use.
package media;

public final class BodyEncoder {
    public final okhttp3.MediaType mediaType;

    public BodyEncoder(String type) { this.mediaType = okhttp3.MediaType.get(type); }
}
