/*
 * A Runnable with behaviours chosen by mode. Mode 1 runs the Runnable held in a. Mode 2 GETs the
 * URL in b and mode 4 POSTs the JSON in b to the contact endpoint; both hand the body and status
 * from HttpClient.request to the ResponseCallback in a on the main thread. Mode 5 counts the
 * one-element pending array in a down and runs the Task in b once it reaches 0.
 */
package tasks;

import app.content.HttpClient;
import app.content.ResponseCallback;

public final class Task implements Runnable {
    public static final String CONTACT_URL = "https://company.example/api/app/contact";

    public final Object a;
    public final int mode;
    public final Object b;

    public Task(Object a, int mode, Object b) {
        this.a = a;
        this.mode = mode;
        this.b = b;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 1:
                ((Runnable) a).run();
                return;
            case 2:
            case 4:
                Object[] result = mode == 2
                        ? HttpClient.request("GET", (String) b, null)
                        : HttpClient.request("POST", CONTACT_URL, (String) b);
                ResponseCallback callback = (ResponseCallback) a;
                HttpClient.mainHandler.post(() -> callback.onResult((String) result[1], (Integer) result[0]));
                return;
            case 5:
                int[] pending = (int[]) a;
                pending[0]--;
                if (pending[0] == 0 && b != null) {
                    ((Runnable) b).run();
                }
                return;
            default:
        }
    }
}
