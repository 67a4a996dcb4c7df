/*
 * Gives a touched view a press effect: it shrinks to 98% on ACTION_DOWN and returns to full size
 * on up or cancel.
 */
package app.content;

import android.view.MotionEvent;
import android.view.View;

public final class PressScaleTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == 0) {
            view.animate().scaleX(0.98f).scaleY(0.98f).setDuration(90L).start();
        } else if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
            view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(140L).start();
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
