package com.ixdaria.ani.util;

import com.ixdaria.ani.io.BlockData;
import com.ixdaria.ani.io.BufferPool;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

/**
 * <h2>Description</h2>
 * A <strong>FastPipedOutputStream</strong> feeds the data written to it into its <em>pipedInputStream</em>.
 *
 * <br>Written bytes are collected into {@link com.ixdaria.ani.io.BlockData} objects (by default {@value #DEFAULT_BUFFER_SIZE} bytes each).
 * These {@link com.ixdaria.ani.io.BlockData} objects get transferred from the writing thread (which invokes the {@link #write} methods) to the reading
 * thread (which reads from the <em>pipedInputStream</em>)
 * by a {@link #QUEUE "blocking queue"}.
 *
 * <h3>Shutdown process</h3>
 * As soon as the client invokes {@link #close}, any pending block is queued first, then it keeps trying to put the
 * {@link com.ixdaria.ani.io.BlockData#NO_MORE_DATA} object into the {@link #QUEUE blocking queue}
 * every 50 milliseconds until it is accepted or the wait times out.
 * If the stream was created to wait for the reader, {@link #close} then waits until the reading side has been closed.
 */
public class FastPipedOutputStream
        extends OutputStream
{
    /**
     * Size in bytes of each block when no size is given: 32 * 1024 = 32768.
     */
    public static final int DEFAULT_BUFFER_SIZE = 32 * 1024;

    /**
     * Shared random source; java.security.SecureRandom is thread safe.
     */
    final static SecureRandom random = new SecureRandom();

    /**
     * Hands full blocks from the writer to the reader; with the default SynchronousQueue each
     * offer only succeeds once the reader takes the block.
     */
    protected final BlockingQueue<BlockData> QUEUE;

    private final int bufferSize;

    /**
     * When true, close blocks until the reading side sets readClosed.
     */
    final boolean waitForReader;

    /**
     * When false, the wait counters never throw a timeout and offers are retried forever.
     */
    private final boolean timeoutEnabled;

    /**
     * Set by the reading side when it closes; checked by the writer and waited on in close under
     * this object's monitor.
     */
    volatile boolean readClosed = false;

    /**
     * Set once {@link #close} has been called; later calls return immediately.
     */
    private volatile boolean closed = false;

    /**
     * Exception reported by the reading thread, set only once.
     */
    private volatile IOException readException = null;

    /**
     * Exception reported by the writing thread, set only once.
     */
    private volatile IOException writeException = null;

    /**
     * When set, {@link #close} does not wait for the reader and ignores that the reader has closed.
     */
    private volatile boolean interrupted = false;

    /**
     * Not read anywhere in this class.
     */
    protected volatile boolean bKeep = true;

    /**
     * Created with this instance, so the reader stream exists before any write.
     */
    private final InputStream pipedInputStream = new FastPipedOutputStreamClosure(this);

    /**
     * Block currently being filled by the writer.
     */
    private BlockData pendingBlock = null;

    /***** METHODS *****/

    public FastPipedOutputStream()
    {
        this(false);
    }

    public FastPipedOutputStream(boolean waitForReader)
    {
        this(waitForReader, true);
    }

    public FastPipedOutputStream(boolean waitForReader, boolean timeoutEnabled)
    {
        this(DEFAULT_BUFFER_SIZE, waitForReader, timeoutEnabled);
    }

    public FastPipedOutputStream(int bufferSize)
    {
        this(bufferSize, false, true);
    }

    public FastPipedOutputStream(int bufferSize, boolean waitForReader, boolean timeoutEnabled)
    {
        this.bufferSize = bufferSize;
        this.waitForReader = waitForReader;
        this.timeoutEnabled = timeoutEnabled;
        // Called from the constructor, so an override runs before subclass fields are set and must
        // not depend on them.
        this.QUEUE = createQueue();
    }

    /**
     * Default QUEUE implementation.<br>
     * Override this to provide custom Queue implementation.
     *
     * @return the BlockingQueue to use in this PipedOutputStream
     */
    protected BlockingQueue<BlockData> createQueue()
    {
        return new SynchronousQueue<>();
    }


    public static void main(String[] argv)
    {
        try
        {
            String fileName = argv[0];

            for (int i = 0; i < 100; i++)
            {
                new FastPipedOutputStream$Test(fileName, i).start();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //--------------------------------------------------------------------------+
    // ^^^^^^^^^^^^^^^^^^^  METHODS FOR WRITER THREAD  ^^^^^^^^^^^^^^^^^^^^^^^^ |
    //                                                                          |

    /**
     * Writes a single byte through {@link #write(byte[], int, int)}.
     */
    @Override
    public void write(int b)
            throws FastPipedOutputStream$ReadException, FastPipedOutputStream$TimeoutException
    {
        byte[] buf = new byte[1];
        buf[0] = (byte) b;
        write(buf, 0, 1);
    }

    /**
     * Loads the bytes into the pending block; a full block is put into {@link #QUEUE} and the rest is written
     * into a new block.
     */
    @Override
    public void write(byte[] buf, int off, int len)
            throws FastPipedOutputStream$ReadException, FastPipedOutputStream$TimeoutException
    {
        // Passing true also fails the write once the reader has closed, so data is never queued to
        // a reader that will not take it.
        checkReadException(true);
        try
        {
            if (pendingBlock == null)
            {
                // The block is sized to bufferSize, so the buffer must be at least that large.
                byte[] bufAlloc = BufferPool.SINGLETON.allocByteArray(this.bufferSize);
                pendingBlock = new BlockData(bufAlloc, 0, bufferSize);
            }
            // Returns how many bytes fit; the remainder is written by the recursive call after the
            // full block is queued.
            int nBytesToWriteImmediately = pendingBlock.load(buf, off, len);
            if (pendingBlock.isNoSpaceLeft())
            {
                // Rewound so the reader starts at the beginning of the block.
                pendingBlock.rewind();
                int count = 0;
                // Each failed offer waits 5 seconds; with the 720-count limit that is about 720 *
                // 5 s = 1 hour, the time given by getMaxWaitTime.
                while ((readException == null) && !QUEUE.offer(pendingBlock, 5000, TimeUnit.MILLISECONDS))
                {
                    checkReadException(true);
                    count = nextWait(count);
                }
                // Cleared before recursing so the next call allocates a fresh block instead of
                // reusing the one the reader now owns.
                pendingBlock = null;
                // Recursion depth grows with len / bufferSize; len 0 just allocates a block and
                // returns.
                write(buf, off + nBytesToWriteImmediately, len - nBytesToWriteImmediately);
            }
        }
        catch (FastPipedOutputStream$ReadException e)
        {
            // Rethrown as is so a reader failure is not also recorded as a writer failure.
            throw e;
        }
        catch (IOException e)
        {
            setWriteException(e);
            throw e;
        }
        catch (InterruptedException e)
        {
            // The interrupt is recorded for the reader and rethrown, and the flag is restored.
            Thread.currentThread().interrupt();
            String msg = "[FastPipedOutputStream.write]" +
                         " Unexpected InterruptedException." +
                         " Message='" + e.getMessage() + "'";
            IOException ex = new IOException(msg, e);
            setWriteException(ex);
            throw sneakyThrow(ex);
        }
        catch (Throwable e)
        {
            String msg = "[FastPipedOutputStream.write]" +
                         " Unexpected Throwable." +
                         " Message='" + e.getMessage() + "'";
            IOException ex = new IOException(msg, e);
            setWriteException(ex);
            throw sneakyThrow(ex);
        }
    }

    /**
     * Queues the pending block, then puts {@link com.ixdaria.ani.io.BlockData#NO_MORE_DATA} into {@link #QUEUE}
     * so that the reader knows the data has ended. If requested, waits until the reader has closed.
     * Only the first call has any effect.
     */
    @Override
    public void close()
            throws FastPipedOutputStream$ReadException, FastPipedOutputStream$TimeoutException
    {
        // The flag is set before any step below, so a close that failed part way is not retried by
        // a second call.
        if (closed) return;
        closed = true;
        int count = 0;

        // After setInterrupted(true) only a reader exception stops close; a closed reader does
        // not.
        checkReadException(!interrupted);
        try
        {
            if (pendingBlock != null)
            {
                pendingBlock.rewind();
                while (!QUEUE.offer(pendingBlock, 5000, TimeUnit.MILLISECONDS))
                {
                    checkReadException(!interrupted);
                    count = nextWait(count);
                }
                pendingBlock = null;
            }

            // Add special block to the pipe to indicate the IO is finished.
            count = 0;
            // Short 50 ms offers against the 72000-count limit give 72000 * 50 ms = 3600 s, again
            // about 1 hour.
            while (!QUEUE.offer(BlockData.NO_MORE_DATA, 50, TimeUnit.MILLISECONDS))
            {
                checkReadException(!interrupted);
                count = checkTimeout(count, getMaxQueueLastOfferWaitCount());
            }

            // An interrupted writer does not wait for the reader, so close cannot hang on a reader
            // that never finishes.
            if (waitForReader && !interrupted)
            {
                // wait until the reading side has been closed
                synchronized (this)
                {
                    count = 0;
                    // The loop guards against spurious wake-ups; each pass waits at most 5 s and
                    // counts toward the 720-pass timeout.
                    while (!this.readClosed)
                    {
                        count = nextWait(count);
                        wait(5000);
                    }
                }
            }
            // Passing false reports a reader exception but not the normal reader close that was
            // just awaited.
            checkReadException(false);
        }
        catch (FastPipedOutputStream$ReadException e)
        {
            throw e;
        }
        catch (IOException e)
        {
            setWriteException(e);
            throw e;
        }
        catch (InterruptedException e)
        {
            // The message tag says write although this is close; callers parsing it should not
            // rely on the method name.
            Thread.currentThread().interrupt();
            String msg = "[FastPipedOutputStream.write]" +
                         " Unexpected InterruptedException." +
                         " Message='" + e.getMessage() + "'";
            IOException ex = new IOException(msg, e);
            setWriteException(ex);
            throw sneakyThrow(ex);
        }
        catch (Throwable e)
        {
            String msg = "[FastPipedOutputStream.write]" +
                         " Unexpected Throwable." +
                         " Message='" + e.getMessage() + "'";
            IOException ex = new IOException(msg, e);
            setWriteException(ex);
            throw sneakyThrow(ex);
        }
    }

    public InputStream getPipedInputStream()
    {
        return pipedInputStream;
    }
    //                                                                         |
    // ^^^^^^^^^^^^^^^^^^^  METHODS FOR WRITER THREAD  ^^^^^^^^^^^^^^^^^^^^^^ |
    //--------------------------------------------------------------------------+


    //--------------------------------------------------------------------------+
    // vvvvvvvvvvvvvvvvvvvvv SUPPORTING METHODS vvvvvvvvvvvvvvvvvvvv           |
    //                                                                          |

    /**
     * Records the exception of the reading thread. Only the first one is kept.
     */
    public synchronized void setReadException(IOException e)
    {
        // Only the first exception is kept so the original cause is not hidden by later follow-on
        // failures.
        if (readException != null) return;
        readException = e;
    }

    /**
     * Records the exception of the writing thread. Only the first one is kept.
     *
     * @param e
     */
    public synchronized void setWriteException(IOException e)
    {
        if (writeException != null) return;
        writeException = e;
    }

    /**
     * Throws if the reading thread has reported an exception, or, when requested, if the reading side has been closed.
     */
    private void checkReadException(boolean bReadCloseExptThrown)
            throws FastPipedOutputStream$ReadException
    {
        if (readException != null)
        {
            String msg = "[FastPipedOutputStream.checkReadExptThrown]" +
                         " FastPipedOutputStream has been closed by the reading thread." +
                         " Message='" + readException.getMessage() + "'";
            throw new FastPipedOutputStream$ReadException(msg, readException);
        }
        else if (bReadCloseExptThrown && readClosed)
        {
            throw new FastPipedOutputStream$ReadClosedException("[FastPipedOutputStream.checkReadExptThrown] FastPipedOutputStream has been closed by the reading thread.");
        }
    }

    /**
     * Throws if the writing thread has reported an exception.
     * The exception is thrown without being declared.
     */
    final void checkWriteException()
    {
        if (writeException != null)
        {
            String msg = "[FastPipedOutputStream.checkWriteExptThrown]" +
                         " FastPipedOutputStream has been closed by the writing thread." +
                         " Message='" + writeException.getMessage() + "'";
            throw sneakyThrow(new FastPipedOutputStream$WriteException(msg, writeException));
        }
    }


    private int nextWait(int i)
            throws FastPipedOutputStream$TimeoutException
    {
        return checkTimeout(i, getMaxWaitCount());
    }

    private int checkTimeout(int i, int maxWaitCount)
            throws FastPipedOutputStream$TimeoutException
    {
        // The count must exceed maxWaitCount, so one more pass than the limit is allowed before
        // the timeout.
        if (this.timeoutEnabled && (i > maxWaitCount))
        {
            String msg = "[FastPipedOutputStream.checkTimeout] FastPipedOutputStream has been waiting for " +
                         getMaxWaitTime() + " milliseconds to queue bdWriteNext." +
                         " Time out.";
            throw new FastPipedOutputStream$TimeoutException(msg);
        }
        // Returns the incremented count the caller stores for its next pass.
        return ++i;
    }

    //                                                                         |
    // ^^^^^^^^^^^^^^^^^^^^^ SUPPORTING METHODS ^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^ |
    //--------------------------------------------------------------------------+

    /**
     * Marks whether the writer has been interrupted.
     */
    public void setInterrupted(boolean bInterrupted)
    {
        this.interrupted = bInterrupted;
    }

    /**
     * Used only in the timeout message; the real limit comes from the counts and per-pass waits.
     */
    protected int getMaxWaitTime()
    {
        // 1 hour
        return 1 * 60 * 60 * 1000;
    }

    protected int getMaxWaitCount()
    {
        // to check the time out by count.
        return 720;
    }

    protected int getMaxQueueLastOfferWaitCount()
    {
        // to check the time out by count.
        return 72000;
    }

    // Throws the given throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

}
