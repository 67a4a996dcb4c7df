/*
 * A Runnable with behaviours chosen by mode. Mode 1 runs the Runnable held in target. Mode 2 GETs
 * the URL in input and mode 4 POSTs the JSON in input to the contact endpoint; both hand the body
 * and status from HttpClient.request to the ResponseCallback in target on the main thread. Mode 5
 * counts the one-element pending array in target down and runs the Task in input once it
 * reaches 0.
 */
package tasks;

import app.content.HttpClient;
import app.content.ResponseCallback;

public final class Task implements Runnable {
    public static final String CONTACT_URL = "https://company.example/api/app/contact";

    public final Object target;
    public final int mode;
    public final Object input;

    public Task(Object target, int mode, Object input) {
        this.target = target;
        this.mode = mode;
        this.input = input;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 1:
                ((Runnable) target).run();
                return;
            case 2:
            case 4:
                Object[] result = mode == 2
                        ? HttpClient.request("GET", (String) input, null)
                        : HttpClient.request("POST", CONTACT_URL, (String) input);
                ResponseCallback callback = (ResponseCallback) target;
                HttpClient.mainHandler.post(() -> callback.onResult((String) result[1], (Integer) result[0]));
                return;
            case 5:
                int[] pending = (int[]) target;
                pending[0]--;
                if (pending[0] == 0 && input != null) {
                    ((Runnable) input).run();
                }
                return;
            default:
        }
    }
}
