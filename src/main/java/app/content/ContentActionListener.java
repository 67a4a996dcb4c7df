/*
 * Handles two tap actions chosen by value. Value 0 builds a contact form into the LinearLayout
 * held in binder, using the list held in param. Any other value shares a project's title and link
 * through the system chooser. binder and param are typed loosely so one class can carry either
 * pair; the caller must pass types matching the value, or the casts throw ClassCastException.
 */
package app.content;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.feen.hub.MainActivity;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

import ui.UiHelper;

public final class ContentActionListener implements View.OnClickListener {
    public final Object binder;
    public final MainActivity mainActivity;
    public final Serializable param;
    public final int value;

    public ContentActionListener(MainActivity mainActivity, Object binder, Serializable param, int value) {
        this.value = value;
        this.mainActivity = mainActivity;
        this.binder = binder;
        this.param = param;
    }

    @Override
    public final void onClick(View v) {
        switch (this.value) {
            case 0:
                UiHelper.buildContactForm(this.mainActivity, (LinearLayout) this.binder, (ArrayList) this.param);
                return;
            default:
                JSONObject project = (JSONObject) this.binder;
                String pageLink = (String) this.param;
                String title = project.optString("title");
                Context context = this.mainActivity;
                Intent sendLink = new Intent(Intent.ACTION_SEND);
                sendLink.setType("text/plain");
                // The shared text is the title, a newline, then the link, so a project titled
                // 'Shop site' sends 'Shop site' on the first line and the link on the second. A
                // missing title becomes an empty first line.
                sendLink.putExtra(Intent.EXTRA_TEXT, title + "\n" + pageLink);
                // If the chooser cannot be started, the exception is dropped and the tap does
                // nothing instead of crashing.
                try {
                    context.startActivity(Intent.createChooser(sendLink, UiHelper.isNepali(context) ? "सेयर" : "Share"));
                } catch (Exception e) {
                }
        }
    }
}
