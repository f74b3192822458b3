package com.ixdaria.ani.fsutil;

import java.lang.reflect.InvocationTargetException;
import java.util.NoSuchElementException;

/**
 * Abstract class for FolderIterator that uses native codes
 */
abstract class FolderIteratorNative<T extends ChildFile> extends FolderIterator<T>
{
    /**
     * Native search handle
     */
    private long m_lHandle = -1;

    /**
     * Used to cache and pre-fetch next result
     */
    private T m_tPreFetched = null;

    /**
     * Flag if there are still data
     */
    private boolean m_bHasMore = true;

    /**
     * Flag if the iterator is closed
     */
    private boolean m_bClosed = false;

    /**
     * Get Folder iterator
     *
     * @param sFolder Folder
     * @param clsType Type of {@link ChildFile}
     */
    FolderIteratorNative(String sFolder, Class<T> clsType)
    {
        // The true flag passed up marks this iterator as native, unlike the Java iterator which
        // passes false.
        super(sFolder, true, clsType);

        if (FI_DEBUG)
        {
            System.out.println("[FolderIteratorNative.init][" + sFolder + "]");
        }
    }

    /**
     * Retrieve the first file under a folder
     * 
     * @param sFolder Target folder
     * @param tInstance Instance of {@link ChildFile}
     * @return Native search handle
     */
    protected abstract long getFirstFile(String sFolder, T tInstance);

    /**
     * Get the next file
     * 
     * @param lSearchHandle Native search handle
     * @param tInstance Instance of {@link ChildFile}
     * @return Flag if there are more data
     */
    protected abstract boolean getNextFile(long lSearchHandle, T tInstance);

    /**
     * Close the search handle
     * 
     * @param lSearchHandle Native search handle
     */
    protected abstract void closeSearchHandle(long lSearchHandle);

    /**
     * Return true if it has more elements
     * 
     * @return More elements?
     */
    @Override
    public boolean hasNext()
    {
        // A prefetched entry not yet taken by next() answers hasNext without a native call, so
        // repeated hasNext calls never skip entries.
        if (m_tPreFetched != null)
        {
            return true;
        }
        else if (!m_bHasMore)
        {
            return false;
        }

        // Checked after the prefetch and end checks, so an exhausted or prefetched iterator still
        // answers after close, while a fresh fetch on a closed handle throws.
        if (m_bClosed)
        {
            throw new RuntimeException("[FolderIteratorNative.hasNext] FolderIterator has been closed already");
        }

        try
        {
            // A new instance is built per fetch because next() hands the prefetched one to the
            // caller; reusing it would overwrite returned entries.
            T tInstance = clsT.getDeclaredConstructor().newInstance();

            // Sets parent & platform
            tInstance.setParent(PATH);
            tInstance.setPlatform(getPlatform());

            // -1 marks that no search has started yet, so the first call opens the search and
            // later calls continue it.
            if (m_lHandle == -1)
            {
                m_lHandle = getFirstFile(PATH, tInstance);
                if (m_lHandle != -1)
                {
                    m_tPreFetched = tInstance;
                }
                else
                {
                    // The first-fetch handle stays -1 here, so close() has nothing to release.
                    m_bHasMore = false;
                }
            }
            else
            {
                // Once getNextFile returns false, m_bHasMore stays false and no further native
                // call is made.
                m_bHasMore = getNextFile(m_lHandle, tInstance);
                if (m_bHasMore)
                {
                    m_tPreFetched = tInstance;
                }
            }

            if (FI_DEBUG)
            {
                if (m_tPreFetched == null)
                {
                    System.out.println("[FolderIteratorNative.hasNext][" + PATH + "] It has no more item");
                }
                else
                {
                    System.out.println("[FolderIteratorNative.hasNext][" + PATH + "] tPreFetched='" + m_tPreFetched + "'");
                }
            }
        }
        catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e)
        {
            String msg = "[FolderIteratorNative.hasNext] " + "Unexpected " + e.getClass().getName() + ". Err='" + e.getMessage() + "'";
            throw new RuntimeException(msg, e);
        }

        return m_tPreFetched != null;
    }

    /**
     * Return the next element
     *
     * @return Next element
     * @throws NoSuchElementException
     *             if no more elements
     */
    @Override
    public T next()
    {
        // next() may be called without a prior hasNext(), so it prefetches itself.
        if (m_tPreFetched == null)
        {
            hasNext();
        }

        if (m_tPreFetched == null)
        {
            throw new NoSuchElementException("[FolderIteratorNative.next] No more elements");
        }

        if (FI_DEBUG)
        {
            System.out.println("[FolderIteratorNative.next][" + PATH + "] Returning '" + m_tPreFetched + "'");
        }

        T tInstance = m_tPreFetched;
        // Clearing the cache makes the following hasNext() fetch the next entry.
        m_tPreFetched = null;

        return tInstance;
    }

    /**
     * Close the native handle
     */
    @Override
    public synchronized void close()
    {
        if (FI_DEBUG)
        {
            System.out.println("[FolderIteratorNative.close][" + PATH + "] Closed by thread '" + Thread.currentThread().getName() + "'");
        }

        if (m_bClosed)
        {
            return;
        }

        m_bClosed = true;

        if (m_lHandle != -1)
        {
            closeSearchHandle(m_lHandle);
            // Resetting the handle keeps a later close from passing a freed handle to native code.
            m_lHandle = -1;
        }
    }
}
