/*
 * Runnable that compresses one image with a fixed mode and target and adds the result to a shared
 * collection.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public class CollectingTask implements Runnable {
    public final ImageCompressor compressor;
    public final Collection collection;
    public final Image callback;
    public final int mode;
    public final Integer target;

    public CollectingTask(ImageCompressor imageCompressor, Collection collection, Image image, int i, Integer num) {
        this.compressor = imageCompressor;
        this.collection = collection;
        this.callback = image;
        this.mode = i;
        this.target = num;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any Throwable, including one thrown by the collection's add, is logged with its message
        // and swallowed. A failed compression therefore leaves the collection unchanged, and
        // whoever runs the task never sees the error.
        try {
            List list = ImageCompressor.list;
            this.collection.add(this.compressor.compress(this.callback, this.mode, this.target));
        } catch (Throwable e) {
            this.compressor.logger.log("Uncaught Exception: %s", new Object[]{e.getMessage()});
        }
    }
}
