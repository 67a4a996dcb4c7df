/*
 * Handles the server's reply to a contact form. On every result it re-enables the first button. On
 * status 200 with ok true it clears the seven form fields and replaces the result container with
 * an animated confirmation and a button to start again. Status 0 shows an offline notice in the
 * status text, and any other failure shows the server's message or a default one.
 */
package app.content;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.feen.hub.MainActivity;
import com.feengroup.app.R;

import java.util.ArrayList;

import org.json.JSONObject;

import store.AccessibilityHost;
import compat.ColorResolver;
import ui.UiHelper;

public final class ContactFormResponseHandler implements ResponseCallback {

    public final LinearLayout[] buttons;
    public final AccessibilityHost formState;
    public final MainActivity activity;
    public final LinearLayout resultContainer;
    public final ArrayList pendingQueue;
    public final TextView statusText;

    public ContactFormResponseHandler(
            LinearLayout[] linearLayoutArr,
            AccessibilityHost accessibilityHost,
            MainActivity mainActivity,
            LinearLayout linearLayout,
            ArrayList arrayList,
            TextView textView) {
        this.buttons = linearLayoutArr;
        this.formState = accessibilityHost;
        this.activity = mainActivity;
        this.resultContainer = linearLayout;
        this.pendingQueue = arrayList;
        this.statusText = textView;
    }

    @Override
    public final void onResult(String body, int statusCode) {
        // The first button is re-enabled and made fully opaque on every outcome, including
        // failures, so the user can press it again.
        this.buttons[0].setEnabled(true);
        this.buttons[0].setAlpha(1.0f);
        JSONObject answer = ContentStore.parseObject(body);
        MainActivity mainActivity = this.activity;
        // The parsed body must have ok true as well as status 200. A 200 without ok true is
        // handled as a failure below.
        if (statusCode == 200 && answer.optBoolean("ok")) {
            String[] fieldNames = {"name", "phone", "email", "business", "location", "message", "service"};
            // Each field is cleared by its key through formState. The count 7 must match the
            // length of fieldNames.
            for (int i = 0; i < 7; i++) {
                this.formState.save(fieldNames[i], "");
            }
            // The form views in the result container are discarded. The restart button's listener
            // later receives this container and pendingQueue, with mode 0.
            this.resultContainer.removeAllViews();
            LinearLayout sent = UiHelper.createVerticalLayout(mainActivity);
            sent.setGravity(Gravity.CENTER_HORIZONTAL);
            View check = UiHelper.createIcon(mainActivity, R.drawable.ic_check, ColorResolver.getColor(mainActivity, R.color.gold), 64);
            sent.addView(check);
            // The check icon starts at 40% scale and overshoots back to 100% over 380 ms, which
            // makes it pop in.
            check.setScaleX(0.4f);
            check.setScaleY(0.4f);
            check.animate().scaleX(1.0f).scaleY(1.0f).setDuration(380L).setInterpolator(new OvershootInterpolator()).start();
            TextView title = UiHelper.createTitleView(mainActivity, UiHelper.isNepali(mainActivity) ? "सन्देश पठाइयो। धन्यवाद!" : "Message sent. Thank you!", 21.0f);
            title.setGravity(Gravity.CENTER);
            sent.addView(title, UiHelper.createTopMarginParams(mainActivity, 12));
            TextView note = UiHelper.createMutedText(mainActivity, UiHelper.isNepali(mainActivity) ? "हामी छिट्टै फोन वा WhatsApp गर्छौँ। हतार भए 9800000000 मा फोन गर्नुहोस्।" : "We will call or WhatsApp you soon. For anything urgent, call 9800000000.", 14.5f);
            note.setGravity(Gravity.CENTER);
            sent.addView(note, UiHelper.createTopMarginParams(mainActivity, 6));
            sent.addView(UiHelper.createButton(mainActivity, UiHelper.isNepali(mainActivity) ? "अर्को सन्देश" : "Send another message", 0, 2, new ContentActionListener(mainActivity, this.resultContainer, this.pendingQueue, 0)), UiHelper.createTopMarginParams(mainActivity, 16));
            this.resultContainer.addView(sent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return;
        }
        // Status 0 shows a fixed offline notice and ignores any response body.
        if (statusCode == 0) {
            this.statusText.setText(UiHelper.isNepali(mainActivity) ? "अहिले इन्टरनेट छैन। सन्देश यहीँ सेभ छ। फेरि प्रयास गर्नुहोस् वा 9800000000 मा फोन गर्नुहोस्।" : "No internet right now. Your message is saved here. Try again, or call 9800000000.");
            this.statusText.setVisibility(View.VISIBLE);
            return;
        }
        // Other statuses, and a 200 without ok true, use the server's message field first. A
        // missing or empty message falls back to a default in the current language.
        String message = answer.optString("message", "");
        if (message.isEmpty()) {
            if (UiHelper.isNepali(mainActivity)) {
                message = "पठाउन सकिएन। फेरि प्रयास गर्नुहोस् वा 9800000000 मा फोन गर्नुहोस्।";
            } else {
                message = "Could not send. Please try again or call 9800000000.";
            }
        }
        this.statusText.setText(message);
        this.statusText.setVisibility(View.VISIBLE);
    }
}
