/*
 * After every edit, stores the text field's full contents through AccessibilityHost.save, using
 * the label as the key; the other two TextWatcher callbacks do nothing.
 */
package app.content;

import android.text.Editable;
import android.text.TextWatcher;

import store.AccessibilityHost;

public final class FieldTextWatcher implements TextWatcher {
    public final AccessibilityHost settings;
    public final String label;

    public FieldTextWatcher(AccessibilityHost settings, String label) {
        this.settings = settings;
        this.label = label;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.settings.save(this.label, editable.toString());
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
