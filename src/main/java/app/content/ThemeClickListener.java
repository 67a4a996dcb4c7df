/*
 * Single-choice dialog handler for the theme setting: it always dismisses the dialog, and only
 * when the tapped row differs from the preselected one does it store the row index under "theme"
 * in the "feen_hub" preferences and apply it.
 */
package app.content;

import android.content.Context;
import android.content.DialogInterface;

import com.feen.hub.App;
import com.feen.hub.MainActivity;

public final class ThemeClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int selectedIndex;

    public ThemeClickListener(MainActivity activity, int selectedIndex) {
        this.activity = activity;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = this.activity;
        int selectedIndex = this.selectedIndex;
        dialog.dismiss();
        // Re-tapping the current row, for example which 2 with selectedIndex 2, just closes the
        // dialog without writing anything.
        if (which != selectedIndex) {
            activity.getApplicationContext().getSharedPreferences("feen_hub", Context.MODE_PRIVATE).edit().putInt("theme", which).apply();
            // Store the choice, then apply it app-wide.
            App.applyTheme(which);
        }
    }
}
