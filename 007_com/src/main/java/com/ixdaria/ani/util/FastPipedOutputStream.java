package com.ixdaria.ani.util;

import com.ixdaria.ani.io.BufferPool;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * <p> A fast, thread safed implementation of what Java's PipedInputStream, and PipedOutputStream can
 * be used for fast data reading/writing between threads.
 * <p> The default window size is 2, the default buffer size is 32KB. This gives a program using this
 * instance a total maximum total memory requirement of 64KB. The window size or buffer size can be set
 * to other values via the constructors.
 */
public class FastPipedOutputStream extends OutputStream {
    public final static int DEFAULT_BUFFER_SIZE = 32 * 1024;
    public final static int DEFAULT_WINDOWS_SIZE = 2;

    /**
     * The reader closes from another thread, so the flags are volatile to be seen by the polling
     * loops without holding the lock.
     */
    volatile boolean readerClosed = false;
    volatile boolean writerClosed = false;
    volatile boolean buffersReleased = false;
    /**
     * Ring of windowSize slots taken from the shared pool at construction and handed back exactly
     * once, when both ends have closed.
     */
    volatile byte[][] buffers;
    /**
     * A value of -1 means the slot is not yet handed to the reader; 0 or more is the next unread
     * position once the writer has filled or flushed the slot.
     */
    volatile int[] readOffsets;
    /**
     * A value of -1 means the slot is empty and unused; otherwise it is the number of unread bytes
     * the slot holds.
     */
    volatile int[] bufferCounts;
    volatile IOException ioException = null;
    int windowSize;
    int bufferSize;
    /**
     * Touched only by write() and close(), which both hold this object's lock.
     */
    private int writeIndex = 0;
    /**
     * Advanced only by the reading thread, under this object's lock.
     */
    int readIndex = 0;

    private boolean waitForReader = false;

    /**
     * <p> Creates a PipedOutputStream with the default window size and buffer size.
     * For a FastPipedOutputStream, the default window size is 2, the default buffer size is 32 KB.
     */
    public FastPipedOutputStream() {
        this(false);
    }

    /**
     * <p> Creates a PipedOutputStream with the default window size and buffer size.
     * @param waitForReader If false, the close() method returns once the write thread has
     * closed the FastPipedOutputStream no matter whether the read thread has closed it or not.
     * If true, the close() method returns only if both read thread and write thread have closed
     * the FastPipedOutputStream.
     */
    public FastPipedOutputStream(boolean waitForReader) {
        this(DEFAULT_BUFFER_SIZE, DEFAULT_WINDOWS_SIZE, waitForReader);
    }

    /**
     * <p> Creates a FastPipedOutputStream with the given buffer size and window size.
     * Window size must be in power of 2.
     * @param bufferSize int - The size of the buffer.
     * @param windowSize int - The window size.
     */
    public FastPipedOutputStream(int bufferSize, int windowSize) {
        this(bufferSize, windowSize, false);
    }

    /**
     * <p> Creates a FastPipedOutputStream with the given buffer size, window size and wait for reader.
     */
    public FastPipedOutputStream(int bufferSize, int windowSize, boolean waitForReader) {
        this.bufferSize = bufferSize;
        this.windowSize = windowSize;

        // Each slot takes a full bufferSize array up front, so memory is windowSize * bufferSize,
        // e.g. 2 * 32 KB = 64 KB by default.
        buffers = new byte[windowSize][];
        for (int i = 0; i < windowSize; i++) buffers[i] = BufferPool.SINGLETON.allocByteArray(bufferSize);

        bufferCounts = new int[windowSize];
        readOffsets = new int[windowSize];
        for (int i = 0; i < windowSize; i++) {
            readOffsets[i] = -1;
            bufferCounts[i] = -1;
        }

        this.waitForReader = waitForReader;
    }

    /**
     * <p> Writes an 8 bit byte to the FastPipedOutputStream using only the least significant
     * 8 bits of the integer.
     */
    public void write(int b) throws IOException {
        // A one byte array per call, so single byte writes cost an allocation each.
        byte[] buffer = new byte[1];
        buffer[0] = (byte) b;
        write(buffer, 0, 1);
    }

    /**
     * <p> Writes an array of bytes at the given offset and length to the FastPipedOutputStream.
     * @param buffer byte[] - Is the byte array from which the data is copied.
     * @param offset int - Is the offset in the buffer.
     * @param length int - Is the length of the data to be copied.
     */
    public synchronized void write(byte[] buffer, int offset, int length) throws IOException {
        try {
            int count = 0;
            // Waits while the current slot is still with the reader, that is, full and not yet
            // drained; it wakes every second to recheck the close and error flags.
            while (ioException == null && !readerClosed && !writerClosed &&
                    readOffsets[writeIndex] != -1 && bufferCounts[writeIndex] != -1) {
                // About one hour of one second waits before giving up.
                if (count++ > 3600)
                    throw new IOException("[FastPipedOutputStream.write] FastPipedOutputStream has been waiting for 3600 seconds. Something is wrong. Time out.");
                wait(1000);
            }

            if (readerClosed) {
                String msg = "[FastPipedOutputStream.write] FastPipedOutputStream has been closed by the reading thread.";
                if (ioException == null) throw new IOException(msg);
                else {
                    msg = msg + " Exception=" + ioException.getMessage();
                    throw new IOException(msg, ioException);
                }
            }

            if (writerClosed) {
                String msg = "[FastPipedOutputStream.write] FastPipedOutputStream has been closed by the writing thread.";
                if (ioException == null) throw new IOException(msg);
                else {
                    msg = msg + " Exception=" + ioException.getMessage();
                    throw new IOException(msg, ioException);
                }
            }

            // An error recorded by either side, or through setIOException, stops further writes.
            if (ioException != null) throw ioException;

            // Re-assigning the volatile array references publishes the element updates to the other thread
            if (bufferCounts[writeIndex] == -1) {
                bufferCounts[writeIndex] = 0;
                bufferCounts = bufferCounts;
            }

            int freeSlots = bufferSize - bufferCounts[writeIndex];
            // The whole chunk fits, so the slot stays with the writer and is not yet visible to
            // the reader.
            if (length <= freeSlots) {
                System.arraycopy(buffer, offset, buffers[writeIndex], bufferCounts[writeIndex], length);
                bufferCounts[writeIndex] += length;
                bufferCounts = bufferCounts;
            } else {
                System.arraycopy(buffer, offset, buffers[writeIndex], bufferCounts[writeIndex], freeSlots);
                bufferCounts[writeIndex] += freeSlots;
                bufferCounts = bufferCounts;

                // Marks the full slot as readable and moves to the next one; the mask only wraps
                // correctly when windowSize is a power of two, e.g. (4 - 1) & 4 = 0.
                readOffsets[writeIndex] = 0;
                readOffsets = readOffsets;
                writeIndex = readOffsets.length - 1 & writeIndex + 1;
                notifyAll();

                // Recurses with the rest, which may block in the wait loop above until the reader
                // frees the next slot.
                write(buffer, offset + freeSlots, length - freeSlots);
            }
        } catch (Exception e) {
            // Storing the error makes both ends fail on their next call, and notifyAll wakes any
            // waiter so it sees it.
            if (e instanceof IOException) ioException = (IOException) e;
            else {
                String msg = "[FastPipedOutputStream.write] FastPipedOutputStream has error '" + e.getMessage() + "'";
                ioException = new IOException(msg);
                ioException.initCause(e);
            }
            notifyAll();
            throw ioException;
        }
    }

    /**
     * <p> Hands a partly filled slot to the reader so the data written so far becomes readable,
     * and moves the writer on to the next slot in the ring.
     */
    public synchronized void flush() throws IOException {
        if (writerClosed) return;
        if (readOffsets[writeIndex] == -1 && bufferCounts[writeIndex] > 0) {
            readOffsets[writeIndex] = 0;
            readOffsets = readOffsets;
            writeIndex = readOffsets.length - 1 & writeIndex + 1;
            notifyAll();
        }
    }

    /**
     * <p> Closes the pipe so no more data can be written to it, and also signals to the PipedInputStream
     * that the pipe has been closed. Once the pipe is closed, no data should be written to the
     * pipe. Writing to the pipe after it is closed will result in IOException, while the reader
     * sees the end of the stream after it has read the remaining data.
     * If FastPipedOutputStream is constructed with the waitForReader flag being true, this method
     * blocks until the reading thread has closed the pipe as well. Any IOException recorded by
     * the pipe is thrown when this method returns.
     */
    public synchronized void close() {
        try {
            if(writerClosed) return;    // If close has been called more than once, just ignored it.

            // Hands a partly filled slot to the reader so it is not lost; a slot holding no bytes
            // (count -1 or 0) stays hidden.
            if (readOffsets[writeIndex] == -1 && bufferCounts[writeIndex] > 0) {
                readOffsets[writeIndex] = 0;
                readOffsets = readOffsets;
            }

            writerClosed = true;
            notifyAll();

            // Block until the reading thread closed the pipe or if there is an exception occurred
            int count = 0;
            try {
                while (waitForReader && !readerClosed) {
                    if (count++ > 3600)
                        throw new IOException("[FastPipedOutputStream.write] FastPipedOutputStream has been waiting for 3600 seconds. Something is wrong. Time out.");
                    wait(1000);
                }

                // The side that closes last returns the buffers to the pool; buffersReleased keeps
                // them from being recycled twice.
                if (readerClosed) {
                    if (!buffersReleased) {
                        try {
                            for (int i = 0; i < buffers.length; i++) BufferPool.SINGLETON.recycle(buffers[i]);
                        } finally {
                            buffersReleased = true;
                        }
                    }
                    // Dropping the arrays makes any later read or write fail rather than touch
                    // recycled buffers.
                    bufferCounts = null;
                    readOffsets = null;
                }

                if (ioException != null) throw ioException;

            } catch (InterruptedException e) {
                IOException ioe = new IOException("[FastPipedOutputStream.close] Unexpected InterruptedException");
                ioe.initCause(e);
                throw ioe;
            }
        } catch (Throwable t) {
            // close() cannot declare IOException, so the error is rethrown unchecked.
            throw sneakyThrow(t);
        }
    }

    /**
     * <p> Gets the piped InputStream associated with this piped OutputStream.
     */
    public InputStream getPipedInputStream() {
        return pipedInputStream;
    }

    /**
     * <p> Sets an IOException. The method can be used in conjnuction with the FastPipedInputStream to set the
     * IOException to the FastPipedInputStream is aware of an error or exception.
     */
    public synchronized void setIOException(IOException exception) {
        // Not checked until the next read or write, and it does not wake waiting threads by
        // itself.
        ioException = exception;
    }

    /**
     * The piped InputStream associated with this piped OutputStream.
     */
    private InputStream pipedInputStream = new InputStream() {
        /**
         * <p> Reads in an 8 bit integer.
         * @return int - The next byte if there is one, or -1 if there is no more bytes.
         */
        public int read() throws IOException {
            byte[] b = new byte[1];
            int n = read(b, 0, 1);
            if (n == -1) return -1;
            // Masking keeps byte values 128 to 255 from becoming negative and being mistaken for
            // end of stream.
            return (int) b[0] & 0xff;
        }

        /**
         * <p> Reads in data to the given buffer.
         * @param buffer byte[] - The buffer to hold the data.
         * @param offset int - The offset in the buffer to write to.
         * @param length int - The length of data to read.
         * @return int - The actual length of data read, or -1 if there is no more data.
         */
        public int read(byte[] buffer, int offset, int length) throws IOException {
            try {
                if (readerClosed) {
                    String msg = "[FastPipedOutputStream.is.read] FastPipedOutputStream.is has been closed already.";
                    if (ioException == null) throw new IOException(msg);
                    else {
                        msg = msg + " Exception=" + ioException.getMessage();
                        throw new IOException(msg, ioException);
                    }
                }

                // Polls without the lock and locks only to wait, so the writer can fill other
                // slots in the meantime.
                while (ioException == null && readOffsets[readIndex] == -1) {
                    if (readerClosed) {
                        String msg = "[FastPipedOutputStream.is.read] FastPipedOutputStream.is has been closed already.";
                        if (ioException == null) throw new IOException(msg);
                        else {
                            msg = msg + " Exception=" + ioException.getMessage();
                            throw new IOException(msg, ioException);
                        }
                    }

                    try {
                        synchronized (FastPipedOutputStream.this) {
                            // End of stream only once the writer has closed and the current slot
                            // was never handed over.
                            if (writerClosed && readOffsets[readIndex] == -1) return -1;
                            FastPipedOutputStream.this.wait(1000);
                        }
                    } catch (InterruptedException e) {
                        throw new IOException("[FastPipedOutputStream.is.read] FastPipedOutputStream.is has been interrupted. Error=" + e.getMessage(), e);
                    }
                }

                if (ioException != null) throw ioException;

                // At most one slot is copied per call, so a large request can return fewer bytes
                // than asked.
                int minLen = Math.min(bufferSize, length);
                int readLen;
                if (minLen <= bufferCounts[readIndex]) {
                    System.arraycopy(buffers[readIndex], readOffsets[readIndex], buffer, offset, minLen);
                    readOffsets[readIndex] += minLen;
                    readOffsets = readOffsets;
                    bufferCounts[readIndex] -= minLen;
                    bufferCounts = bufferCounts;
                    readLen = minLen;
                } else {
                    // The request is larger than what remains, so the rest of the slot is returned
                    // and it is marked drained.
                    readLen = Math.min(bufferSize, bufferCounts[readIndex]);
                    System.arraycopy(buffers[readIndex], readOffsets[readIndex], buffer, offset, readLen);
                    bufferCounts[readIndex] = 0;
                    bufferCounts = bufferCounts;
                }

                // Remove the entire buffer from the processing queue if it has been read
                if (bufferCounts[readIndex] == 0) {
                    synchronized(FastPipedOutputStream.this) {
                        readOffsets[readIndex] = -1;
                        readOffsets = readOffsets;
                        bufferCounts[readIndex] = -1;
                        bufferCounts = bufferCounts;
                        readIndex = readOffsets.length - 1 & readIndex + 1; // move on to the next buffer in the ring
                        FastPipedOutputStream.this.notifyAll();
                    }
                }
                return readLen;
            } catch (Exception e) {
                if (e instanceof IOException) ioException = (IOException)e;
                else {
                    String msg = "[FastPipedOutputStream.is.read] FastPipedOutputStream.is has error." +
                            " Class='" + e.getClass().getName() + "' " +
                            " Message='" + e.getMessage() + "'";
                    ioException = new IOException(msg);
                    ioException.initCause(e);
                }
                synchronized (FastPipedOutputStream.this) { FastPipedOutputStream.this.notifyAll(); }
                throw ioException;
            }
        }

        /**
         * <p> Closes this PipedInputStream.
         * The reading method after this method has been called will result in an exception.
         * After this method has been called, the pipe can no longer be used for writting.
         */
        public void close() {
            // Held so that whichever side closes second sees the other's flag and releases the
            // buffers exactly once.
            synchronized (FastPipedOutputStream.this) {
                readerClosed = true;
                if (writerClosed) {
                    if (!buffersReleased) {
                        try {
                            for (int i = 0; i < buffers.length; i++) BufferPool.SINGLETON.recycle(buffers[i]);
                        } finally {
                            buffersReleased = true;
                        }
                    }
                    bufferCounts = null;
                    readOffsets = null;
                }
                FastPipedOutputStream.this.notifyAll();
            }
        }
    };

    /**
     * Rethrows the given throwable without requiring it to be declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
