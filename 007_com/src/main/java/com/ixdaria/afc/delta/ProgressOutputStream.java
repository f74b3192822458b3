/*
 * Wraps an output stream, forwarding each write unless WriteControl.discardOutput is set, and
 * counts every byte handed to write so getPercent can report progress against the size given at
 * construction. Closing closes the wrapped stream once, drops the reference and interrupts the
 * IdleTask that getProgressThread exposes.
 */
package com.ixdaria.afc.delta;

import com.ixdaria.afc.util.IdleTask;

import java.io.IOException;
import java.io.OutputStream;

public class ProgressOutputStream extends OutputStream {

    private byte[] singleByte = new byte[1];
    private OutputStream out;
    private long expectedSize;
    private long writtenSize = 0;
    private IdleTask progressThread = new IdleTask();

    ProgressOutputStream(OutputStream out, long expectedSize) {
        this.out = out;
        this.expectedSize = expectedSize;
    }

    @Override
    public void close() {
        try {
            if(out != null) {
                out.close();
                out = null;
                progressThread.interrupt();
            }
        }
        catch(Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void write(int b)
    throws IOException {
        singleByte[0] = (byte)b;
        // The single byte goes through the array form so the counting logic lives in one place.
        write(singleByte, 0, 1);
    }

    @Override
    public void write(byte[] b, int off, int len)
    throws IOException {
        // Bytes are counted even when they are discarded or the stream is already closed, so the
        // percentage keeps advancing.
        if(out != null && !WriteControl.discardOutput) {
            out.write(b, off, len);
        }
        writtenSize += len;
    }

    public int getPercent() {
        // Integer percent, rounded down: 50 of 200 expected bytes gives 25; an expectedSize of
        // zero makes the long division throw ArithmeticException.
        return (int) ((writtenSize * 100) / expectedSize);
    }

    public IdleTask getProgressThread() {
        return progressThread;
    }

    // rethrows a checked exception from close() without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
