/*
 * Checks UiHelper's compatibility helpers under Robolectric against platform behaviour and the
 * stub classes. It covers key dispatch, directional focus geometry, font padding and spacing,
 * tooltips, edge pulls, theme colours, icon tinting, converters and argument checks, permissions
 * with app ops, action-mode callbacks and the light status bar. Colour lookups go through themed,
 * so attributes resolve from the app theme. The status-bar test lowers Build.VERSION.SDK_INT by
 * reflection to reach the older branch and puts it back in finally.
 */
package ui;

import static org.junit.Assert.*;
import static kotlin.jvm.JvmClassMappingKt.getKotlinClass;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.*;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.PrecomputedTextCompat;
import androidx.core.widget.TextViewCompat;

import com.feengroup.app.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UiHelperCompatTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a freshly created, started and
     * resumed Activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ContextThemeWrapper themed = new ContextThemeWrapper(activity, R.style.AppTheme);

    /** A drawable that keeps the tint handed to it. */
    static class TintProbe extends ColorDrawable {
        ColorStateList tint;
        PorterDuff.Mode mode;
        @Override public void setTintList(ColorStateList t) { tint = t; }
        @Override public void setTintMode(PorterDuff.Mode m) { mode = m; }
    }

    @Test
    public void keyEventsGoToTheComponentAndUnhandledKeysAreLeftToThePlatform() {
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
        KeyEvent[] seen = new KeyEvent[1];
        // The lambda plays KeyEventDispatcher.Component: it records the event and returns true.
        // That true comes back from dispatch, and the very same event reaches the component.
        assertTrue(UiHelper.dispatchKeyEvent(e -> (seen[0] = e) != null, null, activity, down));
        assertSame(down, seen[0]);
        assertFalse(UiHelper.dispatchKeyEvent(null, null, activity, down));
        assertFalse(UiHelper.handleUnhandledKey(new View(activity), down));
    }

    @Test
    public void focusGeometryFollowsTheDocumentedExamples() {
        // The candidate spans x 0 to 150 and overlaps the source's 100 to 200, yet it still counts
        // as beyond the source to the left.
        assertTrue(UiHelper.isCandidateBeyond(View.FOCUS_LEFT, new Rect(100, 0, 200, 50), new Rect(0, 0, 150, 50)));
        // For FOCUS_RIGHT, the candidate's left edge 300 minus the source's right edge 250 gives
        // 50.
        assertEquals(50, UiHelper.getBeamDistance(View.FOCUS_RIGHT, new Rect(0, 0, 250, 50), new Rect(300, 0, 400, 50)));
        // Here 200 − 250 would be −50; the distance is floored at 0.
        assertEquals(0, UiHelper.getBeamDistance(View.FOCUS_RIGHT, new Rect(0, 0, 250, 50), new Rect(200, 0, 400, 50)));
        // Both centres sit at x 5, and their y centres are 50 and 100, so the result of 50 is the
        // vertical offset alone.
        assertEquals(50, UiHelper.getCenterDistance(View.FOCUS_LEFT, new Rect(0, 0, 10, 100), new Rect(0, 80, 10, 120)));
        // The rectangles only touch at y 100, and a shared edge already counts as being in the
        // beam.
        assertTrue(UiHelper.isOverlappingBeam(View.FOCUS_RIGHT, new Rect(0, 100, 10, 150), new Rect(50, 50, 60, 100)));
        Rect source = new Rect(0, 0, 100, 100);
        // Below the 0..100 square, the first candidate lies inside its x beam 30 down, and the
        // second lies outside it 50 down. The first wins, and swapping the pair gives false, so
        // the comparison depends on argument order.
        assertTrue(UiHelper.isBetterCandidate(View.FOCUS_DOWN, source, new Rect(0, 130, 100, 160), new Rect(200, 150, 300, 200)));
        assertFalse(UiHelper.isBetterCandidate(View.FOCUS_DOWN, source, new Rect(200, 150, 300, 200), new Rect(0, 130, 100, 160)));
        // FOCUS_FORWARD is not one of the four directions, so isCandidateBeyond rejects it.
        assertThrows(IllegalArgumentException.class, () -> UiHelper.isCandidateBeyond(View.FOCUS_FORWARD, source, source));
    }

    @Test
    public void textMetricsSetBaselinesAndSpacingAndRefuseNegativePadding() {
        TextView tv = new TextView(activity);
        UiHelper.setTopPaddingForFont(tv, 32);
        assertEquals(32, tv.getFirstBaselineToTopHeight());
        int descent = tv.getPaint().getFontMetricsInt().bottom;
        // The bottom padding is the requested baseline-to-bottom height minus the font's bottom
        // extent: descent + 4 − descent = 4.
        UiHelper.setBottomPaddingForFont(tv, descent + 4);
        assertEquals(4, tv.getPaddingBottom());
        int natural = tv.getPaint().getFontMetricsInt(null);
        // getFontMetricsInt(null) gives the font's own line spacing, so asking for 5 more becomes
        // 5 of extra spacing.
        UiHelper.setFontLineSpacing(tv, natural + 5);
        assertEquals(5f, tv.getLineSpacingExtra(), 0f);
        assertThrows(IllegalArgumentException.class, () -> UiHelper.setTopPaddingForFont(tv, -1));

        AppCompatTextView field = new AppCompatTextView(activity);
        field.setBreakStrategy(2);
        field.setHyphenationFrequency(1);
        PrecomputedTextCompat.Params params = UiHelper.buildTextParams(field);
        assertEquals(2, params.breakStrategy);
        assertEquals(1, params.hyphenationFrequency);
    }

    @Test
    public void tooltipsAndEdgePullsUseThePlatform() {
        View view = new View(activity);
        UiHelper.setTooltip(view, "Call us");
        assertEquals("Call us", view.getTooltipText());
        // Robolectric's EdgeEffect shadow turns the effect off, so this one reports its own pull.
        EdgeEffect edge = new EdgeEffect(activity) {
            @Override public float onPullDistance(float delta, float x) { return delta / 2; }
            @Override public float getDistance() { return 0.3f; }
        };
        // The override halves the 0.2 delta to 0.1, so the helper passes the delta on and returns
        // the effect's answer. The distance of 0.3 comes back the same way.
        assertEquals(0.1f, UiHelper.onEdgePull(edge, 0.2f, 0.5f), 0f);
        assertEquals(0.3f, UiHelper.getEdgeDistance(edge), 0f);
    }

    @Test
    public void coloursResolveFromTheThemeAndBlend() {
        int primary = activity.getColor(R.color.primary), gold = activity.getColor(R.color.gold);
        // The app theme's colorAccent resolves to the primary colour, so the fallback 7 goes
        // unused.
        assertEquals(primary, UiHelper.resolveColorAttr(themed, android.R.attr.colorAccent, 7));
        // The app theme leaves windowSplashScreenBackground unset, so the fallback 7 comes back.
        assertEquals(7, UiHelper.resolveColorAttr(themed, R.attr.windowSplashScreenBackground, 7));
        assertEquals(primary, UiHelper.getThemeColor(new View(themed), android.R.attr.colorAccent));
        // Unlike resolveColorAttr, getThemeColor has no fallback. It throws instead, naming the
        // view's class in the message.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> UiHelper.getThemeColor(new View(themed), R.attr.windowSplashScreenBackground));
        assertTrue(e.getMessage().contains("android.view.View"));
        assertEquals(gold, UiHelper.getColorStateListCompat(themed, R.color.gold).getDefaultColor());
        // A ColorDrawable yields a list of its single colour; a GradientDrawable with no colour
        // set yields null.
        assertEquals(gold, UiHelper.getColorStateListOf(new ColorDrawable(gold)).getDefaultColor());
        assertNull(UiHelper.getColorStateListOf(new GradientDrawable()));
        assertTrue(UiHelper.isLightColor(Color.WHITE));
        assertFalse(UiHelper.isLightColor(Color.RED));
        // Black at alpha 200, scaled to 100, over white.
        assertEquals(Color.rgb(155, 155, 155), UiHelper.blendColorWithAlpha(Color.WHITE, Color.argb(200, 0, 0, 0), 0.5f));
    }

    @Test
    public void iconTintResolvesStatefulListsAgainstLayoutAndButton() {
        TextInputLayout layout = new TextInputLayout(activity);
        CheckableImageButton button = new CheckableImageButton(activity);
        // The list gives red for an enabled state and blue for any other, since the empty state
        // set matches everything.
        ColorStateList byEnabled = new ColorStateList(new int[][] {{android.R.attr.state_enabled}, {}}, new int[] {Color.RED, Color.BLUE});
        TintProbe icon = new TintProbe();
        button.setImageDrawable(icon);
        // With layout and button both enabled, the list resolves to red. The drawable receives a
        // plain red list rather than the stateful one, and the mode passes through unchanged.
        UiHelper.applyIconTint(layout, button, byEnabled, PorterDuff.Mode.SRC_IN);
        assertEquals(Color.RED, icon.tint.getDefaultColor());
        assertFalse(icon.tint.isStateful());
        assertEquals(PorterDuff.Mode.SRC_IN, icon.mode);
        layout.setEnabled(false);
        button.setEnabled(false);
        UiHelper.tintIconState(layout, button, byEnabled);
        assertEquals(Color.BLUE, icon.tint.getDefaultColor());

        // A long-click listener leaves the button focusable and long-clickable but not clickable.
        // setPressed(true) then has no effect, as the stub gives after setPressable(false).
        UiHelper.setIconClickListener(button, v -> true);
        assertTrue(button.isFocusable());
        assertFalse(button.isClickable());
        assertTrue(button.isLongClickable());
        button.setPressed(true);
        assertFalse(button.isPressed());
    }

    @Test
    public void convertersAndChecksRejectBadInput() {
        // 1 gives 0 and 256, which is 2 to the 8th, gives 8; 3, not a single bit, is rejected.
        assertEquals(0, UiHelper.toIndex(1));
        assertEquals(8, UiHelper.toIndex(256));
        assertThrows(IllegalArgumentException.class, () -> UiHelper.toIndex(3));
        assertEquals(ImageView.ScaleType.FIT_XY, UiHelper.toScaleType(0));
        assertEquals(ImageView.ScaleType.CENTER, UiHelper.toScaleType(4));
        // Kotlin's int class maps to the boxed Integer; a reference class such as String is
        // returned as it is.
        assertEquals(Integer.class, UiHelper.toBoxedClass(getKotlinClass(int.class)));
        assertEquals(String.class, UiHelper.toBoxedClass(getKotlinClass(String.class)));
        UiHelper.checkNonNegative(0);
        assertEquals("bad", assertThrows(IllegalArgumentException.class, () -> UiHelper.checkArgument(false, "bad")).getMessage());
        // Both checks keep the given message; the null check throws NullPointerException rather
        // than IllegalArgumentException.
        assertEquals("gone", assertThrows(NullPointerException.class, () -> UiHelper.checkNotNull(null, "gone")).getMessage());
    }

    @Test
    public void permissionCheckHonoursGrantsAndAppOps() {
        Application app = RuntimeEnvironment.getApplication();
        String location = Manifest.permission.ACCESS_FINE_LOCATION;
        assertEquals(PackageManager.PERMISSION_DENIED, UiHelper.checkSelfPermission(app, location));
        shadowOf(app).grantPermissions(location, Manifest.permission.INTERNET);
        assertEquals(PackageManager.PERMISSION_GRANTED, UiHelper.checkSelfPermission(app, Manifest.permission.INTERNET));
        assertEquals(PackageManager.PERMISSION_GRANTED, UiHelper.checkSelfPermission(app, location));
        // Setting the permission's app op to ignored for this uid and package turns the granted
        // result into -2, a value apart from PERMISSION_DENIED (-1).
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.permissionToOp(location),
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertEquals(-2, UiHelper.checkSelfPermission(app, location));
    }

    @Test
    public void actionCallbacksStayUnwrappedAndStatusBarIconsFollowTheFlag() {
        ActionMode.Callback callback = new ActionMode.Callback2() {
            public boolean onCreateActionMode(ActionMode m, Menu menu) { return true; }
            public boolean onPrepareActionMode(ActionMode m, Menu menu) { return false; }
            public boolean onActionItemClicked(ActionMode m, MenuItem item) { return false; }
            public void onDestroyActionMode(ActionMode m) { }
        };
        TextView tv = new TextView(activity);
        // Wrapping leaves the callback as it is, and unwrapping an OreoCallback hands back the
        // callback inside.
        assertSame(callback, UiHelper.wrapActionCallback(callback, tv));
        assertSame(callback, UiHelper.unwrapActionCallback(new TextViewCompat.OreoCallback(callback, tv)));

        Window window = activity.getWindow();
        int light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        UiHelper.setLightStatusBar(window, true);
        assertEquals(light, window.getInsetsController().getSystemBarsAppearance() & light);
        UiHelper.setLightStatusBar(window, false);
        assertEquals(0, window.getInsetsController().getSystemBarsAppearance() & light);

        // Below API 30 the decor view's light status bar bit does it; other bits stay as they are.
        View decor = window.getDecorView();
        int sdk = Build.VERSION.SDK_INT;
        // Forcing SDK_INT to 29 sends the helper down the decor-view branch.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            UiHelper.setLightStatusBar(window, true);
            assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, decor.getSystemUiVisibility());
            UiHelper.setLightStatusBar(window, false);
            assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE, decor.getSystemUiVisibility());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
