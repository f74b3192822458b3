/*
 * Serves a file's bytes to callers from a buffer that a separate thread fills. The first read
 * starts readerThread, running a TarReaderTask given this stream, and polls until it sets ready.
 * After that, the package-private fields ready, error, buffer, offset, available and eof are the
 * state shared with that task. Emptying the buffer calls notifyAll so the task can refill it.
 * Close interrupts the thread and wakes waiters.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.Idle;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;

/**
 * An input stream to read the whole tar file.<br>
 * <br>
 */
public class TarReadInputStream extends FilterInputStream implements TarDebugConfig {

    public TarReadInputStream(File file, int bufferSize) {
        // No stream is wrapped; every read overload is overridden to serve from the shared buffer.
        super(null);
        this.file = file;
        this.bufferSize = bufferSize;
    }

    @Override
    public int read() throws IOException {
        byte[] bufs = new byte[1];
        int ret = read(bufs, 0, 1);
        if (ret == -1)
            return -1;
        // Masks to 0..255 so a 0xFF byte is not mistaken for -1, end of stream.
        return bufs[0] & 0xFF;
    }

    @Override
    public int read(byte[] pbuffer) throws IOException {
        return read(pbuffer, 0, pbuffer.length);
    }

    @Override
    public synchronized int read(byte[] pbuffer, int pstart, int pcount) throws IOException {
        if (closed) {
            throw new IOException("[TarReadInputStream.read] TarReadInputStream has been closed already.");
        }

        if (!threadStarted) {
            readerThread.setPriority(Thread.MAX_PRIORITY);
            readerThread.start();

            threadStarted = true;
        }

        // Wait until the reader thread is ready
        while (!ready) {
            Idle idle = new Idle();
            idle.sleep(100);
        }

        if (error != null) {
            throw error;
        }

        // Waits in 60-second slices; close ends the wait with an exception and end of file with
        // -1.
        while (available == 0) {
            if (closed) {
                throw new IOException("[TarReadInputStream.read] TarReadInputStream has been closed already.");
            }

            if (eof) {
                return -1; // End of file
            }

            try {
                this.wait(60 * 1000);
            } catch (InterruptedException e) {
                throw new IOException("[TarReadInputStream.read] TarReadInputStream has been interrupted. Error=" + e.getMessage());
            }
        }

        // Example: with available 10 and pcount 4, four bytes are copied, offset moves by 4 and
        // available drops to 6. With pcount 10 or more, the else branch returns all 10.
        if (pcount < available) {
            System.arraycopy(buffer, offset, pbuffer, pstart, pcount);

            offset += pcount;
            available -= pcount;
            return pcount;
        } else {
            int count = available;

            System.arraycopy(buffer, offset, pbuffer, pstart, available);

            available = 0;
            this.notifyAll();
            return count;
        }
    }

    @Override
    public synchronized void close() {
        if (readerThread.isAlive()) {
            readerThread.interrupt();
        }
        closed = true;

        this.notifyAll();
    }

    @Override
    public void mark(int readLimit) {
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public long skip(long n) throws IOException {
        long originalN = n;
        byte[] buf = new byte[16 * 1024];
        int count = 0;

        // Reads at most 16 KiB per call and stops early at end of stream, so the result is the
        // count actually skipped.
        while ((n > 0) && ((count = read(buf, 0, (int) Math.min(n, buf.length))) != -1)) {
            n -= count;
        }
        return originalN - n;
    }

    @Override
    public int available() {
        return 0;
    }

    @Override
    public void reset() {
    }

    boolean ready = false;
    boolean closed = false;
    private boolean threadStarted = false;
    private long mark = -1;
    File file;
    int bufferSize;
    TarReader reader;
    IOException error;
    byte[] buffer;
    int offset;
    int available = 0;
    boolean eof = false;

    private Thread readerThread = new Thread(new TarReaderTask(this));
}
