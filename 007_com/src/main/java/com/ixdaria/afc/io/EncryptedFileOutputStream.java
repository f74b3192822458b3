/*
 * Writes a file through WindowsFileUtil's encrypted-file calls by way of a pipe. The constructor
 * opens a native handle and adds the append bit to the mode when asked. open() starts a named
 * thread on which writeEncryptFile drains the pipe's input side into that handle, while write()
 * calls feed the pipe. Failures on that thread are recorded on the pipe with setReadException.
 * close() closes the pipe, then waits for the thread's done flag, which the thread sets after
 * closing the handle.
 */
package com.ixdaria.afc.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.WindowsFileUtil;

import lombok.SneakyThrows;

public class EncryptedFileOutputStream extends OutputStream
{
    final long handle;
    final PipeFactory pipe;
    final InputStream pipeIn;
    /**
     * Volatile so that the closing thread sees the flag set by the writer thread without any
     * locking.
     */
    volatile boolean done = false;
    static WindowsFileUtil windowsUtil = null;
    
    static
    {
        if (WindowsFileUtil.IS_SUPPORTED)
            windowsUtil = new WindowsFileUtil();
    }
    
    public static OutputStream open(String file)
    {
        return open(file, false);
    }
    
    public static OutputStream open(String file, boolean append)
    {
        final EncryptedFileOutputStream stream = new EncryptedFileOutputStream(file, append);
        Runnable target = new Runnable()
        {
            public void run()
            {
                long __handle = stream.handle;
                PipeFactory __pipe = stream.pipe;
                InputStream pipeIn = stream.pipeIn;
                try
                {
                    windowsUtil.writeEncryptFile(__handle, pipeIn);
                }
                catch (UnsatisfiedLinkError e)
                {
                    __pipe.setReadException(new IOException("[EFSOutputStream.getInstance] UnsatisfiedLinkError", e));
                }
                catch (IOException e)
                {
                    __pipe.setReadException(e);
                }
                finally
                {
                    try
                    {
                        pipeIn.close();
                    }
                    catch (IOException e)
                    {
                        __pipe.setReadException(e);
                    }
                    windowsUtil.closeEncryptFile(__handle);
                    // done is set only after the handle is closed, so close() returns once the
                    // handle has been released.
                    stream.done = true;
                }
            }
        };
        new Thread(target, "[EFSOutputStream] " + file).start();
        return stream;
    }
    
    @SneakyThrows
    private EncryptedFileOutputStream(String file, boolean append)
    {
        if (windowsUtil == null)
            throw new IOException("[EFSOutputStream.init] WindowsUtil not found");
        try
        {
            // append sets bit 0x2 on top of 0x1, so the mode is 1 without append and 3 with it.
            int flag = 0x1;
            if (append)
                flag |= 0x2;
            this.handle = windowsUtil.openEncryptFile(file, flag);
        }
        catch (UnsatisfiedLinkError e)
        {
            throw new IOException("[EFSOutputStream.init] UnsatisfiedLinkError", e);
        }
        this.pipe = new PipeFactory();
        this.pipeIn = this.pipe.getPipedInputStream();
    }
    
    public void write(int n)
    {
        byte[] buffer = new byte[1];
        // The cast keeps only the low 8 bits, e.g. 0x141 becomes 0x41.
        buffer[0] = (byte)n;
        this.pipe.write(buffer);
    }
    
    public void write(byte[] b)
    {
        this.pipe.write(b, 0, b.length);
    }
    
    public void write(byte[] b, int off, int len)
    {
        this.pipe.write(b, off, len);
    }
    
    @SneakyThrows
    public void close()
    {
        if (this.pipe != null)
        {
            this.pipe.close();
            // wait until the writer thread has finished
            for (;;)
            {
                if (this.done)
                    break;
                // Checks done every 500 ms instead of waiting on a monitor; the flag is the only
                // signal.
                new IdleTask().sleep(500L);
            }
        }
    }
}
