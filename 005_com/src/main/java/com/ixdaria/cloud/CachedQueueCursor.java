/*
 * Streams backup files from a producer thread to a consumer in the order they were offered,
 * through a cache taken from the CacheManager. The producer calls offer for each file, which tags
 * it with the next number from counter, and calls markWaiting or setError to signal the end or a
 * failure. The consumer calls hasMore and takeNext, which read entries by an order number that
 * grows by one for each entry found. close sets closed, interrupts the worker set through
 * setWorker and closes the cache.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.util.Idle;

import java.util.concurrent.atomic.AtomicLong;

public class CachedQueueCursor implements Cursor {
    private AtomicLong counter = new AtomicLong();
    private CacheConfig queue;
    private volatile boolean waiting = false;
    private volatile boolean closed = false;
    private Exception error = null;
    private Idle idle = new Idle();
    /**
     * Number of the next entry to read; counter also starts at 0, so reader and writer numbering
     * line up.
     */
    private long order = 0;
    private BackupFile current = null;
    private Thread worker = null;

    protected CachedQueueCursor(CacheManager caches) {
        this.queue = caches.getCache(CachedBackupFile.class, true);
    }

    protected boolean shouldStop() {
        return false;
    }

    protected void offer(BackupFile file) {
        if (closed) {
            return;
        }
        // A new offer clears the waiting flag so the consumer keeps polling, and offer(null) does
        // only this.
        waiting = false; // ensure not waiting is set

        if (file != null) {
            queue.add(new CachedBackupFile(counter.getAndIncrement(), file));
        }
    }

    protected void markWaiting() {
        waiting = true;
    }

    protected void setError(Throwable t) {
        if (t instanceof Exception) {
            this.error = (Exception)t;
        }
        else {
            this.error = new Exception(t);
        }
    }

    @Override
    public boolean hasMore() {
        try {
            // this is for pre-fetching the next file
            if (current != null) {
                return true;
            }
            while (true) {
                // Probes with a key that carries only the order number, since CachedBackupFile
                // compares by order alone.
                CachedBackupFile cf = (CachedBackupFile)queue.get(new CachedBackupFile(order, null));
                if (cf != null) {
                    ++order;
                    current = cf.file;
                    // An entry holding a null file still advances order, but iteration ends here
                    // with false.
                    return current != null;
                }
                if (error != null) { // if error occurred, throw it immediately
                    throw error;
                }

                // Checked only after a probe misses, so entries already queued are read before the
                // cursor reports no more.
                if (shouldStop() || waiting || closed) {
                    return false;
                }

                idle.sleep(50L);
            }
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public BackupFile takeNext() {
        // hands out the pre-fetched file
        if (!hasMore()) {
            return null;
        }

        BackupFile result = current;
        current = null;
        return result;
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        if (worker != null && worker.isAlive()) {
            worker.interrupt();
        }
        queue.close();
    }

    public void setWorker(Thread worker) {
        this.worker = worker;
    }

    @Override
    public Object next() {
        return takeNext();
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
