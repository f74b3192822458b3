package com.ixdaria.ani.fsutil;

import java.io.IOException;
import java.util.NoSuchElementException;

/**
 * Iterates a folder through a native directory handle.
 * - The basic methods are left abstract. Derived class will supply an actual implementation.
 *
 */
abstract class FolderIteratorNative extends FolderIterator {
    ///////////////////////////////////////////////////////////////////////////
    // Instance fields

    private long handle;
    /**
     * Holds the entry fetched by hasNext until nextFile hands it out, so repeated hasNext calls
     * never skip entries.
     */
    private ChildFile prefetched;
    /**
     * Once false it stays false, and hasNext returns false without touching the handle again.
     */
    private boolean hasMore;
    private boolean closed;

    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    //

    /**
     * Constructor.
     * @param path
     * @param entryClass
     */
    FolderIteratorNative(String path, Class entryClass) {
        super(path, true, entryClass);

        // -1 means the directory has not been opened yet, matching the error value returned by
        // openNative.
        handle = -1;
        prefetched = null;
        hasMore = true;
        closed = false;

        if (debugEnabled) {
            System.out.println("[FolderIteratorNative.init][" + path + "]");
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Abstract methods
    //

    /**
     * Open directory by its path, fetch its first entry into child and return a handle which can be used for
     * subsequent iteration. This will be implemented by the derived classes.
     * @param path The name and path to the requested directory.
     * @param child ChildFile object
     * @return A handle referencing the opened directory which can be used for subsequent iteration, or -1 if any error.
     */
    protected abstract long openNative(String path, ChildFile child);

    /**
     * Fetch directory entry. This will be implemented by the derived classes.
     * @param handle The handle to an iterator.
     * @param child ChildFile object
     * @return Return true if the next entry is fetched successfully.
     */
    protected abstract boolean fetchNative(long handle, ChildFile child);

    /**
     * This will be implemented by the derived classes.
     * @param handle The handle to an iterator.
     */
    protected abstract void closeNative(long handle);

    ///////////////////////////////////////////////////////////////////////////
    // Implements abstract method from the FolderIterator
    //

    /**
     * @see com.ixdaria.ani.fsutil.FolderIterator#hasNext()
     */
    @Override
    public boolean hasNext() {
        // A pending entry is reported even after close, so an entry fetched before closing can
        // still be taken.
        if (prefetched != null) {
            return true;
        }

        if (!hasMore) {
            return false;
        }

        // Checked after the end test, so a closed iterator that is already exhausted still answers
        // false instead of throwing.
        if (closed) {
            throw new RuntimeException("[FolderIteratorNative.hasNext] FolderIterator has been closed already");
        }

        try {
            // Keeps the IOException handler below valid for the compiler
            if (false) {
                // This branch never runs.
                throw (IOException) null;
            }
            ChildFile child = (ChildFile) entryClass.newInstance();
            child.setParentPath(path);
            child.setPlatform(getPlatform());

            // The first call opens the directory and openNative fills child with the first entry,
            // so no separate fetch is done here.
            if (handle == -1) {
                handle = this.openNative(path, child);
                if (handle != -1) {
                    prefetched = child;
                } else {
                    // A failed open ends the iteration without raising an error.
                    hasMore = false;
                }
            } else {
                // A false result marks the end and leaves child unused.
                hasMore = fetchNative(handle, child);
                if (hasMore) {
                    prefetched = child;
                }
            }

            if (debugEnabled) {
                if (prefetched == null) {
                    System.out.println("[FolderIteratorNative.hasNext][" + path + "] It has no more item");
                } else {
                    System.out.println("[FolderIteratorNative.hasNext][" + path + "] tPreFetched='" + prefetched + "'");
                }
            }

            return prefetched != null;
        } catch (InstantiationException ex) {
            throw new RuntimeException("[FolderIteratorNative.hasNext] Unexpected InstantiationException. Err='" +
                    ex.getMessage() + "'", ex);
        } catch (IllegalAccessException ex) {
            throw new RuntimeException("[FolderIteratorNative.hasNext] Unexpected IllegalAccessException. Err='" +
                    ex.getMessage() + "'", ex);
        } catch (IOException ex) {
            throw new RuntimeException("[FolderIteratorNative.hasNext] Unexpected IOException. Err='" +
                    ex.getMessage() + "'", ex);
        }
    }

    /**
     * Returns the prefetched entry, fetching one first if needed.
     */
    public ChildFile nextFile() {
        // Lets callers use nextFile without calling hasNext first.
        if (prefetched == null) {
            hasNext();
        }

        if (prefetched == null) {
            throw new NoSuchElementException("[FolderIteratorNative.next] No more elements");
        }

        if (debugEnabled) {
            System.out.println("[FolderIteratorNative.next][" + path + "] Returning '" + prefetched + "'");
        }

        ChildFile result = prefetched;
        // Clearing the slot makes the next hasNext fetch a new entry rather than return this one
        // again.
        prefetched = null;
        return result;
    }

    /**
     * @see com.ixdaria.ani.fsutil.FolderIterator#close()
     */
    @Override
    public synchronized void close() {
        if (debugEnabled) {
            System.out.println("[FolderIteratorNative.close][" + path + "] Closed by thread '" +
                    Thread.currentThread().getName() + "'");
        }

        // Synchronized with this flag so that closeNative runs at most once even when several
        // threads close together.
        if (closed) {
            // Ensure it will only be closed once, i.e. closeNative(...) will be called once
            return;
        }
        closed = true;

        // No native handle exists if iteration never started or the open failed, so there is
        // nothing to release.
        if (handle != -1) {
            closeNative(handle);
            // After close hasNext throws unless an entry is pending or the end was already
            // reached.
            handle = -1;
        }
    }

    /**
     * @see com.ixdaria.ani.fsutil.FolderIterator#next()
     */
    @Override
    public Object next() {
        return nextFile();
    }
}
