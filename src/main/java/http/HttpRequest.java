// OkHttp's Request.Builder under the name the api call classes use.
package http;

public class HttpRequest extends okhttp3.Request.Builder {
}
