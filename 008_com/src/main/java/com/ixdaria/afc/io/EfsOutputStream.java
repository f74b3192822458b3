/*
 * Writes a file through the native WinFileUtil helper by way of a pipe. open creates the native
 * handle and starts a thread that feeds the pipe's reading side into writeEncryptFile, while
 * callers write into the pipe's writing side. Errors on that thread are not thrown to the caller;
 * they are handed to the pipe with setException. close shuts the pipe, then waits until the thread
 * has closed the source and the native handle.
 */
package com.ixdaria.afc.io;

import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.WinFileUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EfsOutputStream extends OutputStream
{

    static WinFileUtil windowsUtil = null;
    /**
     * windowsUtil stays null when the native library did not load; the constructor checks this and
     * throws.
     */
    static
    {
        if (WinFileUtil.libraryLoaded)
        {
            windowsUtil = new WinFileUtil();
        }
    }

    static public OutputStream open(String path) throws IOException
    {
        return open(path, false);
    }

    static public OutputStream open(final String path, boolean append) throws IOException
    {
        // The constructor opens the native handle first, so a failed open throws before any thread
        // is started.
        final EfsOutputStream stream = new EfsOutputStream(path, append);
        Runnable writer = new Runnable()
        {

            @Override
            public void run()
            {
                final long fileHandle = stream.fileHandle;
                final PipeOutputStream pipe = stream.pipe;
                final InputStream source = stream.source;
                try
                {
                    if (false)
                    {
                        throw new IOException();
                    }
                    windowsUtil.writeEncryptFile(fileHandle, source);
                }
                catch (UnsatisfiedLinkError e)
                {
                    // A missing native method surfaces as an IOException on the pipe rather than
                    // killing the thread silently.
                    pipe.setException(new IOException("[EFSOutputStream.getInstance] UnsatisfiedLinkError", e));
                }
                catch (IOException e)
                {
                    pipe.setException(e);
                }
                finally
                {
                    try
                    {
                        source.close();
                    }
                    catch (IOException e)
                    {
                        pipe.setException(e);
                    }
                    // The native handle is closed and done is set whatever the outcome, which is
                    // what lets close() leave its wait loop.
                    windowsUtil.closeEncryptFile(fileHandle);
                    stream.done = true;
                }
            }

        };
        // The thread name carries the path, so each open file gets its own writer thread.
        new Thread(writer, "[EFSOutputStream] " + path).start();
        return stream;
    }

    final long fileHandle;

    final PipeOutputStream pipe;

    final InputStream source;

    /**
     * Volatile so that the polling loop in close() sees the writer thread's update without
     * locking.
     */
    volatile boolean done = false;

    private EfsOutputStream(String path, boolean append) throws IOException
    {
        if (windowsUtil == null)
        {
            throw new IOException("[EFSOutputStream.init] WindowsUtil not found");
        }

        try
        {
            // open flags: 1 = write, 2 added when appending
            int FlagOpen = 1;
            if (append)
            {
                FlagOpen = FlagOpen | 2;
            }
            // With append the flag value is 1 | 2 = 3; otherwise it is 1.
            this.fileHandle = windowsUtil.openEncryptFile(path, FlagOpen);
        }
        catch (UnsatisfiedLinkError e)
        {
            throw new IOException("[EFSOutputStream.init] UnsatisfiedLinkError", e);
        }
        pipe = new PipeOutputStream();
        // The reading side is taken here and used only by the writer thread.
        source = pipe.getInputStream();
    }

    @Override
    public void write(int b) throws IOException
    {
        // A single byte is sent as a one-element array, because the pipe is only written with
        // arrays.
        byte[] buf = new byte[1];
        buf[0] = (byte)b;
        pipe.write(buf);
    }

    @Override
    public void write(byte[] b) throws IOException
    {
        pipe.write(b, 0, b.length);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException
    {
        pipe.write(b, off, len);
    }

    @Override
    public void close()
    {
        if (pipe != null)
        {
            pipe.close();
            // close returns only after the writer thread reports done, checking every 500 ms.
            while (!done)
            {
                new Sleeper().sleep(500L);
            }
        }
    }
}
