/*
 * Pools direct ByteBuffers and byte arrays, grouped by exact size, so that freed buffers can be
 * reused. The alloc methods look up the group for the requested size and take its most recently
 * saved entry, or allocate a fresh one when the group is empty. The recycle methods pass a buffer
 * to release, which either saves it in its size group or, when reuse is false, frees a direct
 * buffer at once through its cleaner. Each kind has its own queue, lock and last-sweep time. At
 * most once per idleTimeout, findSavedBuffer sweeps that kind's queue, freeing aged entries and
 * dropping empty groups. When SystemInfo.IS_JVM_16 is set, allocations are always fresh and
 * reusable buffers are simply dropped.
 */
package com.ixdaria.ani.io;

import com.ixdaria.ani.SystemInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class BufferPool
{
    public static final long DEFAULT_IDLE_TIMEOUT = 60 * 1000; // 60 seconds
    /**
     * Only the value "true", in any case, turns this on; SavedBuffer.add then rejects a buffer
     * that is already saved.
     */
    static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.ani.io.BufferPool.debug"));

    public static final BufferPool SINGLETON = new BufferPool();

    /**
     * Serves both as the minimum gap between sweeps and as the age at which a saved entry is
     * freed.
     */
    final long idleTimeout;

    /**
     * Each queue holds one SavedBuffer per distinct size; byte arrays and ByteBuffers never share
     * a group.
     */
    private final ConcurrentLinkedQueue<SavedBuffer<ByteBuffer>> savedByteBuffers = new ConcurrentLinkedQueue<>();
    private final ConcurrentLinkedQueue<SavedBuffer<byte[]>> savedByteArrays = new ConcurrentLinkedQueue<>();

    /**
     * The read lock covers size lookups, and the write lock covers sweeps, group creation and
     * clear. Adding to or taking from a group happens outside these locks.
     */
    private final ReadWriteLock byteBufferLock = new ReentrantReadWriteLock();
    private final ReadWriteLock byteArrayLock = new ReentrantReadWriteLock();

    /**
     * Starting at 0 makes the first findSavedBuffer call of each kind run a sweep.
     */
    private volatile long lastByteBufferCleanup = 0;
    private volatile long lastByteArrayCleanup = 0;

    public BufferPool ()
    {
        this(DEFAULT_IDLE_TIMEOUT);
    }


    public BufferPool (long idleTimeoutInMillis)
    {
        this.idleTimeout = idleTimeoutInMillis;
    }


    public ByteBuffer allocByteBuffer (int size)
    {
        ByteBuffer bb;

        try
        {
            // Throwing here reuses the catch path, so the pool is bypassed and a fresh buffer is
            // allocated.
            if ( SystemInfo.IS_JVM_16 )
                throw new NoSuchElementException();

            // findSavedBuffer creates an empty group if none exists, and take then throws on it.
            // For example, the first allocByteBuffer(4096) makes an empty 4096 group, and the
            // catch below allocates the buffer.
            bb = this.findSavedBuffer(this.savedByteBuffers, this.byteBufferLock, size).take();
        }
        catch (NoSuchElementException ex)
        {
            // Only direct buffers are pooled, since recycle ignores heap buffers. A reused buffer
            // keeps whatever position and limit it had when it was recycled.
            bb = ByteBuffer.allocateDirect(size);
        }

        return bb;
    }


    public byte[] allocByteArray (int size)
    {
        byte[] ab;

        try
        {
            if ( SystemInfo.IS_JVM_16 )
                throw new NoSuchElementException();

            ab = this.findSavedBuffer(this.savedByteArrays, this.byteArrayLock, size).take();
        }
        catch (NoSuchElementException ex)
        {
            ab = new byte[size];
        }

        return ab;
    }


    public void recycle (byte[] b)
    {
        this.recycle(b, true);
    }


    public void recycle (byte[] b, boolean reuse)
    {
        if ( b == null )
            return;

        // Groups are keyed by length, so an array is only handed out again for a request of
        // exactly the same size.
        this.release(b, b.length, this.savedByteArrays, this.byteArrayLock, reuse);
    }


    public void recycle (ByteBuffer b)
    {
        this.recycle(b, true);
    }


    public void recycle (ByteBuffer b, boolean reuse)
    {
        // Heap buffers are neither saved nor freed. Direct buffers are grouped by capacity, not by
        // limit.
        if ( b == null || !b.isDirect() )
            return;

        this.release(b, b.capacity(), this.savedByteBuffers, this.byteBufferLock, reuse);
    }


    private <T> void release (T b, int bufferSize, ConcurrentLinkedQueue<SavedBuffer<T>> savedBufferQueue, ReadWriteLock lock, boolean reuse)
    {
        // Either keep the buffer in the pool, or free a direct buffer at once through its cleaner.
        if ( reuse )
        {
            // On this JVM flag the buffer is neither saved nor freed, and is left for normal
            // collection.
            if ( SystemInfo.IS_JVM_16 )
                return;

            // The lookup may first run a sweep, and it creates the size group if none exists.
            SavedBuffer<T> sb = this.findSavedBuffer(savedBufferQueue, lock, bufferSize);
            sb.add(b);
        }
        else
        {
            // When reuse is false, byte arrays get no action and are left for garbage collection.
            if ( b instanceof ByteBuffer )
            {
                try
                {
                    // Looks up the public cleaner() on the buffer's runtime class, then clean() on
                    // the object it returns. Any failure is printed and swallowed, so the buffer
                    // is then freed only by normal collection.
                    Method cleanMethod = b.getClass().getMethod("cleaner");
                    cleanMethod.setAccessible(true);
                    Object cleaner = cleanMethod.invoke(b);

                    cleanMethod = cleaner.getClass().getMethod("clean");
                    cleanMethod.setAccessible(true);
                    cleanMethod.invoke(cleaner);
                }
                catch (SecurityException ex)
                {
                    ex.printStackTrace();
                }
                catch (NoSuchMethodException ex)
                {
                    ex.printStackTrace();
                }
                catch (IllegalAccessException ex)
                {
                    ex.printStackTrace();
                }
                catch (IllegalArgumentException ex)
                {
                    ex.printStackTrace();
                }
                catch (InvocationTargetException ex)
                {
                    ex.printStackTrace();
                }
                catch (RuntimeException ex)
                {
                    ex.printStackTrace();
                }
            }
        }
    }


    /**
     * Always returns a group whose size equals bufferSize, creating it if needed, and never
     * returns null.
     */
    private <T> SavedBuffer<T> findSavedBuffer (ConcurrentLinkedQueue<SavedBuffer<T>> savedBufferQueue, ReadWriteLock lock, int bufferSize)
    {
        // The lock's identity selects which last-sweep time applies. For example, with a timeout
        // of 60000 and a last sweep at 0, any call after the epoch triggers a sweep.
        if ( System.currentTimeMillis() > (lock == this.byteBufferLock ? this.lastByteBufferCleanup : this.lastByteArrayCleanup) + this.idleTimeout )
        {
            lock.writeLock().lock();

            try
            {
                long currentTime = System.currentTimeMillis();

                // This is checked again under the write lock, because another thread may have
                // swept while this one waited.
                if ( currentTime > (lock == this.byteBufferLock ? this.lastByteBufferCleanup : this.lastByteArrayCleanup) + this.idleTimeout )
                {
                    try
                    {
                        for (Iterator<SavedBuffer<T>> i = savedBufferQueue.iterator(); i.hasNext(); /* no op */)
                        {
                            SavedBuffer<T> sb = i.next();

                            // Frees the entries that have aged out, then removes the group if
                            // nothing is left in it.
                            sb.expire(this, currentTime);

                            if ( sb.isEmpty() )
                                i.remove();
                        }
                    }
                    finally
                    {
                        // The time is set in finally, so a failing expire does not cause a sweep
                        // on every later call.
                        if ( lock == this.byteBufferLock )
                            this.lastByteBufferCleanup = currentTime;
                        else
                            this.lastByteArrayCleanup = currentTime;
                    }
                }
            }
            finally
            {
                lock.writeLock().unlock();
            }
        }

        // Concurrent finders can scan together, but not while a sweep, group creation or clear
        // holds the write lock.
        lock.readLock().lock();

        try
        {
            for (SavedBuffer<T> sb : savedBufferQueue)
            {
                if ( sb.size != bufferSize )
                    continue;

                return sb;
            }
        }
        finally
        {
            lock.readLock().unlock();
        }

        // Scans again under the write lock, because another thread may have added this size after
        // the read lock was released. Without this check, duplicate groups of the same size could
        // appear.
        lock.writeLock().lock();

        try
        {
            for (SavedBuffer<T> sb : savedBufferQueue)
            {
                if ( sb.size != bufferSize )
                    continue;

                return sb;
            }

            SavedBuffer<T> sb = new SavedBuffer<>(bufferSize);
            savedBufferQueue.add(sb);

            return sb;

        }
        finally
        {
            lock.writeLock().unlock();
        }
    }

    /**
     * Frees every saved entry with reuse false and empties both queues, arrays first and then
     * buffers. Buffers already handed out are not affected.
     */
    public void clear ()
    {
        this.byteArrayLock.writeLock().lock();

        try
        {
            for (SavedBuffer<byte[]> sb : this.savedByteArrays)
                sb.clear(this);

            this.savedByteArrays.clear();
        }
        finally
        {
            this.byteArrayLock.writeLock().unlock();
        }

        this.byteBufferLock.writeLock().lock();

        try
        {
            for (SavedBuffer<ByteBuffer> sb : this.savedByteBuffers)
                sb.clear(this);

            this.savedByteBuffers.clear();
        }
        finally
        {
            this.byteBufferLock.writeLock().unlock();
        }
    }
}
