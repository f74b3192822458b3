/*
 * Moves bytes from a writing thread to a reading thread through a ring of fixed-size byte windows,
 * with this class as the output side and an inner InputStream as the input side. The writer fills
 * the window at writeWindow and hands it over by setting its offset to 0, once it is full or on
 * close; the reader copies from the window at readWindow and frees it again by setting both its
 * offset and length to -1. Both sides wait on and notify this object's monitor in rounds of up to
 * one second. They share closed flags and an ioException that either side records, so the other
 * side throws it too.
 */
package com.ixdaria.ani.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FastPipedOutputStream extends OutputStream
{
    public static final int DEFAULT_BUFFER_SIZE = 32 * 1024;
    public static final int DEFAULT_WINDOWS_SIZE = 4;
    private volatile byte buffers[][];
    /**
     * An offset of -1 means the window is not readable: it is either free or still being filled.
     * Otherwise it is the reader's next position in the window.
     */
    private volatile int windowOffsets[];
    /**
     * A length of -1 marks a free window. Otherwise it is the count of bytes filled by the writer,
     * which the reader then counts down.
     */
    private volatile int windowLengths[];
    private volatile boolean closedByReader = false;
    private volatile boolean closedByWriter = false;
    private volatile IOException ioException = null;
    private int windowSize;
    private int windowCount;
    private int writeWindow = 0;
    private int readWindow = 0;
    /**
     * When true, close() does not return until the reader side has also been closed.
     */
    private boolean waitForReaderClose;

    private InputStream pipedInputStream = new InputStream()
    {
        public int read() throws IOException
        {

            // Delegates to the block read, so a single byte also waits until a whole window has
            // been handed over.
            byte buffer[] = new byte[1];

            if (read(buffer, 0, 1) == -1)
            {
                return -1;
            }

            // The mask turns the signed byte into 0..255, keeping -1 free to mean end of stream.
            return (int) buffer[0] & 0xFF;
        }

        public int read(byte buffer[], int offset, int length) throws IOException
        {
            try
            {
                if (closedByReader)
                {
                    throw new IOException("[FastPipedOutputStream.is.read] " + "FastPipedOutputStream.is has been closed already.");
                }

                // Waits for the writer to hand over the current window. The timed wait lets the
                // loop recheck the reader-closed flag even when no notify arrives.
                while (ioException == null && windowOffsets[readWindow] == -1)
                {
                    if (closedByReader)
                    {
                        throw new IOException("[FastPipedOutputStream.is.read] " + "FastPipedOutputStream.is has been closed already.");
                    }

                    try
                    {
                        synchronized (FastPipedOutputStream.this)
                        {
                            // End of stream is reported only after the writer has closed and its
                            // last window has been drained.
                            if (closedByWriter && windowOffsets[readWindow] == -1)
                            {
                                return -1;
                            }

                            FastPipedOutputStream.this.wait(1000);
                        }
                    }
                    catch (InterruptedException ie)
                    {
                        throw new IOException("[FastPipedOutputStream.is.read] FastPipedOutputStream.is has been interrupted. Error=" + ie.getMessage());
                    }
                }

                if (ioException != null) { // error reported by the other side
                    throw ioException;
                }

                // One call returns at most one window's worth of bytes, and never more than what
                // is left in the current window.
                length = Math.min(windowSize, length);

                int toRead = length;
                if (toRead <= windowLengths[readWindow])
                {
                    System.arraycopy(buffers[readWindow], windowOffsets[readWindow], buffer, offset, toRead);
                    windowOffsets[readWindow] += toRead;
                    // Assigning the volatile array reference to itself is a volatile write, which
                    // makes the element changes above visible to the other thread.
                    windowOffsets = windowOffsets;
                    windowLengths[readWindow] -= toRead;
                    windowLengths = windowLengths;
                }
                else
                {
                    // The caller asked for more than is left, so only the rest of the window is
                    // copied. For example, 100 bytes left and 500 asked gives toRead = 100.
                    toRead = Math.min(windowSize, windowLengths[readWindow]);
                    System.arraycopy(buffers[readWindow], windowOffsets[readWindow], buffer, offset, toRead);

                    windowLengths[readWindow] = 0;
                    windowLengths = windowLengths;
                }

                // A drained window is marked free and the reader moves on. notifyAll wakes a
                // writer that is waiting for this window.
                if (windowLengths[readWindow] == 0)
                {
                    synchronized (FastPipedOutputStream.this)
                    {
                        windowOffsets[readWindow] = -1;
                        windowOffsets = windowOffsets;
                        windowLengths[readWindow] = -1;
                        windowLengths = windowLengths;
                        // The mask wraps the index correctly when windowCount is a power of two,
                        // as with the default 4: (3 + 1) & 3 = 0.
                        readWindow = (readWindow + 1) & (windowCount - 1);
                        FastPipedOutputStream.this.notifyAll();
                    }
                }

                return toRead;
            }
            catch (Exception ex)
            {
                if (ex instanceof IOException)
                {
                    // The error is recorded so that the writer's next write or close throws it as
                    // well.
                    ioException = (IOException) ex;
                }
                else
                {
                    String msg = "[FastPipedOutputStream.is.read] FastPipedOutputStream.is has error. Class='" + ex.getClass().getName() + "' " + " Message='" + ex.getMessage() + "'";
                    ioException = new IOException(msg);
                    ioException.initCause(ex);
                }

                synchronized (FastPipedOutputStream.this)
                {
                    FastPipedOutputStream.this.notifyAll();
                }

                throw ioException;
            }
        }

        // The arrays are released only once both sides have closed. The notify wakes a writer
        // blocked in write or close.
        public void close() throws IOException
        {
            synchronized (FastPipedOutputStream.this)
            {
                closedByReader = true;

                if (closedByWriter)
                {
                    buffers = null;
                    windowOffsets = null;
                    windowLengths = null;
                }

                FastPipedOutputStream.this.notifyAll();
            }
        }
    };

    public FastPipedOutputStream()
    {
        this(false);
    }

    public FastPipedOutputStream(boolean waitForReaderClose)
    {
        this(DEFAULT_BUFFER_SIZE, DEFAULT_WINDOWS_SIZE, waitForReaderClose);
    }

    public FastPipedOutputStream(int bufferSize, int windowCount)
    {
        this(bufferSize, windowCount, false);
    }

    /**
     * Every window starts free, at -1/-1, so the first write takes window 0 and the reader waits
     * until that window is handed over.
     */
    public FastPipedOutputStream(int bufferSize, int windowCount, boolean waitForReaderClose)
    {
        this.windowSize = bufferSize;
        this.windowCount = windowCount;
        buffers = new byte[windowCount][windowSize];
        windowLengths = new int[windowCount];
        windowOffsets = new int[windowCount];

        for (int i = 0; i < windowCount; i++)
        {
            windowOffsets[i] = -1;
            windowLengths[i] = -1;
        }

        this.waitForReaderClose = waitForReaderClose;
    }
        
    /**
     * Only the low 8 bits of i are kept, as OutputStream requires.
     */
    public void write(int i) throws IOException
    {
        byte buffer[] = new byte[1];
        buffer[0] = (byte) i;
        write(buffer, 0, 1);
    }

    public synchronized void write(byte[] buffer, int offset, int length) throws IOException
    {
        try
        {
            int secondCount = 0;
            // The writer blocks while its target window is still handed to the reader, meaning its
            // offset and length are both not -1. It stops early on an error or on a close by
            // either side.
            while (ioException == null && 
                   closedByReader == false && 
                   closedByWriter == false && 
                   windowOffsets[writeWindow] != -1 &&
                   windowLengths[writeWindow] != -1)
            {
                // The loop counts wait rounds of up to a second each, so it gives up after about
                // an hour with no free window.
                if (secondCount++ > 60 * 60)
                {
                    throw new IOException("[FastPipedOutputStream.write] FastPipedOutputStream has been waiting for 3600 seconds. Something is wrong. Time out.");
                }

                wait(1000);
            }

            if (closedByReader)
            {
                throw new IOException("[FastPipedOutputStream.write] FastPipedOutputStream has been closed by the reading thread.");
            }

            if (closedByWriter)
            {
                throw new IOException("[FastPipedOutputStream.write] FastPipedOutputStream has been closed by the writing thread.");
            }

            if (ioException != null)
            { // error reported by the other side
                throw ioException;
            }

            // A free window is claimed for filling. Its offset stays -1, so the reader does not
            // see it until it is full or the writer closes.
            if (windowLengths[writeWindow] == -1)
            {
                windowLengths[writeWindow] = 0;
            }

            // For example, with windowSize 32768, 30000 bytes already in the window and a
            // 5000-byte write: 2768 bytes fill this window, and the other 2232 go to the next one
            // through the recursive call.
            int writableLength = windowSize - windowLengths[writeWindow];
            if (length <= writableLength)
            {
                System.arraycopy(buffer, offset, buffers[writeWindow], windowLengths[writeWindow], length);
                windowLengths[writeWindow] += length;
            }
            else
            {
                System.arraycopy(buffer, offset, buffers[writeWindow], windowLengths[writeWindow], writableLength);
                windowLengths[writeWindow] += writableLength;
                // Setting the offset to 0 hands the full window to the reader. writeWindow then
                // advances, and notifyAll wakes a reader that is waiting.
                windowOffsets[writeWindow] = 0;
                writeWindow = (writeWindow + 1) & (windowCount - 1);
                notifyAll();

                // The recursion goes one level deeper for each extra window the data spans. Each
                // level may block until the reader frees a window.
                write(buffer, offset + writableLength, length - writableLength);
            }
        }
        catch (Exception ex)
        {
            // record the error so the reader sees it too
            if (ex instanceof IOException)
            {
                ioException = (IOException) ex;
            }
            else
            {
                // Other exceptions, including InterruptedException from wait, are wrapped in an
                // IOException that keeps the original as its cause.
                String msg = "[FastPipedOutputStream.write] " + "FastPipedOutputStream has error '" + ex.getMessage() + "'";
                ioException = new IOException(msg);
                ioException.initCause(ex);
            }

            notifyAll();

            // rethrow to the caller
            throw ioException;
        }
    }
    
    public synchronized void close() throws IOException
    {
        if (closedByWriter)
        {// ignore repeated close requests
            return;
        }
        else
        {
            // A partly filled window is handed to the reader so that its bytes are not lost. An
            // empty claimed window (length 0) stays hidden, and the reader will see end of stream.
            if (windowOffsets[writeWindow] == -1 && windowLengths[writeWindow] > 0)
            {
                windowOffsets[writeWindow] = 0;
            }

            closedByWriter = true;
            notifyAll();

            int secondCount = 0;

            try
            {
                // The loop uses the same one-hour limit as write, counted in wait rounds.
                while (waitForReaderClose && closedByReader == false)
                {
                    if (secondCount++ > 60 * 60)
                    {
                        throw new IOException("[FastPipedOutputStream.write] FastPipedOutputStream has been waiting for 3600 seconds. Something is wrong. Time out.");
                    }

                    wait(1000);
                }

                if (closedByReader)
                {// both sides are closed, release the buffers
                    buffers = null;
                    windowLengths = null;
                    windowOffsets = null;
                }

                if (ioException != null)
                {// report an earlier error
                    throw ioException;
                }
            }
            catch (InterruptedException ie)
            {
                IOException ex = new IOException("[FastPipedOutputStream.close] Unexpected InterruptedException");
                ex.initCause(ie);
                throw ex;
            }
        }
    }

    public InputStream getPipedInputStream()
    {
        return pipedInputStream;
    }


    /**
     * Lets outside code record an error, which the next read, write or close then throws.
     */
    public synchronized void setIOException(IOException ex)
    {
        this.ioException = ex;
    }
}
