/*
 * Stand-in for AppCompat's AlertController.AlertParams: what MenuClickListener fills in before the
 * dialog is made. d is the title, m the items, o their listener, q the checked item and p whether
 * the list is single-choice.
 */
package e;

import android.content.DialogInterface;

public final class b {
    public CharSequence d;
    public CharSequence[] m;
    public DialogInterface.OnClickListener o;
    public int q = -1;
    public boolean p;
}
