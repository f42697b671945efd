/*
 * Error that carries an HTTP status code; callers check for 401 to handle an expired session.
 */
package app.api;

public final class HttpException extends Exception {
    public final int code;

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
    }
}
