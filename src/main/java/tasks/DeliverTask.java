/*
 * A Runnable that hands a finished result on, chosen by mode. Mode 2 writes the text c to
 * files/content/ under the name b of the ContentStore a. Mode 1 sets the bitmap c on the ImageView
 * b when its img_url tag still holds the URL a, so a recycled view never shows another image.
 */
package tasks;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.content.ContentStore;

import com.feengroup.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

public final class DeliverTask implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int mode;

    public DeliverTask(Object a, Object b, Object c, int mode) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 1) {
            ImageView view = (ImageView) b;
            if (a.equals(view.getTag(R.id.img_url))) {
                view.setImageBitmap((Bitmap) c);
            }
            return;
        }
        File dir = new File(((ContentStore) a).context.getFilesDir(), "content");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, (String) b))) {
            out.write(((String) c).getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
            // An unsaved copy is fetched again next time.
        }
    }
}
