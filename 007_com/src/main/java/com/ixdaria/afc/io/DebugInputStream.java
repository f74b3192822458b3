/*
 * Wraps an input stream and prints a line to standard output for every read, skip, available,
 * close, mark, reset and markSupported call. Each line gives a log timestamp, the path label, the
 * current position, the wrapped stream and the calling thread, and for reads and skips also the
 * result or the IOException message. currentPos counts the bytes that reads and skips report as
 * consumed, starting at zero. readBuffer needs an instance built from a BackupInputStream, because
 * only that constructor sets source. @SneakyThrows lets the overrides rethrow IOException without
 * declaring it.
 */
package com.ixdaria.afc.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.ixdaria.afc.util.DateUtil;

import lombok.SneakyThrows;

public class DebugInputStream extends FilterInputStream
{
    /**
     * Label shown in every log line; nothing here opens or checks it.
     */
    private final String path;
    /**
     * Typed reference to the same stream as in; it stays null when the InputStream constructor was
     * used.
     */
    private BackupInputStream source;
    /**
     * Bytes consumed so far through this wrapper; end-of-stream and zero-length results leave it
     * unchanged.
     */
    private long currentPos = 0;
    
    public DebugInputStream(BackupInputStream in, String path)
    {
        // The cast selects the InputStream constructor rather than this one, which would otherwise
        // call itself.
        this((InputStream) in, path);
        source = in;
    }
    
    public DebugInputStream(InputStream in, String path)
    {
        super(in);
        this.path = path;
    }
    
    @Override
    @SneakyThrows
    public int read()
    {
        String reply = DateUtil.getLogTime()  + "[DebugInputStream] Path='" + path + "' " + "read() called on " + in.toString() + " by " + Thread.currentThread();
        int iRead = -1;
        
        try
        {
            // The prefix is printed without a newline before the read, so a read that blocks still
            // shows who is waiting; the finally block appends the result to the same line, e.g. "
            // iRead=65".
            System.out.print(reply);
            reply = "";
            iRead = super.read();
            reply += " iRead=" + iRead;
            // A single-byte read returns 0 to 255 for data, so 0 is a real byte and is counted;
            // only -1 means end of stream.
            if (iRead >= 0)
                currentPos++;
        }
        catch (IOException e)
        {
            reply += " IOException=" + e.getMessage();
            throw e;
        }
        finally
        {
            System.out.println(reply);
        }
        
        return iRead;
    }
    
    @Override
    @SneakyThrows
    public int read(byte[] b)
    {
        String reply = DateUtil.getLogTime()  + "[DebugInputStream] Path='" + path + "' " + "CurrentPos=" + currentPos + " read(b) called on " + in.toString() + " by " + Thread.currentThread();
        int iRead = -1;
        
        try
        {
            // Goes to the wrapped stream directly because FilterInputStream.read(byte[]) would
            // call this class's read(b, off, len), which would log and count the same bytes twice.
            iRead = in.read(b);
            reply += " iRead=" + iRead;
            // Only positive counts move the position; -1 at end of stream and 0 for an empty
            // buffer do not.
            if (iRead > 0)
                currentPos += iRead;
        }
        catch (IOException e)
        {
            reply += " IOException=" + e.getMessage();
            throw e;
        }
        finally
        {
            System.out.println(reply);
        }
        
        return iRead;
    }
    
    @Override
    @SneakyThrows
    public int read(byte[] b, int off, int len)
    {
        String reply = DateUtil.getLogTime()  + "[DebugInputStream] Path='" + path + "' " + "CurrentPos=" + currentPos + " read(b, off=" + off + ", len=" + len + ") called on " + in.toString() + " by " + Thread.currentThread();
        int iRead = -1;
        
        try
        {
            iRead = super.read(b, off, len);
            reply += " iRead=" + iRead;
            if (iRead > 0)
                currentPos += iRead;
        }
        catch (IOException e)
        {
            reply += " IOException=" + e.getMessage();
            throw e;
        }
        finally
        {
            System.out.println(reply);
        }
        
        return iRead;
    }
    
    @SneakyThrows
    public int readBuffer(ByteBuffer buf, int pos, int len)
    {
        String reply = DateUtil.getLogTime()  + "[DebugInputStream] Path='" + path + "' " + "CurrentPos=" + currentPos + " read(bbuf, off=" + pos + ", len=" + len + ") called on " + in.toString() + " by " + Thread.currentThread();
        int iRead = -1;
        
        try
        {
            // source is null when this wrapper was built from a plain InputStream, and then this
            // call throws NullPointerException.
            iRead = source.readBuffer(buf, pos, len);
            reply += " iRead=" + iRead;
            if (iRead > 0)
                currentPos += iRead;
        }
        catch (IOException e)
        {
            reply += " IOException=" + e.getMessage();
            throw e;
        }
        finally
        {
            System.out.println(reply);
        }
        
        return iRead;
    }
    
    @Override
    @SneakyThrows
    public long skip(long n)
    {
        String reply = DateUtil.getLogTime()  + "[DebugInputStream] Path='" + path + "' " + "CurrentPos=" + currentPos + " skip(n=" + n + ") called on " + in.toString() + " by " + Thread.currentThread();
        long lSkipped = -1;
        
        try
        {
            // The wrapped stream may skip fewer than n bytes, even 0, and the position grows by
            // what it reports: n=100 with 40 skipped adds 40.
            lSkipped = super.skip(n);
            reply += " lSkipped=" + lSkipped;
            if (lSkipped > 0)
                currentPos += lSkipped;
        }
        catch (IOException e)
        {
            reply += " IOException=" + e.getMessage();
            throw e;
        }
        finally
        {
            System.out.println(reply);
        }
        
        return lSkipped;
    }
    
    @Override
    @SneakyThrows
    public int available()
    {
        String reply = DateUtil.getLogTime()  + "[DebugInputStream] Path='" + path + "' " + "CurrentPos=" + currentPos + " available() called on " + in.toString() + " by " + Thread.currentThread();
        System.out.println(reply);
        
        return super.available();
    }
    
    @Override
    @SneakyThrows
    public void close()
    {
        String reply = DateUtil.getLogTime()  + "[DebugInputStream] Path='" + path + "' " + "CurrentPos=" + currentPos + " close() called on " + in.toString() + " by " + Thread.currentThread();
        System.out.println(reply);
        
        // The line is printed before closing, so it appears even if close throws.
        super.close();
    }
    
    @Override
    public synchronized void mark(int readlimit)
    {
        String reply = DateUtil.getLogTime()  + "[DebugInputStream] Path='" + path + "' " + "CurrentPos=" + currentPos + " mark(readlimit) called on " + in.toString() + " by " + Thread.currentThread();
        System.out.println(reply);
        
        super.mark(readlimit);
    }
    
    @Override
    @SneakyThrows
    public synchronized void reset()
    {
        String reply = DateUtil.getLogTime()  + "[DebugInputStream] Path='" + path + "' " + "CurrentPos=" + currentPos + " reset() called on " + in.toString() + " by " + Thread.currentThread();
        System.out.println(reply);
        
        super.reset();
    }
    
    @Override
    public boolean markSupported()
    {
        String reply = DateUtil.getLogTime()  + "[DebugInputStream] Path='" + path + "' " + "CurrentPos=" + currentPos + " markSupported() called on " + in.toString() + " by " + Thread.currentThread();
        System.out.println(reply);
        
        return super.markSupported();
    }
}
