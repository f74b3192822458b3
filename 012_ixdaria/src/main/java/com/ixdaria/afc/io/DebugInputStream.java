/*
 * Wraps an input stream and prints one line to standard output for every call made on it. Each
 * line names the path label, the wrapped stream, the calling thread and, for most calls, the
 * running byte position. Each read, readBuffer and skip builds its log text first, delegates, then
 * appends the result or the exception message. The line is printed in a finally block, so it
 * appears whether the call returns or throws. Results and exceptions pass through unchanged, and
 * the position counter serves only the log text.
 */
package com.ixdaria.afc.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import lombok.SneakyThrows;

/**
 * Logs every call on the wrapped stream for debugging.
 */
public class DebugInputStream extends FilterInputStream {
    /**
     * Bytes delivered or skipped through this wrapper so far. Only positive results add to it, so
     * end of stream (-1) and zero-length reads leave it unchanged.
     */
    private long currentPos = 0l;
    private final String path;
    /**
     * Set only by the EncryptedInputStream constructor. readBuffer delegates to it, so that method
     * needs an instance built that way.
     */
    private EncryptedInputStream source;

    /**
     * Chains to the InputStream constructor, which stores the stream as the filter's in, then
     * keeps the same object under its EncryptedInputStream type for readBuffer.
     */
    public DebugInputStream(EncryptedInputStream is, String path) {
        this((InputStream)is, path);
        this.source = is;
    }

    /**
     * Create a <code>FilterInputStream</code> by assigning the argument
     * <code>in</code> to the field <code>this.in</code> so as to remember
     * it for later use.
     *
     * @param in the underlying input stream, or <code>null</code> if this
     *           instance is to be created without an underlying stream.
     */
    public DebugInputStream(InputStream in, String path) {
        super(in);
        this.path = path;
    }

    @Override
    public int read() throws IOException {
        int iResult = -1;
        // The header is printed without a line break before the read starts, so a read that blocks
        // already shows in the output; the result is added to the same line afterwards.
        String logContent = com.ixdaria.afc.util.LogUtil.getPrefix() + "[DebugInputStream] Path='"+this.path+"' read() called on " + in.toString() + " by " + Thread.currentThread();
        try {
            System.out.print(logContent);
            // Cleared so that the finally block prints only the result suffix, not the header a
            // second time.
            logContent = "";
            iResult = super.read();
            logContent += " iRead=" + iResult;
            // A single-byte read returns 0 to 255 for data and -1 at end, so any non-negative
            // result counts as one byte.
            if (iResult >= 0) {
                this.currentPos++;
            }
            return iResult;
        } catch (IOException e) {
            logContent += " IOException=" + e.getMessage();
            throw e;
        } finally {
            System.out.println(logContent);
        }
    }

    @Override
    public int read(byte[] b) throws IOException {
        int iResult = -1;
        String logContent = com.ixdaria.afc.util.LogUtil.getPrefix() + "[DebugInputStream] Path='"+this.path+"' CurrentPos="+this.currentPos+" read(b) called on " + in.toString() + " by " + Thread.currentThread();
        try {
            // Calls the wrapped stream's read(b) directly, because FilterInputStream.read(b) would
            // route through the overridden read(b, off, len) and print a second log line.
            iResult = in.read(b);

            logContent += " iRead=" + iResult;
            if (iResult > 0) {
                this.currentPos += iResult;
            }
            return iResult;
        } catch (IOException e) {
            logContent += " IOException=" + e.getMessage();
            throw e;
        } finally {
            System.out.println(logContent);
        }
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int iResult = -1;
        String logContent = com.ixdaria.afc.util.LogUtil.getPrefix() + "[DebugInputStream] Path='"+this.path+"' CurrentPos="+this.currentPos+" read(b, off="+off+", len="+len+") called on " + in.toString() + " by " + Thread.currentThread();
        try {
            iResult = super.read(b, off, len);
            logContent += " iRead=" + iResult;
            if (iResult > 0) {
                this.currentPos += iResult;
            }
            return iResult;
        } catch (IOException e) {
            logContent += " IOException=" + e.getMessage();
            throw e;
        } finally {
            System.out.println(logContent);
        }
    }

    @SneakyThrows
    public int readBuffer(ByteBuffer bbuf, int off, int len) {
        int iResult = -1;

        String logContent = com.ixdaria.afc.util.LogUtil.getPrefix() + "[DebugInputStream] Path='"+this.path+"' CurrentPos="+this.currentPos+" read(bbuf, off="+off+", len="+len+") called on " + in.toString() + " by " + Thread.currentThread();
        try {
            iResult = source.readBuffer(bbuf, off, len);
            logContent += " iRead=" + iResult;
            if (iResult > 0) {
                this.currentPos += iResult;
            }
            return iResult;
        } catch (IOException e) {
            logContent += " IOException=" + e.getMessage();
            throw e;
        } finally {
            System.out.println(logContent);
        }
    }

    /**
     * Counts only the bytes the wrapped stream reports as skipped, which may be fewer than n.
     */
    @Override
    public long skip(long n) throws IOException {
        long lResult = -1;

        String logContent = com.ixdaria.afc.util.LogUtil.getPrefix() + "[DebugInputStream] Path='"+this.path+"' CurrentPos="+this.currentPos+" skip(n="+n+") called on " + in.toString() + " by " + Thread.currentThread();
        try {
            lResult = super.skip(n);
            logContent += " lSkipped=" + lResult;
            if (lResult > 0) {
                this.currentPos += lResult;
            }
            return lResult;
        } catch (IOException e) {
            logContent += " IOException=" + e.getMessage();
            throw e;
        } finally {
            System.out.println(logContent);
        }
    }

    @Override
    public int available() throws IOException {
        System.out.println(com.ixdaria.afc.util.LogUtil.getPrefix() + "[DebugInputStream] Path='"+this.path+"' CurrentPos="+this.currentPos+" available() called on " + in.toString() + " by " + Thread.currentThread());
        return super.available();
    }

    @Override
    public void close() throws IOException {
        System.out.println(com.ixdaria.afc.util.LogUtil.getPrefix() + "[DebugInputStream] Path='"+this.path+"' CurrentPos="+this.currentPos+" close() called on " + in.toString() + " by " + Thread.currentThread());
        super.close();
    }

    @Override
    public synchronized void mark(int readlimit) {
        System.out.println(com.ixdaria.afc.util.LogUtil.getPrefix() + "[DebugInputStream] Path='"+this.path+"' CurrentPos="+this.currentPos+" mark(readlimit) called on " + in.toString() + " by " + Thread.currentThread());
        super.mark(readlimit);
    }

    /**
     * Delegates the reset but leaves the position counter as it was, so after a reset the logged
     * CurrentPos still includes bytes read past the mark.
     */
    @Override
    public synchronized void reset() throws IOException {
        System.out.println(com.ixdaria.afc.util.LogUtil.getPrefix() + "[DebugInputStream] Path='"+this.path+"' CurrentPos="+this.currentPos+" reset() called on " + in.toString() + " by " + Thread.currentThread());
        super.reset();
    }

    @Override
    public boolean markSupported() {
        System.out.println(com.ixdaria.afc.util.LogUtil.getPrefix() + "[DebugInputStream] Path='"+this.path+"' CurrentPos="+this.currentPos+" markSupported() called on " + in.toString() + " by " + Thread.currentThread());
        return super.markSupported();
    }


}
