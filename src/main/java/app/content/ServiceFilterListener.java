/*
 * Toggles a single-choice service filter across a set of chip TextViews. The selected key lives in
 * slot 0 of a one-element String array shared with whoever created the chips, so they see the new
 * choice without any return value. Each chip's tag is a String array holding its key at index 0
 * and its label at index 1.
 */
package app.content;

import android.view.View;
import android.widget.TextView;

import com.feen.hub.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;

import store.AccessibilityHost;
import ui.UiHelper;

public final class ServiceFilterListener implements View.OnClickListener {
    public final ArrayList chips;
    public final MainActivity mainActivity;
    public final AccessibilityHost settings;
    public final String[] service;

    public ServiceFilterListener(String[] strArr, AccessibilityHost accessibilityHost, ArrayList arrayList2, MainActivity mainActivity) {
        this.service = strArr;
        this.settings = accessibilityHost;
        this.chips = arrayList2;
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        String str = ((String[]) v.getTag())[0];
        String[] strArr = this.service;
        // Tapping the selected chip again clears the selection
        if (str.equals(strArr[0])) {
            str = "";
        } else {
            str = ((String[]) v.getTag())[0];
        }
        // The new choice is written back to the shared slot and saved under 'service'; it may be
        // an empty string when the chip was deselected.
        strArr[0] = str;
        this.settings.save("service", strArr[0]);
        // Each chip is restyled by building a fresh chip for its label with the selected flag and
        // copying only its background, text colors and typeface. The existing views keep their
        // tags and listeners.
        Iterator it = this.chips.iterator();
        while (it.hasNext()) {
            TextView localTextView = (TextView) it.next();
            boolean z = ((String[]) localTextView.getTag())[0].equals(this.service[0]);
            TextView currentChip = UiHelper.createChip(this.mainActivity, ((String[]) localTextView.getTag())[1], z);
            localTextView.setBackground(currentChip.getBackground());
            localTextView.setTextColor(currentChip.getTextColors());
            localTextView.setTypeface(currentChip.getTypeface());
        }
    }
}
