package com.ixdaria.obx.core.restore;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.util.IdleTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Shared queue between the walker thread, which adds entries, and the threads that process them.
 *
 * <p>Entries added by {@link #addItem(String, long, boolean)} are stored in a temporary table
 * in sequence order. A producer thread takes them from the table in that order and moves them
 * into a bounded queue, from which {@link #hasMore()} and {@link #nextBackupFile()} read.</p>
 */
public class RestoreJobCachedListIIterator implements RestoreCursor
{
    /**
     * Sequence numbers start at 0 in insertion order. fetchNext looks rows up by fetchCount from
     * 0, so the two must advance in step.
     */
    private AtomicLong sequence = new AtomicLong();

    private TemporaryTable<RestoreJobCachedListIIterator$CachedListBackupFile> table;
    private volatile boolean endOfInput = false;
    private volatile boolean closed = false;
    Exception error = null;

    private IdleTask lock = new IdleTask();
    private long fetchCount = 0;
    private BackupFile nextFile = null;

    private Thread worker = null;
    /**
     * A capacity of 10 bounds how far the producer runs ahead of readers. The producer blocks in
     * put while the queue is full.
     */
    ArrayBlockingQueue<RestoreJobCachedListIIterator$CachedListBackupFile> queue = new ArrayBlockingQueue<RestoreJobCachedListIIterator$CachedListBackupFile>(10);

    private RestoreJobCachedListIIterator$CachedListBackupFile currentItem = null;
    private Object waitLock = new Object();
    private Thread producer = null;
    private CloudBasic source;
    private ExecutorService executor = null;
    private static final List<String> internedStrings = Collections.synchronizedList(new ArrayList<String>());

    protected RestoreJobCachedListIIterator(TemporaryTableManager ttm, CloudBasic source)
    {
        table = ttm.createTable(RestoreJobCachedListIIterator$CachedListBackupFile.class, true);
        this.source = source;

        // Four pool threads serve fetchAsync for the entries that fetchNext hands out.
        executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            int count = 0;
            int startCount = 0;

            @Override
            public Thread newThread(Runnable r)
            {
                int c;
                synchronized(this) {
                    c = count;
                    count++;
                }
                // With a creator at the normal priority 5, the first thread sets startCount to 5
                // and every pool thread runs at 4.
                Thread t = new Thread(r, "RestoreJobCachedGoogleDriveList-" + c);
                if (count > startCount)
                    startCount = t.getPriority();
                t.setPriority(startCount - 1);

                return t;
            }
        });

        // moves entries from the table into the queue until the input ends
        producer = new Thread(new Runnable() {
            @Override
            public void run()
            {
                while(true)
                {
                    try
                    {
                        // The producer exits when fetchNext reports no more entries. Any throwable
                        // is stored in error for hasMore to rethrow, and the producer stops.
                        if (!fetchNext())
                            return;

                        // blocks while the queue is full
                        queue.put(takeNext());
                    }
                    catch (Throwable t)
                    {
                        if (t instanceof Exception)
                            error = (Exception)t;
                        else
                            error = new Exception(t);
                        return;	
                    }
                }	
            }
        });

        producer.start();
    }

    /**
     * Never true here; overriding it lets readers and the producer stop early.
     */
    protected boolean isExhausted() {
        return false;
    }

    /**
     * Stores an entry in the table and wakes up a thread waiting for entries.
     */
    protected void addItem(String sToken, long size, boolean bTrigger)
    {
        // Entries added after close are ignored.
        if (closed) return;

        // new input after an earlier end of input
        endOfInput = false;

        // The row is inserted before notifying, so a woken fetchNext finds it.
        table.insert(new RestoreJobCachedListIIterator$CachedListBackupFile(sequence.getAndIncrement(), sToken, size, bTrigger));
        synchronized(waitLock)
        {
            waitLock.notifyAll();
        }
    }

    protected void markEndOfInput() {
        endOfInput = true;
    }

    protected void setError(Throwable t) {
        if (t instanceof Exception)
            error = (Exception)t;
        else
            error = new Exception(t);
    }

    /**
     * Fetches the entry with the next sequence number from the table, waiting for it if needed.
     * @return false when no more entries will come
     * @throws Exception the error set by another thread
     */
    final boolean fetchNext() throws Exception 
    {
        // An entry already fetched but not yet taken is returned again instead of advancing.
        if (currentItem != null)
            return true;

        RestoreJobCachedListIIterator$CachedListBackupFile rt;
        while(true)
        {
            // The probe carries only fetchCount, so the lookup finds the row with that sequence
            // number.
            rt = table.find(new RestoreJobCachedListIIterator$CachedListBackupFile(fetchCount, null, 0L, false));

            if (rt !=  null)
            {
                // The fetch is started before the entry is handed on, so fetching overlaps with
                // readers.
                rt.startFetch(source, executor);
                fetchCount++;
                if (source == null)
                    return true;
                currentItem = rt;
                return true;
            }

            // Errors are checked only after a miss, so rows already stored are handed out first.
            if (error != null)
                throw error;
            if (isExhausted() || endOfInput || closed)
                return false;

            synchronized(waitLock)
            {
                // Waits at most 5 seconds, so end of input, close or an error is noticed without a
                // call to addItem.
                waitLock.wait(5000);
            }
        }
    }

    /**
     * Returns the next fetched entry, or null if there is none.
     */
    final RestoreJobCachedListIIterator$CachedListBackupFile takeNext() throws Exception
    {
        if (!fetchNext())
            return null;

        RestoreJobCachedListIIterator$CachedListBackupFile bfi = currentItem;
        currentItem = null;
        return bfi;
    }

    /**
     * The result stays in nextFile until nextBackupFile takes it. The 5-second poll lets error,
     * end of input and close be rechecked. Entries whose getBackupFile returns null are skipped.
     */
    @Override
    public boolean hasMore() throws Exception 
    {
        if (nextFile != null)
            return true;

        while(!isExhausted())
        {
            RestoreJobCachedListIIterator$CachedListBackupFile bfi;

            bfi = queue.poll(5, TimeUnit.SECONDS);
      
            if (bfi != null)
            {
                nextFile = bfi.awaitBackupFile(source);
                if (nextFile != null)
                {
                    return true;
                }
            }

            if (error != null)
            {
                throw error;
            }

            // End of input ends the loop only once the producer has exited and the queue is drained.
            if (isExhausted() || closed || (endOfInput && !producer.isAlive() && queue.isEmpty()))
            {
                break;
            }
        }

        return false;
    }

    public BackupFile nextBackupFile() throws Exception 
    {
        if (!hasMore()) return null;

        BackupFile bf = nextFile;
        nextFile = null;
        return bf;
    }

    /* (non-Javadoc)
     * drops the table and stops the created threads 
     */
    @Override
    public void close()
    {
        if (closed) return;
        closed = true;

        if (worker != null && worker.isAlive())
            worker.interrupt();
        if (producer != null)
            producer.interrupt();

        if (executor != null) {
            executor.shutdown();
        }

        table.drop();
    }

    /**
     * This thread is interrupted by close while it is alive.
     */
    public void setWorker(Thread thread) {
        worker = thread;
    }

    static int internString(String s)
    {
        if (s == null) return -1;
        int i = internedStrings.indexOf(s);
        if (i >= 0)
            return i;
        synchronized(internedStrings)
        {
            i = internedStrings.indexOf(s);
            if (i >= 0)
                return i;
            internedStrings.add(s);
            return internedStrings.size() - 1;
        }
    }

    static String getInternedString(int index)
    {
        if (index < 0)
            return null;
        return internedStrings.get(index);
    }

    @Override
    public Object next() throws Exception {
        return nextBackupFile();
    }
}
