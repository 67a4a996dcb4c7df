/*
 * Dialog button handler whose behaviour is fixed by the action code given at construction. Action
 * 0 treats the payload as a String link, copies it to the clipboard and shows a short confirmation
 * toast. Any other action treats the payload as a Uri and hands a view intent to the activity's
 * launch method.
 */
package app.content;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.feen.hub.MainActivity;

import ui.UiHelper;

public final class LinkClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final MainActivity activity;
    public final Comparable payload;

    public LinkClickListener(MainActivity activity, Comparable payload, int action) {
        this.action = action;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                // The casts rely on the caller pairing each action with the matching payload type;
                // a Uri under action 0 would throw ClassCastException.
                String url2 = (String) payload;
                // Copy the link to the clipboard and confirm with a toast.
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("link", url2));
                Toast.makeText(activity, UiHelper.isNepali(activity) ? "कपी भयो" : "Copied", Toast.LENGTH_SHORT).show();
                return;
            default:
                Uri uri = (Uri) payload;
                activity.launch(new Intent(Intent.ACTION_VIEW, uri));
                return;
        }
    }
}
