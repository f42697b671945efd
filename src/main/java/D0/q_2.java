// OkHttp's Request.Builder under the name and short member names the recovered code uses.
package D0;

public class q_2 extends http.HttpRequest {
    public final okhttp3.Request.Builder p(String url) {
        return url(url);
    }

    public final okhttp3.Request.Builder j(String name, String value) {
        return header(name, value);
    }

    public final okhttp3.Request.Builder m(okhttp3.RequestBody body) {
        return post(body);
    }

    public final okhttp3.Request e() {
        return build();
    }
}
