/*
 * A Runnable with two behaviours chosen by mode. Mode 0 downloads an image on the thread that runs
 * it, decodes a downsampled RGB_565 bitmap, caches it in ImageDownloader.memoryCache under its URL, and
 * posts a task with the URL, target view and bitmap to HttpClient.mainHandler. Any other mode
 * passes maxWidthPx and view through the object held in value.
 */
package app.content;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public final class ImageLoadTask implements Runnable {
    public final Object value;
    public final int maxWidthPx;
    public final Object view;
    public final int mode;

    public ImageLoadTask(Object value, int maxWidthPx, Object view, int mode) {
        this.mode = mode;
        this.value = value;
        this.maxWidthPx = maxWidthPx;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                String url = (String) this.value;
                ImageView target = (ImageView) this.view;
                // The target width is clamped to 320..1080, so a request of 1440 becomes 1080 and
                // one of 200 becomes 320.
                int width = Math.max(320, Math.min(this.maxWidthPx, 1080));
                Bitmap bitmap = null;
                try {
                    byte[] bytes = ImageDownloader.download(url);
                    // Skip images larger than 8 MB
                    if (bytes != null && bytes.length <= 8388608) {
                        BitmapFactory.Options bounds = new BitmapFactory.Options();
                        // This first decode reads only the dimensions, so no pixel memory is
                        // allocated before the sample size is known.
                        bounds.inJustDecodeBounds = true;
                        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
                        // Largest power-of-two sample size that keeps the width at or above the target
                        int sample = 1;
                        // For example, with outWidth 4000 and a target of 1080: 4000/2 = 2000 ≥
                        // 1080 gives sample 2, then 4000/4 = 1000 < 1080 stops, so the bitmap
                        // decodes 2000 wide. If the bounds decode fails, outWidth is -1 and the
                        // loop never runs.
                        while (bounds.outWidth / (sample * 2) >= width) {
                            sample *= 2;
                        }
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = sample;
                        // RGB_565 stores two bytes per pixel and no alpha, half the memory of
                        // ARGB_8888.
                        options.inPreferredConfig = Bitmap.Config.RGB_565;
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                    }
                } catch (Throwable ignored) {
                }
                if (bitmap != null) {
                    // The bitmap is cached before the post, so the URL is already in memory when
                    // the main-thread task runs.
                    ImageDownloader.memoryCache.put(url, bitmap);
                    HttpClient.mainHandler.post(new tasks.DeliverTask(url, target, bitmap, 1));
                    break;
                }
                break;
            default:
                z0.a_2 callback = (z0.a_2) this.value;
                Object result = this.view;
                callback.b.q(this.maxWidthPx, result);
                break;
        }
    }
}
