/*
 * Stand-in for AndroidX core's TextViewCompat, of which UiHelper uses only OreoCallback: an
 * ActionMode.Callback that wraps another for a TextView and passes each call on to it.
 */
package androidx.core.widget;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public final class TextViewCompat {
    public static final class OreoCallback implements ActionMode.Callback {
        public final ActionMode.Callback callback;
        public final TextView textView;

        public OreoCallback(ActionMode.Callback callback, TextView textView) {
            this.callback = callback;
            this.textView = textView;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return callback.onCreateActionMode(mode, menu);
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return callback.onPrepareActionMode(mode, menu);
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return callback.onActionItemClicked(mode, item);
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            callback.onDestroyActionMode(mode);
        }
    }
}
