/*
 * Deflates an image's bytes and keeps the smallest output, either across the three listed
 * strategies in parallel or across compression levels for one strategy, then logs the chosen size.
 * compressBest hands each strategy to its own CompressTask along with a shared queue, waits for
 * all of them, then scans the queue. compress calls deflate once per level on the calling thread.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.Deflater;

public class ImageCompressor {

    public static final List STRATEGIES = Arrays.asList(Deflater.DEFAULT_STRATEGY, Deflater.FILTERED, Deflater.HUFFMAN_ONLY);
    public final Log2 logger;

    public ImageCompressor(Log2 log2) {
        this.logger = log2;
    }

    /**
     * Compresses the image's first getLength() bytes with strategy i at level i2. Closing the
     * stream finishes the deflate data, so the returned buffer is complete.
     */
    public static java.io.ByteArrayOutputStream deflate(Image image, int i, int i2) throws IOException {
        java.io.ByteArrayOutputStream byteArrayOutputStream = new java.io.ByteArrayOutputStream();
        Deflater deflater = new Deflater(i2);
        deflater.setStrategy(i);
        java.util.zip.DeflaterOutputStream deflaterOutputStream = new java.util.zip.DeflaterOutputStream(byteArrayOutputStream, deflater);
        deflaterOutputStream.write(image.getBuffer(), 0, image.getLength());
        deflaterOutputStream.close();
        return byteArrayOutputStream;
    }

    public final byte[] compressBest(Image image) {
        ConcurrentLinkedQueue concurrentLinkedQueue = new ConcurrentLinkedQueue();
        ArrayList arrayList = new ArrayList();
        Iterator it = STRATEGIES.iterator();
        while (it.hasNext()) {
            arrayList.add(Executors.callable(new CompressTask(this, concurrentLinkedQueue, image, ((Integer) it.next()).intValue(), null)));
        }
        // The pool has one thread per strategy, so all tasks run at the same time.
        ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(STRATEGIES.size());
        try {
            // invokeAll blocks until every task ends. On interruption the method goes on with
            // whatever the queue holds, and the pool is shut down on both the normal and the
            // throwing path.
            newFixedThreadPool.invokeAll(arrayList);
        } catch (InterruptedException unused) {
        } catch (Throwable th) {
            newFixedThreadPool.shutdown();
            throw th;
        }
        newFixedThreadPool.shutdown();
        byte[] bArr = null;
        Iterator it2 = new ArrayList(concurrentLinkedQueue).iterator();
        while (it2.hasNext()) {
            byte[] bArr2 = (byte[]) it2.next();
            // Strict less-than keeps the first of several equally small arrays. An empty queue
            // leaves bArr null, which is logged as -1 and returned.
            if (bArr == null || bArr2.length < bArr.length) {
                bArr = bArr2;
            }
        }
        Object[] objArr = new Object[1];
        objArr[0] = Integer.valueOf(bArr == null ? -1 : bArr.length);
        this.logger.log("Image bytes=%d", objArr);
        return bArr;
    }

    public final byte[] compress(Image image, int i, Integer num) throws IOException {
        int intValue;
        ByteArrayOutputStream deflate;
        byte[] bArr = null;
        // A level from 0 to 9 is used as given. Null or an out-of-range value tries levels 9 down
        // to 1 (never 0) and keeps the smallest result. Strict greater-than keeps the higher level
        // on ties: if 9 and 6 both give 100 bytes, 9 is kept.
        if (num != null && num.intValue() <= 9 && num.intValue() >= 0) {
            intValue = num.intValue();
            bArr = deflate(image, i, intValue).toByteArray();
        } else {
            intValue = 9;
            for (int i2 = 9; i2 > 0; i2--) {
                deflate = deflate(image, i, i2);
                if (bArr == null || bArr.length > deflate.size()) {
                    bArr = deflate.toByteArray();
                    intValue = i2;
                }
            }
        }
        Object[] objArr = new Object[3];
        objArr[0] = Integer.valueOf(i);
        objArr[1] = Integer.valueOf(intValue);
        objArr[2] = Integer.valueOf(bArr == null ? -1 : bArr.length);
        this.logger.log("Compression strategy: %s, compression level=%d, bytes=%d", objArr);
        return bArr;
    }
}
