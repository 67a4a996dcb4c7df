/*
 * Stand-in for a Material click-forwarding listener: passes each click on to the listener it
 * wraps. mode is kept as given.
 */
package com.google.android.material.datepicker;

import android.view.View;

public final class n_2 implements View.OnClickListener {
    public final int mode;
    public final View.OnClickListener listener;

    public n_2(int mode, View.OnClickListener listener) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        listener.onClick(view);
    }
}
