/*
 * A Runnable that hands a finished result on, chosen by mode. Mode 2 writes the text value
 * to files/content/ under the name target of the ContentStore source. Mode 1 sets the bitmap value
 * on the ImageView target when its img_url tag still holds the URL source, so a recycled view
 * never shows another image.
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
    public final Object source;
    public final Object target;
    public final Object value;
    public final int mode;

    public DeliverTask(Object source, Object target, Object value, int mode) {
        this.source = source;
        this.target = target;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 1) {
            ImageView view = (ImageView) target;
            if (source.equals(view.getTag(R.id.img_url))) {
                view.setImageBitmap((Bitmap) value);
            }
            return;
        }
        File dir = new File(((ContentStore) source).context.getFilesDir(), "content");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, (String) target))) {
            out.write(((String) value).getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
            // An unsaved copy is fetched again next time.
        }
    }
}
