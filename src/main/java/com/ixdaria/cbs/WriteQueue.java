package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The write queue of an AbstractRecordFile: one PendingFlush per file path, in the order the
 * files were first written. write() adds records; flush() takes the files one by one with
 * nextEntry and puts back, with insertEntry, a file whose flush failed.
 * <p>
 * A flush pass starts with nextEntry(null), which marks every queued file pending. A file put
 * back during the pass has pending cleared, so the pass ends even when its file keeps failing;
 * the next pass tries it again.
 */
class WriteQueue
{
    private final AbstractRecordFile<?> owner;
    private final LinkedHashMap<String, PendingFlush> files;
    private final ReentrantLock lock = new ReentrantLock();

    WriteQueue(AbstractRecordFile<?> owner, int capacity)
    {
        this.owner = owner;
        this.files = new LinkedHashMap<String, PendingFlush>(capacity);
    }

    /**
     * Queues the entry for its file (entry.getFile()).
     */
    void addFile(RecordEntry entry) throws InterruptedException
    {
        String sPath = entry.getFile().getAbsolutePath();
        lock.lockInterruptibly();
        try
        {
            PendingFlush pf = files.get(sPath);
            if (pf == null)
            {
                pf = new PendingFlush(owner, entry.getFile());
                files.put(sPath, pf);
            }
            pf.add(entry);
        }
        finally
        {
            lock.unlock();
        }
    }

    /**
     * Takes the next file to flush out of the queue, or returns null when no pending file is
     * left. previous is the file handed out by the last call; null starts a new pass.
     */
    PendingFlush nextEntry(PendingFlush previous)
    {
        lock.lock();
        try
        {
            if (previous == null)
            {
                for (PendingFlush pf : files.values())
                    pf.pending = true;
            }
            for (Iterator<PendingFlush> it = files.values().iterator(); it.hasNext(); )
            {
                PendingFlush pf = it.next();
                if (pf.pending)
                {
                    it.remove();
                    return pf;
                }
            }
            return null;
        }
        finally
        {
            lock.unlock();
        }
    }

    /**
     * Puts back a file whose flush failed. Records queued for the same path in the meantime are
     * moved behind its own, and it takes the place of that queue.
     */
    void insertEntry(PendingFlush pf) throws InterruptedException
    {
        String sPath = pf.getFile().getAbsolutePath();
        lock.lockInterruptibly();
        try
        {
            PendingFlush newer = files.get(sPath);
            if (newer == null)
            {
                files.put(sPath, pf);
                return;
            }
            RecordEntry entry;
            while ((entry = newer.poll()) != null)
                pf.add(entry);
            pf.pending = pf.pending && newer.pending;
            // Replace the value in place, keeping the path's position in the queue.
            ArrayList<String> order = new ArrayList<String>(files.keySet());
            LinkedHashMap<String, PendingFlush> copy = new LinkedHashMap<String, PendingFlush>(files);
            files.clear();
            for (String p : order)
                files.put(p, p.equals(sPath) ? pf : copy.get(p));
        }
        finally
        {
            lock.unlock();
        }
    }
}
