/*
 * The only activity: five tabs (Home, Services, Work, Blog, Contact), each a stack of pages built
 * by SitePages, shown one at a time in container above a bottom bar. It registers with the shared
 * ContentStore, which rebuilds the tab roots when a refresh brings new content.
 */
package com.feen.hub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import app.content.ActivityRef;
import app.content.CenteredFrameLayout;
import app.content.ContentStore;
import app.content.LinkClickListener;
import app.content.MenuClickListener;
import app.content.TabClickListener;
import app.ui.SitePages;

import com.feengroup.app.R;

import compat.ColorResolver;

import java.util.ArrayList;
import java.util.Arrays;

import tasks.Task;
import ui.UiHelper;

public class MainActivity extends Activity implements ActivityRef {
    /** The tab shown last, kept across recreation (language and appearance changes). */
    public static int lastTab;
    static final String[] SECTIONS = {"Home", "Services", "Work", "Blog", "Contact"};
    static final int[] TAB_ICONS = {R.drawable.ic_web, R.drawable.ic_wrench, R.drawable.ic_work, R.drawable.ic_article, R.drawable.ic_call};

    public SitePages pages;
    public ContentStore content;
    /** One list of pages a tab; index 0 is the tab's root page. */
    public final ArrayList<ArrayList<View>> tabStacks = new ArrayList<>();
    public int currentTab = -1;
    public FrameLayout container;
    public LinearLayout contentView;
    LinearLayout bar;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (App.nightMode != 0) {
            Configuration override = new Configuration();
            override.uiMode = App.nightMode == 2 ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
            applyOverrideConfiguration(override);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pages = new SitePages(this);
        pages.applySplashScreen();
        super.onCreate(savedInstanceState);
        content = ContentStore.instance;
        content.listeners.add(this);
        contentView = UiHelper.createVerticalLayout(this);
        contentView.setBackgroundColor(ColorResolver.getColor(this, R.color.surface2));
        contentView.setFitsSystemWindows(true);
        container = new FrameLayout(this);
        contentView.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        bar = UiHelper.createHorizontalLayout(this);
        bar.setBackgroundColor(ColorResolver.getColor(this, R.color.surface));
        for (int i = 0; i < SECTIONS.length; i++) {
            LinearLayout item = UiHelper.createVerticalLayout(this);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setPadding(0, UiHelper.dpToPx(this, 8), 0, UiHelper.dpToPx(this, 8));
            item.addView(UiHelper.createIcon(this, TAB_ICONS[i], 0, 22));
            item.addView(UiHelper.createTextView(this, pages.navLabel(i), 11.5f, R.color.muted, 700));
            UiHelper.makeClickable(item, new TabClickListener(this, i));
            bar.addView(item, UiHelper.weightedParams(this, 0));
            ArrayList<View> stack = new ArrayList<>();
            stack.add(pages.tabPage(i));
            tabStacks.add(stack);
        }
        contentView.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(contentView);
        switchTab(lastTab);
        refresh();
    }

    @Override
    protected void onDestroy() {
        content.listeners.remove(this);
        super.onDestroy();
    }

    /**
     * A page: a header with the title (and, on top-level pages, the language, appearance and about
     * actions) over a page_scroll view holding the column in a 720dp centred frame. A refreshable
     * page refreshes when pulled down from its top.
     */
    public LinearLayout wrapPage(String title, LinearLayout column, boolean topLevel, boolean refreshable) {
        LinearLayout page = UiHelper.createVerticalLayout(this);
        LinearLayout header = UiHelper.createHorizontalLayout(this);
        header.setPadding(UiHelper.dpToPx(this, 16), UiHelper.dpToPx(this, 10), UiHelper.dpToPx(this, 8), UiHelper.dpToPx(this, 6));
        TextView heading = UiHelper.createTitleView(this, title, topLevel ? 22 : 19);
        heading.setSingleLine(true);
        header.addView(heading, UiHelper.weightedParams(this, 0));
        if (topLevel) {
            int[] icons = {R.drawable.ic_globe, R.drawable.ic_moon, R.drawable.ic_help};
            String[] names = {"Language", "Appearance", "About"};
            for (int i = 0; i < 3; i++) {
                // The icon over its name, as in the tab bar.
                LinearLayout action = UiHelper.createVerticalLayout(this);
                action.setGravity(Gravity.CENTER_HORIZONTAL);
                action.setPadding(UiHelper.dpToPx(this, 6), UiHelper.dpToPx(this, 4), UiHelper.dpToPx(this, 6), UiHelper.dpToPx(this, 4));
                action.addView(UiHelper.createIcon(this, icons[i], ColorResolver.getColor(this, R.color.head), 22));
                action.addView(UiHelper.createTextView(this, names[i], 11f, R.color.head, 700), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                action.setContentDescription(names[i]);
                UiHelper.makeClickable(action, new MenuClickListener(this, 9 + i));
                header.addView(action);
            }
        }
        page.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        NestedScrollView scroll = !refreshable ? new NestedScrollView(this) : new NestedScrollView(this) {
            // Every touch of the gesture passes here, also when a card under the finger takes it.
            float downY = -1;

            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    downY = getScrollY() == 0 ? event.getY() : -1;
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    if (action == MotionEvent.ACTION_UP && downY >= 0 && event.getY() - downY > UiHelper.dpToPx(MainActivity.this, 80)) {
                        // Codes above 11 refresh.
                        new MenuClickListener(MainActivity.this, 12).onClick(this);
                    }
                    downY = -1;
                }
                return super.dispatchTouchEvent(event);
            }
        };
        scroll.setId(R.id.page_scroll);
        scroll.setFillViewport(true);
        CenteredFrameLayout frame = new CenteredFrameLayout(this, UiHelper.dpToPx(this, 720));
        column.setPadding(UiHelper.dpToPx(this, 16), 0, UiHelper.dpToPx(this, 16), UiHelper.dpToPx(this, 24));
        frame.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scroll.addView(frame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        page.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return page;
    }

    /** Pushes the page on the current tab's stack and shows it. */
    public void showScreen(View page) {
        showPage(page, true);
    }

    public void showPage(View page, boolean push) {
        if (push) {
            tabStacks.get(currentTab).add(page);
        }
        container.removeAllViews();
        container.addView(page);
    }

    public void switchTab(int tab) {
        currentTab = tab;
        lastTab = tab;
        ArrayList<View> stack = tabStacks.get(tab);
        showPage(stack.get(stack.size() - 1), false);
        for (int i = 0; i < bar.getChildCount(); i++) {
            LinearLayout item = (LinearLayout) bar.getChildAt(i);
            int color = ColorResolver.getColor(this, i == tab ? R.color.primary : R.color.muted);
            ((ImageView) item.getChildAt(0)).setImageTintList(ColorStateList.valueOf(color));
            ((TextView) item.getChildAt(1)).setTextColor(color);
        }
    }

    /** Opens the first page of the tab named in English, as LinkSpan names them. */
    public void openSection(String name) {
        int tab = Math.max(0, Arrays.asList(SECTIONS).indexOf(name));
        ArrayList<View> stack = tabStacks.get(tab);
        stack.subList(1, stack.size()).clear();
        switchTab(tab);
    }

    /** Opens the Contact tab with a fresh form, the given service chosen when there is one. */
    public void openPage(String service) {
        UiHelper.pendingString = service;
        ArrayList<View> stack = tabStacks.get(4);
        stack.clear();
        stack.add(pages.tabPage(4));
        switchTab(4);
    }

    public void openUrl(String url) {
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Asks before leaving the app for a link: open it, or copy it. */
    public void openLink(String url) {
        boolean nepali = UiHelper.isNepali(this);
        new AlertDialog.Builder(this)
                .setTitle(nepali ? "बाहिरी लिङ्क" : "Open link?")
                .setMessage(url)
                .setPositiveButton(nepali ? "खोल्नुहोस्" : "Open", new LinkClickListener(this, Uri.parse(url), 1))
                .setNeutralButton(nepali ? "कपी" : "Copy", new LinkClickListener(this, url, 0))
                .show();
    }

    /** WhatsApp chat with the studio's number, 9800000000, in the international form wa.me needs. */
    public void openWhatsApp(String text) {
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/9779800000000?text=" + Uri.encode(text))));
    }

    public void dial(String number) {
        launch(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    /** Starts the intent; when no app handles it a short notice says so. */
    public void launch(Intent intent) {
        try {
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, UiHelper.isNepali(this) ? "यो खोल्ने एप छैन" : "No app can open this", Toast.LENGTH_SHORT).show();
        }
    }

    /** Fetches new content; with no answer at all a short notice says the app is offline. */
    public void refresh() {
        content.fetchAll(new Task((Runnable) () -> {
            if (!content.refreshed && !isDestroyed()) {
                Toast.makeText(this, UiHelper.isNepali(this) ? "अफलाइन: सेभ गरिएको सामग्री देखाउँदै" : "You are offline. Showing saved content.", Toast.LENGTH_SHORT).show();
            }
        }, 1, null));
    }

    @Override
    public void onBackPressed() {
        ArrayList<View> stack = tabStacks.get(currentTab);
        if (stack.size() > 1) {
            stack.remove(stack.size() - 1);
            showPage(stack.get(stack.size() - 1), false);
            return;
        }
        super.onBackPressed();
    }
}
