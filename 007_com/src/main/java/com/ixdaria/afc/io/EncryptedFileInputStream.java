/*
 * Reads a file through WindowsFileUtil's encrypted-file calls by way of a pipe. The constructor
 * opens a native handle. open() then starts a named thread on which readEncryptFile pushes the
 * file's bytes into a PipeFactory, and the caller's reads come from the pipe's input side. A
 * failure on that thread is recorded on the pipe with setWriteException. The handle and then the
 * pipe are closed whether or not the copy succeeded. The shared windowsUtil exists only when
 * WindowsFileUtil.IS_SUPPORTED was true at class load.
 */
package com.ixdaria.afc.io;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.WindowsFileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;

public class EncryptedFileInputStream extends InputStream
{
    final long handle;
    final PipeFactory pipe;
    private final InputStream pipeIn;
    static WindowsFileUtil windowsUtil = null;
    
    static
    {
        if (WindowsFileUtil.IS_SUPPORTED)
            windowsUtil = new WindowsFileUtil();
    }
    
    @SneakyThrows
    private EncryptedFileInputStream(String file)
    {
        // Existence is checked before the native helper, so a missing file gives
        // FileNotFoundException even where encrypted files are unsupported.
        if (!FileUtil.exists(new File(file)))
            throw new FileNotFoundException(file);
        if (windowsUtil == null)
            throw new IOException("[EFSInputStream.init] WindowsUtil not found");
        try
        {
            this.handle = windowsUtil.openEncryptFile(file, 0);
        }
        catch (UnsatisfiedLinkError e)
        {
            // A missing native library shows up as UnsatisfiedLinkError, which is an Error;
            // wrapping it lets callers handle it like any other IOException.
            throw new IOException("[EFSInputStream.init] UnsatisfiedLinkError", e);
        }
        this.pipe = new PipeFactory();
        this.pipeIn = this.pipe.getPipedInputStream();
    }
    
    public static InputStream open(String file)
    {
        final EncryptedFileInputStream stream = new EncryptedFileInputStream(file);
        Runnable target = new Runnable()
        {
            public void run()
            {
                long __handle = stream.handle;
                PipeFactory __pipe = stream.pipe;
                try
                {
                    try
                    {
                        windowsUtil.readEncryptFile(__handle, __pipe);
                    }
                    finally
                    {
                        // The handle is closed before the pipe, and it is closed even when the
                        // read throws.
                        windowsUtil.closeEncryptFile(__handle);
                    }
                }
                catch (UnsatisfiedLinkError e)
                {
                    __pipe.setWriteException(new IOException("[EFSInputStream.getInstance] UnsatisfiedLinkError", e));
                }
                catch (IOException e)
                {
                    __pipe.setWriteException(e);
                }
                finally
                {
                    try
                    {
                        __pipe.close();
                    }
                    catch (IOException e)
                    {
                        __pipe.setWriteException(e);
                    }
                }
            }
        };
        new Thread(target, "[EFSInputStream] " + file).start();
        return stream;
    }
    
    /**
     * Takes no stream argument and goes to the one shared windowsUtil; it does nothing when that
     * is null.
     */
    public static void interrupt()
    {
        if (windowsUtil != null)
            windowsUtil.interruptEncryptFile();
    }
    
    public int read()
    throws IOException
    {
        byte[] buffer = new byte[1];
        int length = read(buffer, 0, 1);
        // Masking turns the signed byte into 0..255, e.g. byte -1 becomes 255, so -1 is returned
        // only at end of stream.
        return length == -1 ? -1 : buffer[0] & 0xFF;
    }
    
    public int read(byte[] buffer)
    throws IOException
    {
        return read(buffer, 0, buffer.length);
    }
    
    public int read(byte[] buffer, int offset, int length)
    throws IOException
    {
        return this.pipeIn.read(buffer, offset, length);
    }
    
    public void close()
    throws IOException
    {
        if (this.pipeIn != null)
            this.pipeIn.close();
    }
}
