/*
 * An LruCache of bitmaps that sizes each entry by its byte count, so the constructor's limit is a
 * budget in bytes.
 */
package app.content;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapMemoryCache extends LruCache {
    @Override
    public final int sizeOf(Object obj, Object obj2) {
        Bitmap bitmap = (Bitmap) obj2;
        return bitmap.getByteCount();
    }

    public BitmapMemoryCache(int maxSizeBytes) {
        super(maxSizeBytes);
    }
}
