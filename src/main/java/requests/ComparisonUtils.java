// OkHttp's RequestBody.create under the name the api call classes use.
package requests;

public final class ComparisonUtils {
    public static body.RequestBody create(String content, media.BodyEncoder type) {
        return new body.RequestBody(okhttp3.RequestBody.create(content, type.mediaType));
    }
}
