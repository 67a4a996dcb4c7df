/*
 * A single click listener handles three link kinds, chosen by actionType. Type 0 opens an in-app
 * article page that uses value as its slug. Type 1 opens WhatsApp with value as the message. Any
 * other type starts an email compose intent addressed to value.
 */
package app.content;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.feen.hub.MainActivity;

import ui.UiHelper;

public final class ActionClickListener implements View.OnClickListener {

    public final int actionType;
    public final MainActivity activity;
    public final String value;

    public ActionClickListener(MainActivity mainActivity, String value, int actionType) {
        this.actionType = actionType;
        this.activity = mainActivity;
        this.value = value;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // actionType is fixed at construction, so each listener instance always performs the same
        // action.
        switch (actionType) {
            case 0:
                String articleSlug = value;
                MainActivity mainActivity = this.activity;
                mainActivity.showScreen(UiHelper.buildArticlePage(mainActivity, articleSlug));
                return;
            case 1:
                this.activity.openWhatsApp(value);
                return;
            default:
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:".concat(value)));
                this.activity.launch(intent);
                return;
        }
    }
}
