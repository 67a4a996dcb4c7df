/*
 * Handles taps on menu entries using an integer action code fixed at construction. Each branch
 * either calls MainActivity to open a link, dial, open a page or start a WhatsApp chat, or builds
 * a screen and passes it to showScreen. The help screen's cards reuse this class with codes 1 and
 * 2, and its report card uses ActionClickListener. Code 9 rewrites the stored language and
 * recreates the activity, and code 10 opens a theme chooser dialog.
 */
package app.content;

import android.app.AlertDialog;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import com.feen.hub.MainActivity;
import com.feengroup.app.R;

import ui.UiHelper;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 11 each have their own case; every case returns after one action, so exactly one
     * thing happens per tap, and any other value falls through to refresh.
     */
    public final int action;
    public final MainActivity activity;

    public MenuClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        LinearLayout linearLayout;
        switch (this.action) {
            case 0:
                this.activity.openUrl("https://acmestudio.example/privacy");
                return;
            case 1:
                // Codes 1, 3 and 5 all dial the same number, and codes 2 and 6 both call openPage
                // with null.
                this.activity.dial("9800000000");
                return;
            case 2:
                this.activity.openPage(null);
                return;
            case 3:
                this.activity.dial("9800000000");
                return;
            case 4:
                this.activity.openWhatsApp("Hello Acme Studio, I want to know about a website.");
                return;
            case 5:
                this.activity.dial("9800000000");
                return;
            case 6:
                this.activity.openPage(null);
                return;
            case 7:
                // Builds the help screen top-down. The second argument of each addView sets that
                // view's top margin, so the gaps run 8, 16, 10, 10, 24, then 10, 8, 8.
                linearLayout = UiHelper.createVerticalLayout(this.activity);
                linearLayout.addView(UiHelper.createSectionHeader(this.activity, null, UiHelper.isNepali(this.activity) ? "कसरी सहयोग गरौँ?" : "How can we help?", UiHelper.isNepali(this.activity) ? "केही चलेन, गलत जानकारी, वा प्रश्न? भन्नुहोस्, छिट्टै मिलाउँछौँ।" : "Something not working, a wrong fact, or a question? Tell us and we fix it quickly."), UiHelper.createTopMarginParams(this.activity, 8));
                // The running Android release is spliced into the report prefix, so a device on
                // release 14 yields text ending in 'Android 14): '; anything appended follows the
                // closing colon and space directly.
                String str = "Problem in the Acme Studio app (1.0 Pro, Android " + Build.VERSION.RELEASE + "): ";
                // The report card hands the prefix to ActionClickListener with mode 1. The call
                // and in-app message cards build new instances of this class with codes 1 and 2,
                // so tapping them re-enters onClick.
                linearLayout.addView(UiHelper.createCard(this.activity, R.drawable.ic_chat, UiHelper.isNepali(this.activity) ? "WhatsApp मा रिपोर्ट" : "Report on WhatsApp", UiHelper.isNepali(this.activity) ? "एपको संस्करण भरिएर WhatsApp खुल्छ" : "Opens WhatsApp with the app version filled in", new ActionClickListener(this.activity, str, 1)), UiHelper.createTopMarginParams(this.activity, 16));
                linearLayout.addView(UiHelper.createCard(this.activity, R.drawable.ic_call, UiHelper.isNepali(this.activity) ? "9800000000 मा फोन" : "Call 9800000000", UiHelper.isNepali(this.activity) ? "आइतबारदेखि शुक्रबार, बिहान ९ देखि साँझ ७" : "Sunday to Friday, 9 AM to 7 PM", new MenuClickListener(this.activity, 1)), UiHelper.createTopMarginParams(this.activity, 10));
                linearLayout.addView(UiHelper.createCard(this.activity, R.drawable.ic_send, UiHelper.isNepali(this.activity) ? "एपबाटै सन्देश" : "Send a message in the app", null, new MenuClickListener(this.activity, 2)), UiHelper.createTopMarginParams(this.activity, 10));
                linearLayout.addView(UiHelper.createSectionHeader(this.activity, null, UiHelper.isNepali(this.activity) ? "सुझाव" : "Tips", null), UiHelper.createTopMarginParams(this.activity, 24));
                linearLayout.addView(UiHelper.buildCheckRow(this.activity, UiHelper.isNepali(this.activity) ? "नयाँ सामग्रीका लागि मुख्य स्क्रिन तल तान्नुहोस्।" : "Pull down on a main screen to load the newest content."), UiHelper.createTopMarginParams(this.activity, 10));
                linearLayout.addView(UiHelper.buildCheckRow(this.activity, UiHelper.isNepali(this.activity) ? "एक पटक खोलेको सबै इन्टरनेट बिना पनि चल्छ।" : "Everything you have opened once also works without internet."), UiHelper.createTopMarginParams(this.activity, 8));
                linearLayout.addView(UiHelper.buildCheckRow(this.activity, UiHelper.isNepali(this.activity) ? "उही ट्याब फेरि थिच्दा पहिलो स्क्रिनमा फर्किन्छ।" : "Tap the same tab again to jump back to its first screen."), UiHelper.createTopMarginParams(this.activity, 8));
                this.activity.showScreen(this.activity.wrapPage(UiHelper.isNepali(this.activity) ? "सहयोग" : "Help", linearLayout, false, false));
                return;
            case 8:
                this.activity.showScreen(UiHelper.buildPrivacyPage(this.activity));
                return;
            case 9:
                // Switch between Nepali and English, then rebuild the screen
                String target = UiHelper.isNepali(this.activity) ? "en" : "ne";
                // The new language is stored under 'lang' in the 'feen_hub' preferences with
                // apply(), which updates the in-memory copy at once and writes to disk later.
                // recreate() then rebuilds the activity and all its views so the change can take
                // effect.
                this.activity.getApplicationContext().getSharedPreferences("feen_hub", 0).edit().putString("lang", target).apply();
                this.activity.recreate();
                return;
            case 10:
                // Options are listed in a fixed order: follow the phone, then light, then dark.
                // The saved 'theme' int, which defaults to 0, is read once and passed both to
                // ThemeClickListener and into the dialog setup.
                final String[] options = {UiHelper.isNepali(this.activity) ? "फोन अनुसार (सिफारिस)" : "Follow my phone (recommended)", UiHelper.isNepali(this.activity) ? "उज्यालो" : "Light", UiHelper.isNepali(this.activity) ? "अँध्यारो" : "Dark"};
                int selected = this.activity.getApplicationContext().getSharedPreferences("feen_hub", 0).getInt("theme", 0);
                // The dialog is set up with the title, and the options as a single-choice list with
                // ThemeClickListener and the saved index. Only after that is it created and shown.
                AlertDialog.Builder themeDialog = new AlertDialog.Builder(this.activity);
                themeDialog.setTitle(UiHelper.isNepali(this.activity) ? "देखावट" : "Appearance");
                ThemeClickListener themeClickListener = new ThemeClickListener(this.activity, selected);
                themeDialog.setSingleChoiceItems(options, selected, themeClickListener);
                themeDialog.create().show();
                return;
            case 11:
                this.activity.showScreen(UiHelper.buildAboutPage(this.activity));
                return;
            default:
                // Any code above 11 refreshes the activity.
                this.activity.refresh();
        }
    }
}
