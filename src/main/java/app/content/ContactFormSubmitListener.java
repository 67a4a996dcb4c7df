/*
 * Validates and submits the contact form when its send button is tapped. Name, phone and email are
 * checked in that order, and only the first failing rule is shown in the error label. On success
 * the label is hidden, a JSON payload is built from every field, and the send button is disabled
 * and dimmed. The payload string is then queued on HttpClient.executor together with a
 * ContactFormResponseHandler that receives the button array, settings, sent-state view, chips and
 * error label.
 */
package app.content;

import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.feen.hub.MainActivity;

import java.util.ArrayList;

import org.json.JSONObject;

import store.AccessibilityHost;
import tasks.Task;
import ui.UiHelper;

public final class ContactFormSubmitListener implements View.OnClickListener {
    public final EditText name;
    public final EditText phone;
    public final EditText email;
    public final MainActivity activity;
    public final TextView errorLabel;
    public final EditText msg;
    public final EditText business;
    public final EditText location;
    /**
     * service and sendBtn are one-element arrays shared with their creator, so the current
     * selection and button are read at click time, not at construction.
     */
    public final String[] service;
    public final ArrayList chips;
    public final LinearLayout[] sendBtn;
    public final AccessibilityHost settings;
    public final LinearLayout sentState;

    public ContactFormSubmitListener(EditText name, EditText phone, EditText email, MainActivity activity, TextView errorLabel, EditText msg, EditText business, EditText location, String[] service, ArrayList chips, LinearLayout[] sendBtn, AccessibilityHost settings, LinearLayout sentState) {
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.activity = activity;
        this.errorLabel = errorLabel;
        this.msg = msg;
        this.business = business;
        this.location = location;
        this.service = service;
        this.chips = chips;
        this.sendBtn = sendBtn;
        this.settings = settings;
        this.sentState = sentState;
    }

    @Override
    public final void onClick(View view) {
        String error;
        String nameTxt = this.name.getText().toString().trim();
        String phoneTxt = this.phone.getText().toString().trim();
        String emailTxt = this.email.getText().toString().trim();

        // The name must be at least two characters after trimming, so 'A' or a field of only
        // spaces fails.
        if (nameTxt.length() < 2) {
            error = UiHelper.isNepali(this.activity) ? "कृपया आफ्नो नाम लेख्नुहोस्।" : "Please write your name.";
        } else if (!phoneTxt.matches("[0-9+\\-\\s]{7,20}")) {
            error = UiHelper.isNepali(this.activity) ? "कृपया सही फोन नम्बर लेख्नुहोस्।" : "Please enter a valid phone number.";
        } else if (!emailTxt.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(emailTxt).matches()) {
            error = UiHelper.isNepali(this.activity) ? "इमेल ठेगाना जाँच्नुहोस्।" : "Please check the email address.";
        } else {
            error = null;
        }

        TextView errorTxt = this.errorLabel;
        if (error != null) {
            errorTxt.setText(error);
            errorTxt.setVisibility(0);
        } else {
            errorTxt.setVisibility(8);
            JSONObject payload = new JSONObject();
            try {
                // Message, business and location are trimmed but never validated, so they may be
                // sent empty; 'hp' is always an empty string.
                payload.put("name", nameTxt).put("phone", phoneTxt).put("email", emailTxt).put("message", this.msg.getText().toString().trim()).put("hp", "");
                payload.put("business", this.business.getText().toString().trim());
                payload.put("location", this.location.getText().toString().trim());
                String service = this.service[0];
                // The 'service' key is added only when a chip is selected; a null or empty slot
                // leaves it out of the payload.
                if (service != null && !service.isEmpty()) {
                    payload.put("service", service);
                }
            } catch (Exception exception) {
            }

            LinearLayout sendBtn = this.sendBtn[0];
            // Disabling and dimming the button blocks repeat taps while the task runs. Nothing in
            // this method turns it back on, but the handler receives the same button array.
            sendBtn.setEnabled(false);
            sendBtn.setAlpha(0.6f);

            String payloadString = payload.toString();

            ContactFormResponseHandler responseHandler = new ContactFormResponseHandler(this.sendBtn, this.settings, this.activity, this.sentState, this.chips, errorTxt);
            // The payload is passed as a string, together with the handler, into the task queued
            // on HttpClient.executor, so onClick returns without waiting for it.
            HttpClient.executor.execute(new Task(responseHandler, 4, payloadString));
        }
    }
}
