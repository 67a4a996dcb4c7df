/*
 * Builds the app's screens entirely in code and holds the platform-compatibility helpers those
 * screens and widgets rely on. Page builders such as buildAboutPage, buildPrivacyPage,
 * buildArticlePage and buildContactForm assemble cards, rows and buttons from small factories
 * (createTextView, createCardLayout, createButton, makeClickable). Those factories take colors
 * from resource lookups, sizes from dpToPx and fonts from lazily cached static typefaces, and
 * every localized string is picked by calling isNepali at build time. The remaining static methods
 * choose a path by API level for key dispatch, focus-search geometry, tooltips, edge effects, text
 * layout and permission checks, and cache reflective handles in static fields after the first
 * lookup. pendingString is shared state that buildContactForm consumes once, and subclasses supply
 * the abstract callbacks declared at the end.
 */
package ui;

import store.AccessibilityHost;

import android.animation.LayoutTransition;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.icu.text.DecimalFormatSymbols;
import android.os.Binder;
import android.os.Build;
import android.text.Html;
import android.text.InputFilter;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EdgeEffect;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TooltipCompatHandler;
import androidx.concurrent.futures.AbstractResolvableFuture;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.text.PrecomputedTextCompat;
import androidx.core.view.KeyEventDispatcher;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import app.content.ActionClickListener;
import app.content.ArticleRenderer;
import app.content.BlocksCallback;
import app.content.ContactFormSubmitListener;
import app.content.ContentStore;
import app.content.ExpandToggleListener;
import app.content.FieldTextWatcher;
import app.content.FlowLayout;
import app.content.HttpClient;
import app.content.LinkSpan;
import app.content.HighlightTagHandler;
import app.content.MenuClickListener;
import app.content.PressScaleTouchListener;
import app.content.ServiceFilterListener;

import com.feen.hub.MainActivity;
import com.feengroup.app.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.textfield.TextInputLayout;

import compat.ColorResolver;

import j0.u0_2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;


import org.json.JSONArray;
import org.json.JSONObject;


import tasks.Task;


/**
 * Every helper is static, so callers never need an instance; the abstract and empty instance
 * methods at the end are for subclasses implementing u0_2 and the listed callbacks.
 */
public abstract class UiHelper implements u0_2 {

    /**
     * Looked up once by reflection in dispatchKeyEvent; stays null when the action bar class has
     * no such method.
     */
    public static Method onMenuKeyEventMethod;
    /**
     * Set after the first lookup attempt whether or not it succeeded, so a missing method is not
     * searched for again on every key press.
     */
    public static boolean dispatchFlagChecked;
    /**
     * Handle to the Dialog's private key listener field, made accessible once; null if the field
     * does not exist.
     */
    public static Field onKeyListenerField;
    /**
     * Like dispatchFlagChecked, marks that the field lookup has been attempted so a failed lookup
     * is not retried.
     */
    public static boolean dialogFieldChecked;
    /**
     * A one-shot preselected service id: buildContactForm reads it in preference to the saved
     * draft and then clears it.
     */
    public static String pendingString;

    /**
     * Returns true when some stage consumes the event. On API 28 and later everything goes
     * straight to handler.superDispatchKeyEvent. Earlier, an Activity or Dialog callback gets the
     * framework's own order of stages (menu hook or key listener, window, the unhandled-key hook on
     * the decor view, then KeyEvent.dispatch). Any other callback tries the unhandled-key hook on
     * rootView before handler.superDispatchKeyEvent. A null
     * handler returns false before any of this.
     */
    public static boolean dispatchKeyEvent(KeyEventDispatcher.Component handler, View rootView, Window.Callback callback, KeyEvent event) {
        if (handler == null) return false;
        if (Build.VERSION.SDK_INT >= 28) {
            return handler.superDispatchKeyEvent(event);
        }
        if ((callback instanceof Activity)) {
            Activity activity = (Activity) callback;
            // The Activity path begins with onUserInteraction, as a normal key dispatch to an
            // activity would.
            activity.onUserInteraction();
            Window win = activity.getWindow();
            if (win.hasFeature(Window.FEATURE_ACTION_BAR)) {
                ActionBar mActionBar = activity.getActionBar();
                // Only the menu key with an action bar present is offered to onMenuKeyEvent; any
                // other key falls through to the window.
                if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && mActionBar != null) {
                    if (!dispatchFlagChecked) {
                        try {
                            onMenuKeyEventMethod = mActionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                        } catch (NoSuchMethodException ignored) {
                        }
                        dispatchFlagChecked = true;
                    }
                    boolean handled = false;
                    if (onMenuKeyEventMethod != null) {
                        try {
                            Object obj = onMenuKeyEventMethod.invoke(mActionBar, event);
                            if (obj != null) {
                                // The reflective result is boxed, so a null return leaves handled
                                // false rather than throwing on unboxing.
                                handled = (boolean) obj;
                            }
                        } catch (IllegalAccessException | InvocationTargetException ignored) {
                        }
                    }
                    if (handled) {
                        return true;
                    }
                }
            }
            // The early returns keep each later stage from seeing an event that an earlier stage
            // already consumed.
            if (win.superDispatchKeyEvent(event)) {
                return true;
            }
            View decor = win.getDecorView();
            if (ViewCompat.dispatchUnhandledKeyEventBeforeCallback(decor, event)) {
                return true;
            }
            // The activity acts both as receiver and as callback of KeyEvent.dispatch; a null
            // decor view passes a null dispatcher state.
            return event.dispatch(activity, decor != null ? decor.getKeyDispatcherState() : null, activity);
        } else if ((callback instanceof Dialog)) {
            Dialog dialog = (Dialog) callback;
            if (!dialogFieldChecked) {
                try {
                    // Reading the private listener lets an installed OnKeyListener see the event
                    // before the window does, matching Dialog's own order.
                    Field f = Dialog.class.getDeclaredField("mOnKeyListener");
                    onKeyListenerField = f;
                    f.setAccessible(true);
                } catch (NoSuchFieldException ignored) {
                }
                dialogFieldChecked = true;
            }
            DialogInterface.OnKeyListener dialogOnKeyListener = null;
            Field field = onKeyListenerField;
            if (field != null) {
                try {
                    dialogOnKeyListener = (DialogInterface.OnKeyListener) field.get(dialog);
                } catch (IllegalAccessException ignored) {
                }
            }
            // True when there is no listener or the listener returned false; a listener that
            // consumes the event ends dispatch with true.
            boolean notConsumed = dialogOnKeyListener == null || !dialogOnKeyListener.onKey(dialog, event.getKeyCode(), event);
            if (notConsumed) {
                Window win = dialog.getWindow();
                if (win.superDispatchKeyEvent(event)) {
                    return true;
                }
                View dialogDecor = win.getDecorView();
                if (ViewCompat.dispatchUnhandledKeyEventBeforeCallback(dialogDecor, event)) {
                    return true;
                }
                return event.dispatch(dialog, dialogDecor != null ? dialogDecor.getKeyDispatcherState() : null, dialog);
            } else {
                return true;
            }
        } else if (rootView != null && ViewCompat.dispatchUnhandledKeyEventBeforeCallback(rootView, event)) {
            return true;
        } else {
            if (handler.superDispatchKeyEvent(event)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Each field is filled on the first successful load and reused afterwards; a failed load is
     * not cached, so the next call tries the font again.
     */
    public static Typeface typefaceRegular, typefaceSemibold, typefaceBold, typefaceExtraBold, typefaceDisplay;

    /**
     * A font load exception yields Typeface.SERIF, which is returned without being stored, so a
     * later call retries loading.
     */
    public static Typeface getDisplayTypeface(Context context) {
        try {
            if (typefaceDisplay != null) return typefaceDisplay;
            return typefaceDisplay = context.getResources().getFont(R.font.fraunces_bold);
        } catch (Exception e) {
            return Typeface.SERIF;
        }
    }

    /**
     * Converts using the display density and rounds to the nearest pixel: at density 2.0, 10 dp
     * gives 20 px, and at density 1.5, 1.5 dp gives 2.25, rounded to 2.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * A centered card holding a 36 dp globe icon above the message; the text is centered too, so
     * wrapped lines stay aligned.
     */
    public static LinearLayout createEmptyView(MainActivity activity, String msg) {
        LinearLayout c = createCardLayout(activity);
        c.setGravity(Gravity.CENTER_HORIZONTAL);
        c.addView(createIcon(activity, R.drawable.ic_globe, ColorResolver.getColor(activity, R.color.muted), 36));
        TextView t = createMutedText(activity, msg, 14.5f);
        t.setGravity(Gravity.CENTER);
        c.addView(t, createTopMarginParams(activity, 10));
        return c;
    }

    /**
     * Starts the view fully transparent and 10 dp lower, then eases it to its resting place over
     * 260 ms. Because alpha is set first, calling this on a view that is already visible makes it
     * jump to transparent before fading back.
     */
    public static void animateIn(View view) {
        view.setAlpha(0f);
        view.setTranslationY(dpToPx(view.getContext(), 10));
        view.animate().alpha(1f).translationY(0).setDuration(260).setInterpolator(new DecelerateInterpolator()).start();
    }

    /**
     * Entries that are not JSON objects are skipped. Each item shows its question ("q") with a
     * chevron rotated 90 degrees, and its answer ("a") starts hidden; the ExpandToggleListener on
     * the whole item receives the answer view and the chevron. The LayoutTransition animates the
     * item's size when the answer's visibility changes. Only index 0 gets no top margin, so if
     * entry 0 is skipped, the first visible item still gets a 10 dp gap.
     */
    public static LinearLayout buildFaqList(MainActivity activity, JSONArray faq) {
        LinearLayout w = createVerticalLayout(activity);
        for (int i = 0; i < faq.length(); i++) {
            JSONObject it = faq.optJSONObject(i);
            if (it == null) continue;
            LinearLayout s = createVerticalLayout(activity);
            s.setBackground(createBorderedDrawable(activity, ColorResolver.getColor(activity, R.color.surface), dpToPx(activity, 16)));
            s.setPadding(dpToPx(activity, 16), dpToPx(activity, 14), dpToPx(activity, 14), dpToPx(activity, 14));
            s.setLayoutTransition(new LayoutTransition());
            LinearLayout row = createHorizontalLayout(activity);
            // Width 0 with weight 1 lets the question take all the space left after the chevron.
            row.addView(createTextView(activity, it.optString("q"), 15f, R.color.head, 700), weightedParams(activity, 0));
            ImageView c = createIcon(activity, R.drawable.ic_chevron, ColorResolver.getColor(activity, R.color.muted), 22);
            c.setRotation(90f);
            row.addView(c, linearParamsLeftMargin(activity, 8));
            s.addView(row);
            TextView a = createBodyText(activity, it.optString("a"));
            a.setVisibility(View.GONE);
            s.addView(a, createTopMarginParams(activity, 8));
            makeClickable(s, new ExpandToggleListener(a, 0, c));
            w.addView(s, createTopMarginParams(activity, i == 0 ? 0 : 10));
        }
        return w;
    }

    /**
     * On API 30 and later the window's WindowInsetsController sets the light status bar
     * appearance. Earlier, the light status bar bit of the decor view's system UI visibility is
     * set when darkIcons is true and cleared when it is false, and all other bits are left
     * untouched.
     */
    public static void setLightStatusBar(Window window, boolean darkIcons) {
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                int bit = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
                controller.setSystemBarsAppearance(darkIcons ? bit : 0, bit);
            }
        } else {
            View v = window.getDecorView();
            int f = v.getSystemUiVisibility();
            v.setSystemUiVisibility(darkIcons ? (f | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : (f & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
        }
    }

    /**
     * Adds a label above a styled EditText and returns the field. An inputType of exactly 3 is
     * kept; any other value is ORed with 1, so 8288 becomes 8289 and 32 becomes 33. Input is
     * capped at maxLen characters, and setFilters replaces any filters the EditText already had.
     */
    public static EditText addFormField(MainActivity activity, LinearLayout parent, String label, int inputType, String draftKey, int maxLen) {
        parent.addView(createTextView(activity, label, 13.5f, R.color.head, 600), createTopMarginParams(activity, 14));
        EditText e = new EditText(activity);
        e.setInputType(inputType == 3 ? inputType : (inputType | 0x00000001));
        e.setTextSize(15.5f);
        e.setTypeface(getTypefaceForWeight(activity, 400));
        e.setTextColor(ColorResolver.getColor(activity, R.color.text));
        e.setHintTextColor(ColorResolver.getColor(activity, R.color.muted));
        e.setBackground(createBorderedDrawable(activity, ColorResolver.getColor(activity, R.color.surface2), dpToPx(activity, 14)));
        e.setPadding(dpToPx(activity, 14), dpToPx(activity, 12), dpToPx(activity, 14), dpToPx(activity, 12));
        e.setMinHeight(dpToPx(activity, 50));
        e.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
        e.setContentDescription(label);
        AccessibilityHost store = new AccessibilityHost(activity);
        // The saved text is restored before the watcher is attached, so restoring a draft does not
        // itself trigger a save. The key is "draft_" plus draftKey, and a missing entry gives an
        // empty field.
        e.setText(store.prefs.getString("draft_" + draftKey, ""));
        // From here on each edit goes to FieldTextWatcher with the same store and key, so the
        // draft survives the form being rebuilt.
        e.addTextChangedListener(new FieldTextWatcher(store, draftKey));
        parent.addView(e, createTopMarginParams(activity, 6));
        return e;
    }

    /**
     * Width 0 with weight 1 makes the child fill whatever space its siblings leave; leftDp becomes
     * a left margin in pixels.
     */
    public static LinearLayout.LayoutParams weightedParams(Context context, int leftDp) {
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        p.leftMargin = dpToPx(context, leftDp);
        return p;
    }

    /**
     * Sets top padding so the first baseline sits topPadding pixels below the view's top. Before
     * API 28, the ascent (or the top metric when font padding is included) is negative, so padding
     * = topPadding + ascent; with ascent -20 and topPadding 32 the padding becomes 12. If
     * topPadding does not exceed the ascent's size, nothing changes.
     */
    public static void setTopPaddingForFont(TextView textView, int topPadding) {
        checkNonNegative(topPadding);
        if (Build.VERSION.SDK_INT >= 28) {
            textView.setFirstBaselineToTopHeight(topPadding);
            return;
        }
        Paint.FontMetricsInt m = textView.getPaint().getFontMetricsInt();
        int ascent = textView.getIncludeFontPadding() ? m.top : m.ascent;
        if (topPadding > Math.abs(ascent)) {
            textView.setPadding(textView.getPaddingLeft(), topPadding + ascent, textView.getPaddingRight(), textView.getPaddingBottom());
        }
    }

    /**
     * Resolves a theme attribute to a color. A referenced resource id is looked up with ColorResolver.getColor;
     * otherwise the raw data is the color. When MaterialAttributes.resolve returns null the fallback is returned, so
     * callers always get an int.
     */
    public static int resolveColorAttr(Context context, int attr, int fallback) {
        TypedValue t = MaterialAttributes.resolve(context, attr);
        Integer val;
        if (t != null) {
            val = (t.resourceId != 0) ? ColorResolver.getColor(context, t.resourceId) : t.data;
        } else {
            val = null;
        }
        return val != null ? val : fallback;
    }

    /**
     * Attaches no listener. It only sets flags from the button's current click listeners and from
     * whether longClickListener is non-null. The button is focusable if either kind of click
     * applies, clickable and pressable only with click listeners, and important for accessibility
     * only when focusable.
     */
    public static void setIconClickListener(CheckableImageButton v, View.OnLongClickListener longClickListener) {
        boolean hasOnClickListeners = v.hasOnClickListeners();
        boolean z = longClickListener != null;
        boolean z2 = hasOnClickListeners || z;
        v.setFocusable(z2);
        v.setClickable(hasOnClickListeners);
        v.setPressable(hasOnClickListeners);
        v.setLongClickable(z);
        v.setImportantForAccessibility(!z2 ? View.IMPORTANT_FOR_ACCESSIBILITY_NO : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    /**
     * Unlike resolveColorAttr, there is no fallback. MaterialAttributes.resolveOrThrow receives the view's class name; a
     * non-zero resource id is resolved through ColorResolver.getColor, and otherwise the raw data is used.
     */
    public static int getThemeColor(View view, int colorId) {
        Context context = view.getContext();
        TypedValue typedValue = MaterialAttributes.resolveOrThrow(view.getContext(), colorId, view.getClass().getCanonicalName());
        int i = typedValue.resourceId;
        return i != 0 ? ColorResolver.getColor(context, i) : typedValue.data;
    }

    /**
     * Mirror of setTopPaddingForFont for the last baseline, applied on every API level. Descent is
     * positive, so padding = bottomPadding - descent; with descent 6 and bottomPadding 10 the
     * bottom padding becomes 4. If bottomPadding does not exceed the descent, padding is left
     * alone.
     */
    public static void setBottomPaddingForFont(TextView textView, int bottomPadding) {
        checkNonNegative(bottomPadding);
        Paint.FontMetricsInt m = textView.getPaint().getFontMetricsInt();
        int descent = textView.getIncludeFontPadding() ? m.bottom : m.descent;
        if (bottomPadding > Math.abs(descent)) {
            textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), bottomPadding - descent);
        }
    }

    /**
     * First checks the cache keyed by the resources and theme pair, under the cache lock; entries
     * that no longer match are removed. On a miss it resolves the resource into a per-thread
     * TypedValue and inflates non-color values from XML. A successful result is added to the
     * cache with the pair and theme; otherwise the method returns what
     * Resources.getColorStateList gives.
     */
    public static ColorStateList getColorStateListCompat(Context context, int id) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ResourcesCompat.ColorStateListCacheKey pair = new ResourcesCompat.ColorStateListCacheKey(resources, theme);
        ColorStateList cached = null;
        synchronized (ResourcesCompat.colorStateCacheLock) {
            SparseArray<ResourcesCompat.ColorStateListCacheEntry> entries = ResourcesCompat.colorStateCaches.get(pair);
            if (entries != null && entries.size() > 0) {
                ResourcesCompat.ColorStateListCacheEntry entry = entries.get(id);
                if (entry != null) {
                    // A cached list is only valid for the same configuration and theme
                    if (entry.configuration.equals(resources.getConfiguration())
                            && (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())) {
                        cached = entry.value;
                    } else {
                        entries.remove(id);
                    }
                }
            }
        }
        if (cached != null) {
            return cached;
        }
        ThreadLocal<TypedValue> valueHolder = ResourcesCompat.tempTypedValue;
        // The TypedValue is reused per thread to avoid allocating one on every lookup; each thread
        // creates its own the first time it gets here.
        TypedValue value = valueHolder.get();
        if (value == null) {
            value = new TypedValue();
            valueHolder.set(value);
        }
        // The final true resolves references, so type describes the value the id finally points
        // to.
        resources.getValue(id, value, true);
        int type = value.type;
        ColorStateList colorStateList = null;
        // Plain color values are left to the framework; other resources are inflated from XML
        if (type < 28 || type > 31) {
            XmlResourceParser xml = resources.getXml(id);
            try {
                colorStateList = ColorStateList.createFromXml(resources, xml, theme);
            } catch (Exception ex) {
                // An inflation failure is only logged; colorStateList stays null and the framework
                // path below is used.
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", ex);
            }
        }
        if (colorStateList != null) {
            ResourcesCompat.addColorStateListToCache(pair, id, colorStateList, theme);
            return colorStateList;
        }
        return resources.getColorStateList(id, theme);
    }

    /**
     * Adds the difference between the desired line height and the font's natural one as extra
     * spacing, with multiplier 1. With a natural height of 19 and a desired height of 24, 5 px are
     * added. A smaller desired height gives negative spacing, and equal heights leave spacing
     * unchanged.
     */
    public static void setFontLineSpacing(TextView tv, int desiredLineHeight) {
        checkNonNegative(desiredLineHeight);
        int lineHeight = tv.getPaint().getFontMetricsInt(null);
        if (desiredLineHeight != lineHeight) {
            tv.setLineSpacing(desiredLineHeight - lineHeight, 1.0f);
        }
    }

    /**
     * Only plain color drawables (and, from API 29, ColorStateListDrawable) have a color list to
     * return; every other drawable, and null, gives null.
     */
    public static ColorStateList getColorStateListOf(Drawable drawable) {
        if ((drawable instanceof ColorDrawable)) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        }
        if (Build.VERSION.SDK_INT >= 29 && (drawable instanceof ColorStateListDrawable)) {
            return ((ColorStateListDrawable) drawable).getColorStateList();
        }
        return null;
    }

    /**
     * From API 26 the platform's View.setTooltipText is used. Earlier, a pending handler for this
     * view is cleared first. An empty text also dismisses the active handler shown for this view
     * and removes the long-click and hover listeners, so the view no longer offers a tooltip. A
     * non-empty text creates a TooltipCompatHandler for the view; the instance is not kept here.
     */
    public static void setTooltip(View view, CharSequence tooltipText) {
        if (Build.VERSION.SDK_INT >= 26) {
            view.setTooltipText(tooltipText);
            return;
        }
        TooltipCompatHandler pending = TooltipCompatHandler.pendingHandler;
        if (pending != null && pending.anchor == view) {
            TooltipCompatHandler.setPendingHandler(null);
        }
        if (TextUtils.isEmpty(tooltipText)) {
            TooltipCompatHandler active = TooltipCompatHandler.activeHandler;
            if (active != null && active.anchor == view) {
                active.hide();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
            return;
        }
        new TooltipCompatHandler(view, tooltipText);
    }

    /**
     * Before API 31 there is no stretch distance to report, so 0 is returned.
     */
    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return edgeEffect.getDistance();
        }
        return 0.0f;
    }

    /**
     * Each row puts a pill-shaped badge beside a title and text. The badge shows the value under
     * numKey when numKey is given, otherwise the 1-based position, and keyed values use a smaller
     * size. Because i also counts skipped non-object entries, a null at index 1 makes the next
     * shown row read 3.
     */
    public static LinearLayout buildNumberedList(MainActivity activity, JSONArray items, String numKey) {
        LinearLayout w = createVerticalLayout(activity);
        for (int i = 0; i < items.length(); i++) {
            JSONObject it = items.optJSONObject(i);
            if (it == null) continue;
            LinearLayout row = createHorizontalLayout(activity);
            row.setGravity(Gravity.TOP);
            TextView n = createTextView(activity, numKey != null ? it.optString(numKey) : String.valueOf(i + 1), numKey != null ? 11.5f : 15f, R.color.text, 800);
            n.setTextColor(-15457990);
            n.setGravity(Gravity.CENTER);
            n.setSingleLine(true);
            // A 999 dp radius is larger than any badge, so the corners clamp into a full pill or
            // circle.
            n.setBackground(createRoundedDrawable(ColorResolver.getColor(activity, R.color.gold), dpToPx(activity, 999)));
            n.setPadding(dpToPx(activity, 8), 0, dpToPx(activity, 8), 0);
            // Minimum width and height of 36 dp keep one-digit badges round, while longer text
            // widens the pill using the 8 dp side padding.
            n.setMinWidth(dpToPx(activity, 36));
            n.setMinHeight(dpToPx(activity, 36));
            row.addView(n, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(activity, 36)));
            LinearLayout col = createVerticalLayout(activity);
            col.addView(createTextView(activity, it.optString("title"), 16f, R.color.head, 700));
            col.addView(createMutedText(activity, it.optString("text"), 14f), createTopMarginParams(activity, 3));
            row.addView(col, weightedParams(activity, 14));
            w.addView(row, createTopMarginParams(activity, i == 0 ? 0 : 16));
        }
        return w;
    }

    /**
     * Chooses the second string only when isNepali is true; every other stored language gives the
     * first.
     */
    public static String pickLocalized(Context c, String en, String ne) {
        return isNepali(c) ? ne : en;
    }

    /**
     * Maps a primitive class to its wrapper, for example int to Integer and void to Void; a
     * non-primitive class is returned as it is.
     */
    public static final Class toBoxedClass(kotlin.reflect.KClass kClass) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(kClass, "<this>");
        Class<?> type = ((kotlin.jvm.internal.ClassBasedDeclarationContainer) kClass).getJClass();
        if (type.isPrimitive()) {
            switch (type.getName()) {
                case "int": return Integer.class;
                case "byte": return Byte.class;
                case "short": return Short.class;
                case "long": return Long.class;
                case "float": return Float.class;
                case "double": return Double.class;
                case "char": return Character.class;
                case "boolean": return Boolean.class;
                case "void": return Void.class;
            }
        }
        return type;
    }

    /**
     * Makes the view focusable and clickable, overlays a ripple, and attaches the listener. The
     * touch listener replaces any set earlier, so calling this on a view that already has one
     * drops it.
     */
    public static void makeClickable(View view, View.OnClickListener onClickListener) {
        view.setClickable(true);
        view.setFocusable(true);
        // The ripple tint depends on isDarkMode, so the same view built under the other mode gets
        // the other color.
        int rippleColor = isDarkMode(view.getContext()) ? 872415231 : 521414730;
        ColorStateList rippleTint = ColorStateList.valueOf(rippleColor);
        // The ripple mask follows the view's own background shape when there is one
        Drawable mask = view.getBackground() != null
                ? view.getBackground().getConstantState() != null
                ? view.getBackground().getConstantState().newDrawable().mutate() : null
                : createRoundedDrawable(Color.WHITE, dpToPx(view.getContext(), 20));
        // Using the foreground leaves the existing background visible beneath the ripple.
        view.setForeground(new RippleDrawable(rippleTint, null, mask));
        view.setOnClickListener(onClickListener);
        view.setOnTouchListener(new PressScaleTouchListener());
    }

    /**
     * On API 28 and later, the view's own text metrics parameters are used. Earlier, they are assembled from a
     * copy of the view's paint, its break strategy and hyphenation frequency, and a direction
     * heuristic. Password fields always get LTR; otherwise the text direction setting decides,
     * starting from FIRSTSTRONG_LTR.
     */
    public static PrecomputedTextCompat.Params buildTextParams(AppCompatTextView textView) {
        int i = Build.VERSION.SDK_INT;
        if (i >= 28) {
            return new PrecomputedTextCompat.Params(textView.getTextMetricsParams());
        }
        // Copying the paint keeps later changes to the view's own paint from altering the returned
        // parameters.
        TextPaint textPaint = new TextPaint(textView.getPaint());
        int breakStrategy = textView.getBreakStrategy();
        int hyphenationFrequency = textView.getHyphenationFrequency();
        TextDirectionHeuristic textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        if (textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
            textDirectionHeuristic = TextDirectionHeuristics.LTR;
        } else {
            if (i >= 28 && (textView.getInputType() & 15) == 3) {
                byte directionality = Character.getDirectionality(DecimalFormatSymbols.getInstance(textView.getTextLocale()).getDigitStrings()[0].codePointAt(0));
                if ((directionality == 1) || (directionality == 2)) {
                    textDirectionHeuristic = TextDirectionHeuristics.RTL;
                } else {
                    textDirectionHeuristic = TextDirectionHeuristics.LTR;
                }
            } else {
                boolean isRtlLocale = textView.getLayoutDirection() == 1;
                // Values 2 to 7 map to their matching heuristics, and 6 keeps FIRSTSTRONG_LTR. Any
                // other value follows the layout direction, so an RTL layout gets FIRSTSTRONG_RTL.
                switch (textView.getTextDirection()) {
                    case 2:
                        textDirectionHeuristic = TextDirectionHeuristics.ANYRTL_LTR;
                        break;
                    case 3:
                        textDirectionHeuristic = TextDirectionHeuristics.LTR;
                        break;
                    case 4:
                        textDirectionHeuristic = TextDirectionHeuristics.RTL;
                        break;
                    case 5:
                        textDirectionHeuristic = TextDirectionHeuristics.LOCALE;
                        break;
                    case 6:
                        break;
                    case 7:
                        textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                        break;
                    default:
                        if (isRtlLocale) textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                        break;
                }
            }
        }
        return new PrecomputedTextCompat.Params(textPaint, textDirectionHeuristic, breakStrategy, hyphenationFrequency);
    }

    /**
     * All text in the screens is built here: size in sp, color through ColorResolver.getColor from a resource id,
     * and font from getTypefaceForWeight. Text of 20 sp or more gets a 1.1 line multiplier and
     * smaller text gets 1.38, so an 18 sp line is spaced 1.38 times its height.
     */
    public static TextView createTextView(Context context, CharSequence text, float sizeSp, int colorRes, int weight) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(ColorResolver.getColor(context, colorRes));
        view.setTypeface(getTypefaceForWeight(context, weight));
        view.setLineSpacing(0.0f, sizeSp >= 20.0f ? 1.1f : 1.38f);
        view.setIncludeFontPadding(true);
        view.setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY);
        view.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NORMAL);
        return view;
    }

    public static LinearLayout buildCheckRow(Context context, String text) {
        LinearLayout row = createHorizontalLayout(context);
        row.setGravity(Gravity.TOP);
        ImageView icon = createIcon(context, R.drawable.ic_check, ColorResolver.getColor(context, R.color.gold), 20);
        ((LinearLayout.LayoutParams) icon.getLayoutParams()).topMargin = dpToPx(context, 2);
        row.addView(icon);
        row.addView(createBodyText(context, text), weightedParams(context, 12));
        return row;
    }

    /**
     * Sizes scale with the icon: for 40 dp, the corner radius is 12.8 dp and the padding 9.6 dp on
     * each side, leaving about 20.8 dp for the glyph.
     */
    public static ImageView createIconBadge(Context context, int iconRes, int background, int tint, int sizeDp) {
        ImageView icon = createIcon(context, iconRes, tint, sizeDp);
        icon.setBackground(createRoundedDrawable(background, dpToPx(context, sizeDp * 0.32f)));
        int padding = dpToPx(context, sizeDp * 0.24f);
        icon.setPadding(padding, padding, padding, padding);
        return icon;
    }

    /**
     * Runs between the two hero colors from top-left to bottom-right, with 24 dp corners.
     */
    public static GradientDrawable createHeroGradient(Context context) {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{ColorResolver.getColor(context, R.color.hero_a), ColorResolver.getColor(context, R.color.hero_b)});
        gradientDrawable.setCornerRadius(dpToPx(context, 24));
        return gradientDrawable;
    }

    /**
     * The weight of 700 still reaches createTextView, but the display typeface then replaces the
     * font createTextView set.
     */
    public static TextView createTitleView(Context context, CharSequence text, float sizeSp) {
        TextView view = createTextView(context, text, sizeSp, R.color.head, 700);
        view.setTypeface(getDisplayTypeface(context));
        view.setLetterSpacing(-0.01f);
        return view;
    }

    /**
     * Sets a square size in dp through LinearLayout params, so the icon expects a LinearLayout
     * parent; the tint is a single color in every state.
     */
    public static ImageView createIcon(Context context, int iconRes, int tint, int sizeDp) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(iconRes);
        imageView.setImageTintList(ColorStateList.valueOf(tint));
        imageView.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(context, sizeDp), dpToPx(context, sizeDp)));
        return imageView;
    }

    /**
     * Maps a single-bit value to its bit position: 1 gives 0, 16 gives 4, 256 gives 8. Zero,
     * combined bits such as 3, and anything above 256 throw IllegalArgumentException.
     */
    public static int toIndex(int after) {
        if ((after == 1)) {
            return 0;
        }
        if ((after == 2)) {
            return 1;
        }
        if ((after == 4)) {
            return 2;
        }
        if ((after == 8)) {
            return 3;
        }
        if ((after == 16)) {
            return 4;
        }
        if ((after == 32)) {
            return 5;
        }
        if ((after == 64)) {
            return 6;
        }
        if ((after == 128)) {
            return 7;
        }
        if ((after == 256)) {
            return 8;
        }
        throw new IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=" + after);
    }

    /**
     * Reverses wrapActionCallback: from API 26 an OreoCallback wrapper yields its inner callback, and any
     * other callback is returned unchanged.
     */
    public static ActionMode.Callback unwrapActionCallback(ActionMode.Callback callback) {
        if (callback instanceof TextViewCompat.OreoCallback && Build.VERSION.SDK_INT >= 26) {
            return ((TextViewCompat.OreoCallback) callback).callback;
        }
        return callback;
    }

    /**
     * Turns markup into text with highlight and link spans. The mark tags are renamed before
     * parsing, and the parse is given a HighlightTagHandler using the hi color. Each URLSpan is then
     * swapped for a LinkSpan over the same range, and trailing whitespace is trimmed so the text
     * view does not end with empty lines.
     */
    public static SpannableStringBuilder parseLinkedText(MainActivity activity, String raw) {
        Spanned span = Html.fromHtml(raw.replace("<mark>", "<feenmark>").replace("</mark>", "</feenmark>"), Html.FROM_HTML_MODE_COMPACT, null, new HighlightTagHandler(ColorResolver.getColor(activity, R.color.hi)));
        SpannableStringBuilder b = new SpannableStringBuilder(span);
        // getSpans returns an array, so removing spans inside the loop does not disturb the
        // iteration.
        URLSpan[] spans = b.getSpans(0, b.length(), URLSpan.class);
        for (URLSpan u : spans) {
            int s = b.getSpanStart(u), e = b.getSpanEnd(u);
            String url = u.getURL();
            b.removeSpan(u);
            b.setSpan(new LinkSpan(activity, url), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        while (b.length() > 0 && Character.isWhitespace(b.charAt(b.length() - 1))) {
            b.delete(b.length() - 1, b.length());
        }
        return b;
    }

    public static LinearLayout.LayoutParams linearParamsLeftMargin(Context context, int leftDp) {
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.leftMargin = dpToPx(context, leftDp);
        return p;
    }

    /**
     * Checks that dest lies further along direction than source, using the focus directions named
     * in the exception. For left, source must end to the right of dest's right edge (or start at
     * or past it) and start right of dest's left edge. With source spanning 100 to 200 and dest 0
     * to 150, 200 > 150 and 100 > 0, so the result is true.
     */
    public static boolean isCandidateBeyond(int direction, Rect source, Rect dest) {
        if (direction != View.FOCUS_LEFT) {
            if (direction != View.FOCUS_UP) {
                if (direction != View.FOCUS_RIGHT) {
                    if (direction != View.FOCUS_DOWN) {
                        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    } else {
                        int sourceTop = source.top;
                        int destTop = dest.top;
                        if ((sourceTop < destTop || source.bottom <= destTop) && source.bottom < dest.bottom) {
                            return true;
                        }
                    }
                } else {
                    int sourceLeft = source.left;
                    int destLeft = dest.left;
                    if ((sourceLeft < destLeft || source.right <= destLeft) && source.right < dest.right) {
                        return true;
                    }
                }
            } else {
                int sourceBottom = source.bottom;
                int destBottom = dest.bottom;
                if ((sourceBottom > destBottom || source.top >= destBottom) && source.top > dest.top) {
                    return true;
                }
            }
        } else {
            int sourceRight = source.right;
            int destRight = dest.right;
            if ((sourceRight > destRight || source.left >= destRight) && source.left > dest.left) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only API 26 and 27 get the OreoCallback wrapper; a null callback or one already wrapped is returned
     * unchanged, so wrapping twice never nests.
     */
    public static ActionMode.Callback wrapActionCallback(ActionMode.Callback callback, TextView textView) {
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT <= 27 && !(callback instanceof TextViewCompat.OreoCallback) && callback != null) {
            return new TextViewCompat.OreoCallback(callback, textView);
        }
        return callback;
    }

    /**
     * Converts the color's red, green and blue to linear sRGB and then to CIE XYZ in a per-thread
     * scratch array. The color counts as light when relative luminance Y, scaled back to 0..1, is
     * above 0.5. White gives Y 1.0 and true; pure red gives about 0.21 and false. Alpha is
     * ignored, and 0 returns false at once.
     */
    public static boolean isLightColor(int color) {
        if (color == 0) return false;
        ThreadLocal<double[]> threadLocal = ColorUtils.TEMP_ARRAY;
        double[] dArr = threadLocal.get();
        if (dArr == null) {
            dArr = new double[3];
            threadLocal.set(dArr);
        }
        int red = Color.red(color), green = Color.green(color), blue = Color.blue(color);
        if (dArr.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        double dR = red / 255.0, r = dR < 0.04045 ? dR / 12.92 : Math.pow((dR + 0.055) / 1.055, 2.4);
        double dG = green / 255.0, g = dG < 0.04045 ? dG / 12.92 : Math.pow((dG + 0.055) / 1.055, 2.4);
        double dB = blue / 255.0, b = dB < 0.04045 ? dB / 12.92 : Math.pow((dB + 0.055) / 1.055, 2.4);
        dArr[0] = ((0.1805 * b + ((0.3576 * g) + (0.4124 * r))) * 100.0d);
        dArr[1] = ((0.0722 * b + ((0.7152 * g) + (0.2126 * r))) * 100.0d);
        dArr[2] = ((b * 0.9505 + ((g * 0.1192) + (r * 0.0193))) * 100.0d);
        double y = dArr[1] / 100.0d;
        return y > 0.5d;
    }

    /**
     * Text is upper-cased with Locale.ROOT so the result does not depend on the device locale,
     * then spaced by 0.14 em.
     */
    public static TextView createLabel(Context context, String text) {
        TextView c = createTextView(context, text.toUpperCase(Locale.ROOT), 11.5f, R.color.gold_text, 800);
        c.setLetterSpacing(0.14f);
        return c;
    }

    /**
     * Scales the alpha of foreground by alphaScale (alpha 200 with 0.5 becomes 100) through
     * ColorUtils.setAlphaComponent, then draws that color over background with
     * ColorUtils.compositeColors.
     */
    public static int blendColorWithAlpha(int background, int foreground, float alphaScale) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(foreground, Math.round(((float) Color.alpha(foreground)) * alphaScale)), background);
    }

    /**
     * A row card with an optional icon badge, a bold title and an optional subtitle clipped to
     * three lines. Only a non-null onClick adds the chevron and makes the card clickable. A
     * drawableRes of 0 drops the badge and shrinks the column's left margin to 2 dp.
     */
    public static LinearLayout createCard(Context context, int drawableRes, String title, String subtitle, View.OnClickListener onClick) {
        LinearLayout row = createHorizontalLayout(context);
        row.setPadding(dpToPx(context, 14), dpToPx(context, 12), dpToPx(context, 12), dpToPx(context, 12));
        row.setMinimumHeight(dpToPx(context, 60));
        row.setBackground(createBorderedDrawable(context, ColorResolver.getColor(context, R.color.surface), dpToPx(context, 18)));
        if (drawableRes != 0) {
            row.addView(createIconBadge(context, drawableRes, ColorResolver.getColor(context, R.color.chip), ColorResolver.getColor(context, R.color.primary), 40));
        }
        LinearLayout col = createVerticalLayout(context);
        col.addView(createTextView(context, title, 15.5f, R.color.head, 700));
        if ((subtitle != null) && !subtitle.isEmpty()) {
            TextView sub = createMutedText(context, subtitle, 13f);
            sub.setMaxLines(3);
            sub.setEllipsize(TextUtils.TruncateAt.END);
            col.addView(sub, createTopMarginParams(context, 2));
        }
        row.addView(col, weightedParams(context, drawableRes == 0 ? 2 : 14));
        if (onClick != null) {
            row.addView(createIcon(context, R.drawable.ic_chevron, ColorResolver.getColor(context, R.color.muted), 22), linearParamsLeftMargin(context, 8));
            makeClickable(row, onClick);
        }
        return row;
    }

    public static LinearLayout.LayoutParams createTopMarginParams(Context context, int topDp) {
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.topMargin = dpToPx(context, topDp);
        return p;
    }

    /**
     * The gap between source and dest along direction: moving right with source.right 250 and
     * dest.left 300 gives 50. Overlapping rectangles give a negative difference, which is clamped
     * to 0.
     */
    public static int getBeamDistance(int direction, Rect source, Rect dest) {
        int edge;
        int otherEdge;
        if (direction != View.FOCUS_LEFT) {
            if (direction != View.FOCUS_UP) {
                if (direction == View.FOCUS_RIGHT) {
                    edge = dest.left;
                    otherEdge = source.right;
                } else if (direction == View.FOCUS_DOWN) {
                    edge = dest.top;
                    otherEdge = source.bottom;
                } else {
                    throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                }
            } else {
                edge = source.top;
                otherEdge = dest.bottom;
            }
        } else {
            edge = source.left;
            otherEdge = dest.right;
        }
        return Math.max(0, edge - otherEdge);
    }

    /**
     * Measures across the movement axis: left or right moves compare vertical centers, up or down
     * moves compare horizontal ones. With source top 0 and height 100 (center 50) against dest top
     * 80 and height 40 (center 100), the result is 50.
     */
    public static int getCenterDistance(int direction, Rect source, Rect dest) {
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            int i = source.top + (source.height() / 2);
            int i2 = dest.top + (dest.height() / 2);
            return Math.abs(i - i2);
        }
        if (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN) {
            int i3 = source.left + (source.width() / 2);
            int i4 = dest.left + (dest.width() / 2);
            return Math.abs(i3 - i4);
        }
        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    /**
     * Assembles the about page: a brand card, company info, help and privacy cards that open menu
     * targets 7 and 8, an appearance card with no click action, and a footer line, all wrapped by
     * activity.wrapPage. isNepali is read again for every localized string.
     */
    public static LinearLayout buildAboutPage(MainActivity activity) {
        LinearLayout w = createVerticalLayout(activity);
        LinearLayout b = createCardLayout(activity);
        b.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView m = new ImageView(activity);
        m.setImageResource(R.drawable.brand_mark);
        b.addView(m, new LinearLayout.LayoutParams(dpToPx(activity, 84), dpToPx(activity, 84)));
        TextView n = createTitleView(activity, "Example Studio", 24f);
        n.setGravity(Gravity.CENTER);
        b.addView(n, createTopMarginParams(activity, 10));
        TextView ver = createMutedText(activity, (isNepali(activity) ? "संस्करण " : "Version ") + "1.0 Pro", 13f);
        ver.setGravity(Gravity.CENTER);
        b.addView(ver, createTopMarginParams(activity, 2));
        TextView desc = createBodyText(activity, isNepali(activity) ? "Example Studio ले नेपालभरका व्यवसायका लागि हातैले कोड गरिएको वेबसाइट, SEO र एन्ड्रोइड एप बनाउँछ। Sample Holdings कम्पनी, संस्थापक साम उदाहरण।" : "Example Studio builds hand-coded websites, SEO and Android apps for businesses across Nepal. A Sample Holdings company, founded by Sam Example.");
        desc.setGravity(Gravity.CENTER);
        b.addView(desc, createTopMarginParams(activity, 12));
        w.addView(b, createTopMarginParams(activity, 8));
        w.addView(buildCompanyInfo(activity), createTopMarginParams(activity, 14));
        w.addView(createCard(activity, R.drawable.ic_help, isNepali(activity) ? "सहयोग र समस्या रिपोर्ट" : "Help and report a problem", isNepali(activity) ? "फोन, WhatsApp वा सन्देश" : "Call, WhatsApp or send us a message", new MenuClickListener(activity, 7)), createTopMarginParams(activity, 14));
        w.addView(createCard(activity, R.drawable.ic_shield, isNepali(activity) ? "गोपनीयता" : "Privacy", isNepali(activity) ? "यो एपले के राख्छ र के पठाउँछ" : "What this app keeps and sends", new MenuClickListener(activity, 8)), createTopMarginParams(activity, 10));
        // A null listener means createCard adds no chevron and no click handling, so this card
        // only shows information.
        w.addView(createCard(activity, R.drawable.ic_moon, isNepali(activity) ? "देखावट" : "Appearance", isNepali(activity) ? "फोनको उज्यालो/अँध्यारो अनुसार" : "Follows your phone's light or dark mode", null), createTopMarginParams(activity, 10));
        TextView f = createMutedText(activity, "Made by Example Studio · Kathmandu, Nepal", 12.5f);
        f.setGravity(Gravity.CENTER);
        w.addView(f, createTopMarginParams(activity, 24));
        return activity.wrapPage(isNepali(activity) ? "बारेमा" : "About", w, false, false);
    }

    public static TextView createMutedText(Context context, String text, float sizeSp) {
        return createTextView(context, text, sizeSp, R.color.muted, 400);
    }

    /**
     * Applies tint and mode to a mutated copy of the button's drawable. A stateful list is not
     * applied as a whole; it is resolved once against the layout's drawable state followed by the
     * button's, and that single color is applied. The drawable is set back only when it differs
     * from the current one.
     */
    public static void applyIconTint(TextInputLayout layout, CheckableImageButton checkableImageButton, ColorStateList colorStateList, PorterDuff.Mode mode) {
        Drawable mutate;
        Drawable h = checkableImageButton.getDrawable();
        if (h != null) {
            Drawable mutate2 = h.mutate();
            if (colorStateList == null || !colorStateList.isStateful()) {
                mutate = mutate2;
                mutate2.setTintList(colorStateList);
            } else {
                int[] drawableState = layout.getDrawableState();
                int[] drawableState2 = checkableImageButton.getDrawableState();
                int length = drawableState.length;
                // The merged array holds the layout's states first and the button's after them;
                // lengths 2 and 3 give 5 entries.
                int[] copyOf = Arrays.copyOf(drawableState, drawableState.length + drawableState2.length);
                System.arraycopy(drawableState2, 0, copyOf, length, drawableState2.length);
                mutate2.setTintList(ColorStateList.valueOf(colorStateList.getColorForState(copyOf, colorStateList.getDefaultColor())));
                mutate = mutate2;
            }
            if (mode != null) {
                mutate2.setTintMode(mode);
                mutate = mutate2;
            }
        } else {
            mutate = h;
        }
        if (checkableImageButton.getDrawable() != mutate) {
            checkableImageButton.setImageDrawable(mutate);
        }
    }

    /**
     * Reads "lang" from the private "feen_hub" preferences of the application context. Only the
     * exact value "ne" counts, and a missing entry defaults to "en". Preferences are read on every
     * call.
     */
    public static boolean isNepali(Context context) {
        return "ne".equals(context.getApplicationContext().getSharedPreferences("feen_hub", Context.MODE_PRIVATE).getString("lang", "en"));
    }

    /**
     * Decides whether rect2 is a better focus candidate than dest when moving from source. rect2
     * must overlap the beam and dest must not, or the result is false. If dest is not wholly past
     * source's leading edge (moving down, source.bottom > dest.top), rect2 wins, and for left and
     * right moves rect2 wins outright. For up or down, rect2 wins when its beam gap is below
     * dest's far-edge distance: moving down with source.bottom 100, rect2.top 130, dest.top 150
     * and dest.bottom 200 gives 30 < 100, true.
     */
    public static boolean isBetterCandidate(int direction, Rect source, Rect rect2, Rect dest) {
        boolean candidate1BeamOverlap = isOverlappingBeam(direction, source, rect2);
        boolean candidate2BeamOverlap = isOverlappingBeam(direction, source, dest);
        if (candidate2BeamOverlap || !candidate1BeamOverlap) {
            return false;
        }
        if (direction != View.FOCUS_LEFT) {
            if (direction != View.FOCUS_UP) {
                if (direction != View.FOCUS_RIGHT) {
                    if (direction != View.FOCUS_DOWN) {
                        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    } else if (source.bottom > dest.top) {
                        return true;
                    }
                } else if (source.right > dest.left) {
                    return true;
                }
            } else if (source.top < dest.bottom) {
                return true;
            }
        } else if (source.left < dest.right) {
            return true;
        }
        if (direction != View.FOCUS_LEFT && direction != View.FOCUS_RIGHT) {
            int beamDistance = getBeamDistance(direction, source, rect2);
            // Distance from the source to the far edge of the second candidate
            int farEdgeDistance;
            if (direction != View.FOCUS_LEFT) {
                if (direction != View.FOCUS_UP) {
                    if (direction != View.FOCUS_RIGHT) {
                        if (direction != View.FOCUS_DOWN) {
                            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                        }
                        farEdgeDistance = dest.bottom - source.bottom;
                    } else {
                        farEdgeDistance = dest.right - source.right;
                    }
                } else {
                    farEdgeDistance = source.top - dest.top;
                }
            } else {
                farEdgeDistance = source.left - dest.left;
            }
            // Math.max(1, ...) keeps a zero or negative far-edge distance from rejecting a
            // candidate whose beam gap is 0.
            return beamDistance < Math.max(1, farEdgeDistance);
        } else {
            return true;
        }
    }

    /**
     * Compares the night bits of uiMode with UI_MODE_NIGHT_YES; every color choice in this class
     * that depends on the mode goes through this check.
     */
    public static boolean isDarkMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * The beam is the source's extent across the movement axis: left and right moves compare
     * vertical ranges, up and down moves compare horizontal ones. Touching edges count, so dest
     * spanning 50 to 100 overlaps source spanning 100 to 150.
     */
    public static boolean isOverlappingBeam(int direction, Rect source, Rect dest) {
        if (direction != View.FOCUS_LEFT) {
            if (direction != View.FOCUS_UP) {
                if (direction == View.FOCUS_RIGHT) {
                    return dest.bottom >= source.top && dest.top <= source.bottom;
                }
                if (direction != View.FOCUS_DOWN) {
                    throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                }
            }
            return dest.right >= source.left && dest.left <= source.right;
        }
        return dest.bottom >= source.top && dest.top <= source.bottom;
    }

    public static void findInputParent(EditorInfo outAttrs, InputConnection editorInfo, TextView mEditor) {
        if (editorInfo != null && outAttrs.hintText == null) {
            ViewParent mParent = mEditor.getParent();
            while (mParent instanceof View) {
                mParent = mParent.getParent();
            }
        }
    }

    public static TextView createBodyText(Context context, CharSequence text) {
        return createTextView(context, text, 15.5f, R.color.text, 400);
    }

    public static TextView createBodyText(Context context, CharSequence text, float size) {
        return createTextView(context, text, size, R.color.text, 400);
    }

    /**
     * From API 31 the returned value comes from EdgeEffect.onPullDistance. Earlier, onPull is called and
     * deltaDistance is returned unchanged.
     */
    public static float onEdgePull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return edgeEffect.onPullDistance(deltaDistance, displacement);
        }
        edgeEffect.onPull(deltaDistance, displacement);
        return deltaDistance;
    }

    /**
     * Rebuilds the contact form in parent, clearing it first so repeated calls do not stack
     * fields. Fields restore their drafts, and a chip row lets the user pick a service. The send
     * button's ContactFormSubmitListener receives every field, the status view and the shared
     * service holder.
     */
    public static void buildContactForm(MainActivity activity, LinearLayout parent, ArrayList chips) {
        parent.removeAllViews();
        AccessibilityHost store = new AccessibilityHost(activity);
        parent.addView(createTextView(activity, isNepali(activity) ? "सन्देश पठाउनुहोस्" : "Send a message", 18f, R.color.head, 700));
        parent.addView(createMutedText(activity, isNepali(activity) ? "* भएका खाली भर्नुपर्छ। तपाईंको विवरण Example Studio टिमलाई मात्र जान्छ।" : "Fields with * are needed. Your details go only to the Example Studio team.", 13f), createTopMarginParams(activity, 4));
        EditText name = addFormField(activity, parent, isNepali(activity) ? "तपाईंको नाम *" : "Your name *", 8288, "name", 120);
        EditText phone = addFormField(activity, parent, isNepali(activity) ? "फोन वा WhatsApp नम्बर *" : "Phone or WhatsApp number *", 3, "phone", 20);
        EditText email = addFormField(activity, parent, isNepali(activity) ? "इमेल (ऐच्छिक)" : "Email (optional)", 32, "email", 160);
        EditText business = addFormField(activity, parent, isNepali(activity) ? "व्यवसायको नाम (ऐच्छिक)" : "Business name (optional)", 8192, "business", 160);
        // pendingString takes priority over the saved "draft_service" and is cleared right after,
        // so it selects a service for this one build only.
        String first = pendingString;
        // A one-element array lets every chip listener and the submit listener see and change the
        // same selected service.
        final String[] service = {first == null ? store.prefs.getString("draft_service", "") : first};
        pendingString = null;
        if (!chips.isEmpty()) {
            parent.addView(createTextView(activity, isNepali(activity) ? "के चाहिएको हो?" : "What do you need?", 14f, R.color.head, 700), createTopMarginParams(activity, 16));
            FlowLayout row = new FlowLayout(activity, dpToPx(activity, 8), dpToPx(activity, 8));
            ArrayList chipViews = new ArrayList();
            for (Object o : chips) {
                // Each chip entry is a String array: index 0 is the id compared with the
                // selection, and index 1 is the label shown. The array is stored as the view's
                // tag.
                String[] chip = (String[]) o;
                TextView c = createChip(activity, chip[1], chip[0].equals(service[0]));
                c.setTag(chip);
                chipViews.add(c);
                row.addView(c);
            }
            // Listeners are attached in a second pass so each one gets the complete chipViews
            // list.
            for (Object o : chipViews) {
                ((TextView) o).setOnClickListener(new ServiceFilterListener(service, store, chipViews, activity));
            }
            parent.addView(row, createTopMarginParams(activity, 8));
        }
        EditText city = addFormField(activity, parent, isNepali(activity) ? "सहर वा ठाउँ (ऐच्छिक)" : "City or area (optional)", 8192, "location", 80);
        EditText message = addFormField(activity, parent, isNepali(activity) ? "सन्देश" : "Message", 147456, "message", 3000);
        message.setMinLines(4);
        message.setGravity(Gravity.TOP | Gravity.START);
        TextView status = createTextView(activity, "", 13.5f, R.color.text, 600);
        status.setTextColor(isDarkMode(activity) ? -25974 : -5036514);
        // The status line starts hidden; its text color above is fixed by the dark mode in effect
        // when the form is built, not when the line is shown.
        status.setVisibility(View.GONE);
        parent.addView(status, createTopMarginParams(activity, 12));
        // The listener needs the button, but the button is only built after the listener, so a
        // one-slot array is passed in and filled at the end.
        LinearLayout[] btnRef = new LinearLayout[1];
        LinearLayout btn = createButton(activity, isNepali(activity) ? "सन्देश पठाउनुहोस्" : "Send message", R.drawable.ic_send, 1, new ContactFormSubmitListener(name, phone, email, activity, status, message, business, city, service, chips, btnRef, store, parent));
        parent.addView(btn, createTopMarginParams(activity, 8));
        btnRef[0] = btn;
    }

    /**
     * The number keeps a 22 dp minimum width so text in successive rows starts at the same
     * position. The text goes through createLinkedText, so links in it are tappable.
     */
    public static LinearLayout createNumberedItem(MainActivity activity, String num, String text) {
        LinearLayout row = createHorizontalLayout(activity);
        row.setGravity(Gravity.TOP);
        TextView numView = createTextView(activity, num, 16f, R.color.gold_text, 800);
        numView.setMinWidth(dpToPx(activity, 22));
        row.addView(numView);
        row.addView(createLinkedText(activity, text, 16f, R.color.text, 400), weightedParams(activity, 6));
        return row;
    }

    /**
     * Style picks the fill and the foreground: 1 uses the gold fill, 2 is transparent with an
     * outline, 3 uses the chip color, and any other value uses the primary color. The foreground
     * colors the icon, the label and, for style 2, the outline. The pill shape comes from the 999
     * dp radius.
     */
    public static LinearLayout createButton(Context context, String text, int iconRes, int style, View.OnClickListener onClick) {
        LinearLayout btn = createHorizontalLayout(context);
        btn.setGravity(Gravity.CENTER);
        btn.setMinimumHeight(dpToPx(context, 50));
        btn.setPadding(dpToPx(context, 18), dpToPx(context, 10), dpToPx(context, 18), dpToPx(context, 10));
        int bg, fg;
        switch (style) {
            case 1: bg = ColorResolver.getColor(context, R.color.gold); fg = -15457990; break;
            case 2: bg = 0; fg = ColorResolver.getColor(context, R.color.head); break;
            case 3: bg = ColorResolver.getColor(context, R.color.chip); fg = ColorResolver.getColor(context, R.color.head); break;
            default: bg = ColorResolver.getColor(context, R.color.primary); fg = isDarkMode(context) ? -15852749 : -1; break;
        }
        GradientDrawable shape = createRoundedDrawable(bg, dpToPx(context, 999));
        // When the line color is non-zero, the outline is the foreground color with its alpha
        // replaced by 89 (89.25 rounded); otherwise the opaque foreground is used.
        if (style == 2) shape.setStroke(dpToPx(context, 1.5f), (ColorResolver.getColor(context, R.color.line) != 0) ? Math.round(89.25f) << 24 | (0xffffff & fg) : fg);
        btn.setBackground(shape);
        if (iconRes != 0) btn.addView(createIcon(context, iconRes, fg, 19));
        TextView label = createTextView(context, text, 15f, R.color.text, 700);
        label.setTextColor(fg);
        label.setGravity(Gravity.CENTER);
        label.setMaxLines(2);
        label.setLineSpacing(0, 1.05f);
        btn.addView(label, iconRes != 0 ? linearParamsLeftMargin(context, 8) : linearParamsLeftMargin(context, 0));
        makeClickable(btn, onClick);
        return btn;
    }

    /**
     * The standard card: surface fill with a border at least 1 px wide, 20 dp corners and 18 dp
     * padding. Elevation is added only outside dark mode.
     */
    public static LinearLayout createCardLayout(Context context) {
        LinearLayout l = createVerticalLayout(context);
        l.setBackground(createBorderedDrawable(context, ColorResolver.getColor(context, R.color.surface), dpToPx(context, 20)));
        int p = dpToPx(context, 18);
        l.setPadding(p, p, p, p);
        if (!isDarkMode(context)) l.setElevation(dpToPx(context, 1.5f));
        return l;
    }

    /**
     * LinkMovementMethod is what lets the link spans receive taps, and a highlight color of 0
     * keeps the tapped range from being tinted.
     */
    public static TextView createLinkedText(MainActivity activity, String raw, float textSize, int colorResId, int weight) {
        SpannableStringBuilder parsed = parseLinkedText(activity, raw);
        TextView tv = createTextView(activity, (CharSequence) parsed, textSize, colorResId, weight);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setLinksClickable(true);
        tv.setHighlightColor(0);
        return tv;
    }

    /**
     * Builds the registered-company card from the "parent" object in the content store. The name
     * falls back to a default. The other fields use optString, which gives an empty string when a
     * key is missing, and such rows are skipped entirely.
     */
    public static LinearLayout buildCompanyInfo(MainActivity activity) {
        ContentStore cs = activity.content;
        JSONObject parent = cs.getObject("parent");
        LinearLayout w = createCardLayout(activity);
        LinearLayout h = createHorizontalLayout(activity);
        h.addView(createIconBadge(activity, R.drawable.ic_shield, ColorResolver.getColor(activity, R.color.hi), ColorResolver.getColor(activity, R.color.gold_text), 42));
        LinearLayout c = createVerticalLayout(activity);
        c.addView(createLabel(activity, isNepali(activity) ? "दर्ता भएको कम्पनी" : "Registered company"));
        c.addView(createTextView(activity, parent.optString("name", "Sample Holdings Co."), 15.5f, R.color.head, 700), createTopMarginParams(activity, 2));
        h.addView(c, weightedParams(activity, 12));
        w.addView(h);
        String[][] rows = {
            {isNepali(activity) ? "दर्ता नं." : "Registration no.", parent.optString("reg_no")},
            {isNepali(activity) ? "दर्ता निकाय" : "Registered with", parent.optString("registrar")},
            {isNepali(activity) ? "स्थापना" : "Incorporated", parent.optString("incorporated")},
            {isNepali(activity) ? "Example Studio सुरु" : "Example Studio since", parent.optString("since")},
            {isNepali(activity) ? "कार्यालय" : "Office", parent.optString("office")}
        };
        for (String[] r : rows) {
            if (r[1].isEmpty()) continue;
            w.addView(createMutedText(activity, r[0], 12.5f), createTopMarginParams(activity, 12));
            w.addView(createTextView(activity, r[1], 14.5f, R.color.text, 600), createTopMarginParams(activity, 1));
        }
        return w;
    }

    /**
     * Each item must be a String or the cast throws. Chips are single-line and ellipsized, and
     * FlowLayout receives 8 dp for both of its spacing arguments.
     */
    public static FlowLayout createChipGroup(Context context, ArrayList items) {
        FlowLayout g = new FlowLayout(context, dpToPx(context, 8), dpToPx(context, 8));
        for (Object item : items) {
            String s = (String) item;
            TextView c = createTextView(context, s, 12f, R.color.head, 700);
            c.setSingleLine(true);
            c.setEllipsize(TextUtils.TruncateAt.END);
            c.setPadding(dpToPx(context, 11), dpToPx(context, 5), dpToPx(context, 11), dpToPx(context, 5));
            c.setBackground(createRoundedDrawable(ColorResolver.getColor(context, R.color.chip), dpToPx(context, 999)));
            g.addView(c);
        }
        return g;
    }

    /**
     * Throws IllegalArgumentException with errorMessage when the condition is false, and does
     * nothing otherwise.
     */
    public static void checkArgument(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Shows a spinner, renders the best local copy at once, then fetches the post in the
     * background. The downloaded cache file wins over the bundled asset when it is non-empty, and
     * only a copy with "blocks" is rendered now. BlocksCallback gets the store, the cache file
     * name, the copy already shown and the renderer, to handle the fetched result.
     */
    public static LinearLayout buildArticlePage(MainActivity activity, String slug) {
        LinearLayout w = createVerticalLayout(activity);
        w.setLayoutTransition(new LayoutTransition());
        ProgressBar pb = new ProgressBar(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dpToPx(activity, 36), dpToPx(activity, 36));
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.topMargin = dpToPx(activity, 60);
        w.addView(pb, lp);
        ContentStore store = activity.content;
        ArticleRenderer ar = new ArticleRenderer(w, activity);
        // Everything except lowercase letters, digits and hyphens is dropped, so "My-Post_1"
        // becomes "y-ost1". The same cleaned slug names the cache file, the asset and the request
        // path.
        String safeSlug = slug.replaceAll("[^a-z0-9-]", "");
        String cacheFile = "post-" + safeSlug + ".json";
        JSONObject cached = store.readFile(cacheFile);
        JSONObject bundled = store.readAsset("posts/" + safeSlug + ".json");
        JSONObject best = (cached.length() > 0) ? cached : bundled;
        if (best.has("blocks")) ar.renderArticle(best);
        String url = "https://studio.example/api/app/post/" + safeSlug;
        HttpClient.executor.execute(new Task(new BlocksCallback(store, cacheFile, best, ar), 2, url));
        return activity.wrapPage(isNepali(activity) ? "लेख" : "Article", w, false, false);
    }

    /**
     * Throws without a message for negative values; zero is accepted.
     */
    public static void checkNonNegative(int topPadding) {
        if (topPadding < 0) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * A clickable card with a category label, reading time, title, an optional excerpt clipped to
     * three lines, and a call to action. A missing category shows "Guide" and a missing minutes
     * value shows 1. The slug goes to ActionClickListener with 0.
     */
    public static LinearLayout buildArticleCard(MainActivity activity, JSONObject post) {
        LinearLayout r = createCardLayout(activity);
        LinearLayout h = createHorizontalLayout(activity);
        h.addView(createLabel(activity, post.optString("category", "Guide")));
        h.addView(createMutedText(activity, " · " + post.optInt("minutes", 1) + (isNepali(activity) ? " मिनेट" : " min read"), 12f));
        r.addView(h);
        r.addView(createTitleView(activity, post.optString("title"), 18.5f), createTopMarginParams(activity, 6));
        String ex = post.optString("excerpt");
        if (!ex.isEmpty()) {
            TextView e = createMutedText(activity, ex, 14f);
            e.setMaxLines(3);
            e.setEllipsize(TextUtils.TruncateAt.END);
            r.addView(e, createTopMarginParams(activity, 6));
        }
        r.addView(createTextView(activity, isNepali(activity) ? "पढ्नुहोस्  →" : "Read article  →", 14f, R.color.primary, 700), createTopMarginParams(activity, 10));
        String slug = post.optString("slug");
        makeClickable(r, new ActionClickListener(activity, slug, 0));
        return r;
    }

    /**
     * Throws NullPointerException with errorMessage for null; any non-null value passes.
     */
    public static void checkNotNull(Object value, String errorMessage) {
        if (value == null) {
            throw new NullPointerException(errorMessage);
        }
    }

    /**
     * The heading, button and page title follow isNepali, while the bullet points are English in
     * both languages. The button opens menu target 0.
     */
    public static LinearLayout buildPrivacyPage(MainActivity activity) {
        LinearLayout w = createVerticalLayout(activity);
        w.addView(createSectionHeader(activity, null, isNepali(activity) ? "यस एपमा गोपनीयता" : "Privacy in this app", null), createTopMarginParams(activity, 8));
        String[] points = {
            "No sign-up, no account and no password are needed to use this app.",
            "No ads, no tracking tools and no advertising ID. We do not sell or share data.",
            "The app downloads public content (services, listings, articles) from studio.example and keeps a copy on your phone so it works offline.",
            "When you send the contact form, only what you type (name, phone, optional email, business, area and message) is sent over HTTPS to the Example Studio team's admin panel, so we can reply. It is never published.",
            "Your settings (language, light or dark) and any unsent form text stay on your phone.",
            "Calls, WhatsApp and outside links open only when you tap them, in those apps.",
            "To ask us to delete an enquiry you sent, call or WhatsApp 9800000000."
        };
        for (String s : points) w.addView(buildCheckRow(activity, s), createTopMarginParams(activity, 12));
        w.addView(createButton(activity, isNepali(activity) ? "पूरा गोपनीयता नीति" : "Read the full privacy policy", R.drawable.ic_open, 2, new MenuClickListener(activity, 0)), createTopMarginParams(activity, 22));
        return activity.wrapPage(isNepali(activity) ? "गोपनीयता" : "Privacy", w, false, false);
    }

    /**
     * Returns PERMISSION_GRANTED, PERMISSION_DENIED or -2. The ordinary permission check runs
     * first. A permission for which AppOpsManager.permissionToOp returns no app op is then granted; otherwise the app
     * op mode decides, and any mode other than 0 gives -2.
     */
    public static int checkSelfPermission(Context context, String permission) {
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String pkg = context.getPackageName();
        if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }
        String op = AppOpsManager.permissionToOp(permission);
        if (op == null) return PackageManager.PERMISSION_GRANTED;
        // When getPackageName gives null, the first package sharing the uid is used instead, and
        // no such package means denied.
        if (pkg == null) {
            String[] packages = context.getPackageManager().getPackagesForUid(uid);
            if (packages == null || packages.length <= 0) return PackageManager.PERMISSION_DENIED;
            pkg = packages[0];
        }
        boolean sameUid = (android.os.Process.myUid() == uid);
        boolean samePkg = Objects.equals(context.getPackageName(), pkg);
        int mode = -1;
        if (sameUid && samePkg) {
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
                // On API 29 and later the op is checked for the calling uid first, and only when
                // that passes is it checked again for this process's own uid.
                mode = appOps == null ? AppOpsManager.MODE_IGNORED : appOps.checkOpNoThrow(op, Binder.getCallingUid(), pkg);
                if (mode == 0) mode = appOps == null ? AppOpsManager.MODE_IGNORED : appOps.checkOpNoThrow(op, uid, context.getOpPackageName());
            } else {
                mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, pkg);
            }
        } else {
            mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, pkg);
        }
        // -2: granted by permission but denied by the app op
        return mode != 0 ? -2 : PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Selected chips get the hi fill, a gold border, bold text and a fixed text color chosen by
     * dark mode. Unselected chips use the surface fill, the line border and muted text. The border
     * is at least 1 px wide even on low-density screens.
     */
    public static TextView createChip(Context context, String text, boolean selected) {
        TextView tv = createTextView(context, text, 13f, selected ? R.color.head : R.color.muted, selected ? 700 : 600);
        tv.setSingleLine(true);
        tv.setPadding(dpToPx(context, 14), dpToPx(context, 8), dpToPx(context, 14), dpToPx(context, 8));
        GradientDrawable d = createRoundedDrawable(ColorResolver.getColor(context, selected ? R.color.hi : R.color.surface), dpToPx(context, 999));
        d.setStroke(Math.max(1, dpToPx(context, 1)), ColorResolver.getColor(context, selected ? R.color.gold : R.color.line));
        tv.setBackground(d);
        if (selected) tv.setTextColor(isDarkMode(context) ? -3110 : -12899832);
        return tv;
    }

    /**
     * Works like the stateful branch of applyIconTint: it resolves the list against the merged
     * layout and button states and sets a mutated copy tinted with that color. Non-stateful lists,
     * null lists and missing drawables leave the button untouched.
     */
    public static void tintIconState(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList) {
        Drawable h = checkableImageButton.getDrawable();
        if (checkableImageButton.getDrawable() != null && colorStateList != null && colorStateList.isStateful()) {
            int[] drawableState = textInputLayout.getDrawableState();
            int[] drawableState2 = checkableImageButton.getDrawableState();
            int length = drawableState.length;
            int[] copyOf = Arrays.copyOf(drawableState, drawableState.length + drawableState2.length);
            System.arraycopy(drawableState2, 0, copyOf, length, drawableState2.length);
            int colorForState = colorStateList.getColorForState(copyOf, colorStateList.getDefaultColor());
            Drawable mutate = h.mutate();
            mutate.setTintList(ColorStateList.valueOf(colorForState));
            checkableImageButton.setImageDrawable(mutate);
        }
    }

    /**
     * radiusPx is in pixels, so callers convert with dpToPx first.
     */
    public static GradientDrawable createRoundedDrawable(int color, float radiusPx) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(radiusPx);
        return d;
    }

    public static LinearLayout createVerticalLayout(Context context) {
        LinearLayout l = new LinearLayout(context);
        l.setOrientation(LinearLayout.VERTICAL);
        return l;
    }

    /**
     * The border uses the line color and is at least 1 px wide, so it never vanishes on
     * low-density screens.
     */
    public static GradientDrawable createBorderedDrawable(Context context, int color, float radiusPx) {
        GradientDrawable d = createRoundedDrawable(color, radiusPx);
        d.setStroke(Math.max(1, dpToPx(context, 1)), ColorResolver.getColor(context, R.color.line));
        return d;
    }

    /**
     * Maps an attribute value to a scale type; 4 and any unlisted value fall to CENTER.
     */
    public static ImageView.ScaleType toScaleType(int attribute) {
        switch (attribute) {
            case 0: return ImageView.ScaleType.FIT_XY;
            case 1: return ImageView.ScaleType.FIT_START;
            case 2: return ImageView.ScaleType.FIT_CENTER;
            case 3: return ImageView.ScaleType.FIT_END;
            case 5: return ImageView.ScaleType.CENTER_CROP;
            case 6: return ImageView.ScaleType.CENTER_INSIDE;
            default: return ImageView.ScaleType.CENTER;
        }
    }

    /**
     * Children are centered vertically by default; rows that need top alignment override gravity
     * with Gravity.TOP.
     */
    public static LinearLayout createHorizontalLayout(Context context) {
        LinearLayout l = new LinearLayout(context);
        l.setOrientation(LinearLayout.HORIZONTAL);
        l.setGravity(Gravity.CENTER_VERTICAL);
        return l;
    }

    /**
     * A gradient call-to-action block with a white title, a semi-transparent subtitle and one
     * full-width button that opens menu target 6.
     */
    public static LinearLayout buildCtaCard(MainActivity activity) {
        LinearLayout wrap = createVerticalLayout(activity);
        wrap.setBackground(createHeroGradient(activity));
        int pad = dpToPx(activity, 20);
        wrap.setPadding(pad, pad, pad, pad);
        TextView title = createTitleView(activity, isNepali(activity) ? "यस्तै वेबसाइट चाहियो?" : "Want a website like this?", 20f);
        title.setTextColor(-1);
        wrap.addView(title);
        TextView sub = createTextView(activity, isNepali(activity) ? "रु ६,००० देखि, २ देखि ४ दिनमा लाइभ। जे पनि सोध्नुहोस्।" : "From Rs 6,000, live in 2 to 4 days. Ask us anything, no obligation.", 14.5f, R.color.text, 400);
        sub.setTextColor(-419430401);
        wrap.addView(sub, createTopMarginParams(activity, 6));
        LinearLayout row = createHorizontalLayout(activity);
        row.addView(createButton(activity, isNepali(activity) ? "सन्देश पठाउनुहोस्" : "Send a message", R.drawable.ic_chat, 1, new MenuClickListener(activity, 6)), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wrap.addView(row, createTopMarginParams(activity, 14));
        return wrap;
    }

    /**
     * Buckets weights: 800 and above extra-bold, 700 to 799 bold, 600 to 699 semibold, anything
     * lower regular, so 650 gets semibold. Each face is loaded once into its static field. On
     * failure the platform default or default bold is returned, and nothing is cached.
     */
    public static Typeface getTypefaceForWeight(Context context, int weight) {
        try {
            if (weight >= 800) {
                if (typefaceExtraBold != null) return typefaceExtraBold;
                return typefaceExtraBold = context.getResources().getFont(R.font.manrope_extrabold);
            } else if (weight >= 700) {
                if (typefaceBold != null) return typefaceBold;
                return typefaceBold = context.getResources().getFont(R.font.manrope_bold);
            } else if (weight >= 600) {
                if (typefaceSemibold != null) return typefaceSemibold;
                return typefaceSemibold = context.getResources().getFont(R.font.manrope_semibold);
            } else {
                if (typefaceRegular != null) return typefaceRegular;
                return typefaceRegular = context.getResources().getFont(R.font.manrope_regular);
            }
        } catch (Exception e) {
            return weight >= 600 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
        }
    }

    /**
     * Only runs before API 28; from 28 on it always returns false. The UnhandledKeyEventManager stored as a
     * view tag remembers the last event, so the same event seen again returns false. A key-up
     * removes the target recorded for that key code, other actions only look it up, and any
     * recorded target makes the method return true.
     */
    public static boolean handleUnhandledKey(View view, KeyEvent keyEvent) {
        if (Build.VERSION.SDK_INT < 28) {
            // The manager is created lazily and stored on the view, so later events reuse the same
            // pending-key map.
            ViewCompat.UnhandledKeyEventManager manager = (ViewCompat.UnhandledKeyEventManager) view.getTag(R.id.tag_unhandled_key_event_manager);
            Reference targetRef = null;
            if (manager == null) {
                manager = new ViewCompat.UnhandledKeyEventManager();
                manager.viewsContainingListeners = null;
                manager.capturedKeys = null;
                manager.lastDispatchedEvent = null;
                view.setTag(R.id.tag_unhandled_key_event_manager, manager);
            }
            Reference lastEvent = manager.lastDispatchedEvent;
            // Each event is only handled once
            if (lastEvent == null || lastEvent.get() != keyEvent) {
                manager.lastDispatchedEvent = new WeakReference<>(keyEvent);
                if (manager.capturedKeys == null) {
                    manager.capturedKeys = new SparseArray<>();
                }
                SparseArray pendingKeys = manager.capturedKeys;
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    int indexOfKey = pendingKeys.indexOfKey(keyEvent.getKeyCode());
                    if (indexOfKey >= 0) {
                        targetRef = (WeakReference) pendingKeys.valueAt(indexOfKey);
                        pendingKeys.removeAt(indexOfKey);
                    }
                }
                if (targetRef == null) {
                    targetRef = (WeakReference) pendingKeys.get(keyEvent.getKeyCode());
                }
                if (targetRef != null) {
                    View target = (View) targetRef.get();
                    if (target != null && target.isAttachedToWindow()) {
                        ArrayList listeners = (ArrayList) target.getTag(R.id.tag_unhandled_key_listeners);
                        if (listeners != null) {
                            int last = listeners.size() - 1;
                            if (last >= 0) {
                                // No listener of a dispatchable type can be registered here
                                throw new ClassCastException();
                            }
                        }
                    }
                    // Returns true whenever a target reference existed, even if the target view is
                    // gone or detached.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The title's top margin is 6 dp only when an eyebrow label sits above it; a null or empty
     * subtitle is left out.
     */
    public static LinearLayout createSectionHeader(Context context, String eyebrow, String title, String subtitle) {
        LinearLayout wrap = createVerticalLayout(context);
        if (eyebrow != null) wrap.addView(createLabel(context, eyebrow));
        wrap.addView(createTitleView(context, title, 23f), createTopMarginParams(context, eyebrow != null ? 6 : 0));
        if ((subtitle != null) && !subtitle.isEmpty()) {
            wrap.addView(createMutedText(context, subtitle, 14.5f), createTopMarginParams(context, 6));
        }
        return wrap;
    }

    public abstract InputFilter[] applyFilters(InputFilter[] filters);
    public abstract boolean canDragView(View view, int pointerId);
    public abstract int clampHorizontal(View view, int position);
    public abstract int clampVertical(View view, int position);
    public abstract boolean canHandleEvent(AbstractResolvableFuture target, AbstractResolvableFuture.Listener entry);
    public abstract boolean updateState(AbstractResolvableFuture target, Object expected, Object update);
    public abstract boolean shouldSwap(AbstractResolvableFuture target, AbstractResolvableFuture.Waiter expected, AbstractResolvableFuture.Waiter update);
    public abstract void onStateChanged(AbstractResolvableFuture.Waiter node, AbstractResolvableFuture.Waiter next);
    public abstract void onThreadBound(AbstractResolvableFuture.Waiter node, Thread thread);

    /**
     * Empty bodies satisfy u0_2's b and c; subclasses override them only when they need to.
     */
    @Override public void b() { }
    @Override public void c() { }
    public abstract void onDirtyChanged(boolean value);
    public void onDrawChild(View view, int i) { }
    public abstract void onEnabledChanged(boolean value);
    public abstract void onItemMoved(View view, int first, int second);
    public abstract void onScrollStateChanged(int state);
    public void onToggle(boolean value) { }
    public abstract void onViewReleased(View view, float xVelocity, float yVelocity);
    public abstract void onVisibilityChanged(boolean value);

    /**
     * Returns 0 for subclasses that do not override it.
     */
    public int getSpanCount() { return 0; }
    public int getSpanForView(View view) { return 0; }
}
