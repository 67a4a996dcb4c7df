/*
 * Receives a response body and its status code; implementations treat 200 as success.
 */
package app.content;

public interface ResponseCallback {
    void onResult(String body, int code);
}
