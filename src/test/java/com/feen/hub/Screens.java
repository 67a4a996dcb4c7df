package com.feen.hub;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.content.HttpClient;

import contentserver.ContentServer;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: start the app, wait for its background work, find and tap what a user sees. */
public final class Screens {

    /** The content-server stand-in on this machine's port 443; stop it after the test. */
    public static ContentServer server() throws Exception {
        return ContentServer.start(443, Paths.get("stubs/server/data"), Paths.get("target/enquiries"));
    }

    /** A fresh start of the app, as after the process was started anew. */
    public static MainActivity start() {
        MainActivity.lastTab = 0;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper until the HTTP executor has nothing left to do. */
    public static void settle() {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) HttpClient.executor;
        try {
            do {
                // Time passes as on a device, so frames (layout) run between posted tasks.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(30);
            } while (executor.getActiveCount() > 0 || !executor.getQueue().isEmpty());
            Thread.sleep(30);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the header action of the page shown by the word on it, then lets work finish. */
    public static void action(MainActivity activity, String word) {
        TextView label = find(shown(activity).getChildAt(0), word);
        if (label == null || !label.getText().toString().equals(word) || !label.isShown()) {
            throw new AssertionError("no header action reads " + word);
        }
        ((View) label.getParent()).performClick();
        settle();
    }

    /** The page on screen now. */
    public static ViewGroup shown(MainActivity activity) {
        return (ViewGroup) activity.container.getChildAt(0);
    }

    /** The header title of the page on screen. */
    public static String title(MainActivity activity) {
        return ((TextView) ((ViewGroup) shown(activity).getChildAt(0)).getChildAt(0)).getText().toString();
    }

    /** The first TextView under root whose text contains text, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the nearest clickable view holding the text on the page shown, then lets work finish. */
    public static void tap(MainActivity activity, String text) {
        View view = find(shown(activity), text);
        if (view == null) {
            throw new AssertionError("not on screen: " + text);
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }
}
