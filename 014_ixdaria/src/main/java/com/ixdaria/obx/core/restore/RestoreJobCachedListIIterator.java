/*
 * Iterates backup files for a restore in the order their entries were added. addEntry stores each
 * entry in a temporary table under a rising order number and wakes anyone waiting on lock.
 * ensureBuffered looks up the next order number, starts that record's lookup on a four-thread pool
 * and holds it in buffered. hasNextBackupFile polls queue in five-second rounds, waits for the
 * record's BackupFile and keeps it in pendingFile until nextBackupFile hands it out. loadComplete,
 * closed and loadError are shared between threads and decide when waiting ends or fails.
 */
package com.ixdaria.obx.core.restore;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.BackupFileSource;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTableFactory;
import com.ixdaria.afc.util.UtilHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class RestoreJobCachedListIIterator implements BackupFileIterator {
    /**
     * Gives each added entry a unique, rising order number starting at 0, so the table's ascending
     * sort and the nextIndex lookup follow the order of addEntry calls.
     */
    private AtomicLong orderCounter = new AtomicLong();
    private TemporaryTable<RestoreJobCachedListIIterator$CachedListBackupFile> cache;
    /**
     * Volatile because it is written by the adding side and read by threads waiting in
     * ensureBuffered and hasNextBackupFile.
     */
    private volatile boolean loadComplete = false;
    private volatile boolean closed = false;
    /**
     * Set by setError and rethrown on the next check in ensureBuffered or hasNextBackupFile.
     */
    Exception loadError = null;

    private UtilHelper helper = new UtilHelper();
    /**
     * Order number ensureBuffered expects next; it rises by one per record taken, so records are
     * handed out as 0, 1, 2 and so on with no gaps.
     */
    private long nextIndex = 0L;
    private BackupFile pendingFile = null;
    private Thread callerThread = null;
    ArrayBlockingQueue<RestoreJobCachedListIIterator$CachedListBackupFile> queue = new ArrayBlockingQueue<>(10);
    private RestoreJobCachedListIIterator$CachedListBackupFile buffered = null;

    private java.lang.Object lock = new Object();
    private Thread fetchThread = null;
    private BackupFileSource source = null;
    private ExecutorService executor = null;

    // Index enumeration
    private static final List<String> subIndexKeys = Collections.synchronizedList(new ArrayList<String>());

    @Override
    public Object next() throws Exception {
        return this.nextBackupFile();
    }

    protected RestoreJobCachedListIIterator(TemporaryTableFactory tableFactory, BackupFileSource source) {
        cache = tableFactory.createTable(RestoreJobCachedListIIterator$CachedListBackupFile.class, true);
        this.source = source;
        // Four worker threads, so up to four startFetch lookups run at once.
        executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable);
            }
        });
        fetchThread = new Thread(new RestoreJobCachedListIIteratorClosure2(this));
        fetchThread.start();
    }

    /**
     * Returns false here, so unless a subclass overrides it only loadComplete, closed or loadError
     * end the waits below.
     */
    protected boolean isSourceDone() {
        return false;
    }

    protected void addEntry(String key, long fileId, boolean isDir) {
        if (closed)
            return;
        // Cleared on each insert, so an entry added after markComplete makes iteration wait for
        // more again.
        loadComplete = false;
        cache.insert(new RestoreJobCachedListIIterator$CachedListBackupFile(orderCounter.getAndIncrement(), key, fileId, isDir));
        // Wakes ensureBuffered if it is parked in lock.wait for this order number.
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    protected void markComplete() {
        loadComplete = true;
    }

    protected void setError(Throwable t) {
        // Non-Exception throwables such as an Error are wrapped so they can be rethrown from
        // methods declaring Exception.
        loadError = (t instanceof Exception) ? (Exception) t : new Exception(t);
    }

    final boolean ensureBuffered() throws Exception {
        if (buffered != null) {
            return true;
        }
        RestoreJobCachedListIIterator$CachedListBackupFile rec;
        // Wait until the record with the next order number is in the table
        for (; ; ) {
            // The probe row sets only the order number; find can match on it because rows compare
            // by lOrder alone.
            rec = cache.find(new RestoreJobCachedListIIterator$CachedListBackupFile(nextIndex, null, 0L, false));
            if (rec != null)
                break;
            if (loadError != null)
                throw loadError;
            // Checked after the lookup, so a record already in the table is still returned after
            // completion or close.
            if (isSourceDone() || loadComplete || closed)
                return false;
            synchronized (lock) {
                // The five-second limit makes the loop recheck even if the notifyAll came between
                // the find and this wait.
                lock.wait(5000L);
            }
        }
        // The lookup starts here, before the record is handed out, so it runs in the background
        // while the caller is busy with earlier records.
        rec.startFetch(source, executor);
        nextIndex++;
        buffered = rec;
        return true;
    }

    /**
     * Hands out the buffered record and clears the slot, so the next call moves on to the
     * following order number.
     */
    final RestoreJobCachedListIIterator$CachedListBackupFile takeBuffered() throws Exception {
        if (!ensureBuffered()) {
            return null;
        }
        RestoreJobCachedListIIterator$CachedListBackupFile rec = buffered;
        buffered = null;
        return rec;
    }

    @Override
    public boolean hasNextBackupFile() throws Exception {
        if (pendingFile != null)
            return true;

        while (!isSourceDone()) {
            // Waits up to five seconds for a record, then falls through to the error and end
            // checks either way.
            RestoreJobCachedListIIterator$CachedListBackupFile rec = queue.poll(5L, TimeUnit.SECONDS);
            if (rec != null) {
                // Blocks until the record's lookup finishes; a null result is skipped and the loop
                // carries on.
                pendingFile = rec.awaitBackupFile(source);
                if (pendingFile != null) {
                    return true;
                }
            }
            if (loadError != null)
                throw loadError;
            // Completion ends the loop only once the fetch thread has exited and the queue is drained.
            if (isSourceDone() || closed || (loadComplete && !fetchThread.isAlive() && queue.isEmpty())) {
                return false;
            }
        }
        return false;
    }

    public BackupFile nextBackupFile() throws Exception {
        if (!hasNextBackupFile()) {
            return null;
        }

        BackupFile result = pendingFile;
        pendingFile = null;
        return result;
    }


    @Override
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        // Interrupting the caller wakes it from any wait; awaitBackupFile turns that into a
        // CloudException.
        if (callerThread != null && callerThread.isAlive()) {
            callerThread.interrupt();
        }
        if (fetchThread != null) {
            fetchThread.interrupt();
        }
        if (executor != null) {
            executor.shutdown();
        }
        // The table is closed last, after the threads and the executor have been told to stop.
        cache.close();
    }

    public void setCallerThread(Thread callerThread) {
        this.callerThread = callerThread;
    }

    /**
     * Maps a key to its list position, adding it if new; "a", "b", "a" give 0, 1, 0, and null
     * gives -1. The search is repeated under the list lock before adding, so two threads adding
     * the same key get one index.
     */
    private static int keyToIndex(String key) {
        if (key == null) {
            return -1;
        }

        int index = subIndexKeys.indexOf(key);
        if (index >= 0) {
            return index;
        }

        synchronized (subIndexKeys) {
            index = subIndexKeys.indexOf(key);
            if (index >= 0) {
                return index;
            }
            subIndexKeys.add(key);
            return subIndexKeys.size() - 1;
        }
    }

    /**
     * -1 maps back to null; an index past the end makes List.get throw.
     */
    private static String indexToKey(int index) {
        if (index < 0) {
            return null;
        }
        return subIndexKeys.get(index);
    }

    static int access$500(String key) {
        return keyToIndex(key);
    }

    static String access$600(int index) {
        return indexToKey(index);
    }
}
