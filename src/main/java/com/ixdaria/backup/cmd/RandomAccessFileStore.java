/*
 * Serves block reads and writes for a RequestHandler from an open RandomAccessFile, and notifies
 * the RemoteFileOps callback with its port on shutdown.
 */
package com.ixdaria.backup.cmd;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads and writes blocks of a RandomAccessFile.
 */
public class RandomAccessFileStore extends RequestHandler
{
    private final RemoteFileOps callback;

    private final RandomAccessFile file;
    
    public RandomAccessFileStore(ControlManagerBase owner, int exportId, String prefix, String name, RemoteFileOps callback, RandomAccessFile file) throws IOException
    {
        super(owner, exportId, prefix, name);
        
        this.callback = callback;
        
        // The null check runs after the super constructor, so a missing file fails construction
        // with FileNotFoundException.
        if (file == null)
        {
            throw new FileNotFoundException();
        }
        
        this.file = file;
    }

    @Override
    protected void onStop()
    {
        try
        {
            // Close errors are printed rather than thrown, so onStop completes even when close
            // fails.
            file.close();
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void shutdown()
    {
        this.callback.closeFile(getPort());
    }
    
    @Override
    protected int readFile(long offset, byte[] buffer, int start, int length) throws IOException 
    {
        // Seek then read: the result may be fewer than length bytes, or -1 at end of file, as
        // RandomAccessFile.read returns.
        this.file.seek(offset);
        return this.file.read(buffer, start, length);
    }

    @Override
    protected void writeFile(long offset, byte[] buffer, int start, int length) throws IOException 
    {
        this.file.seek(offset);
        this.file.write(buffer, start, length);
    }

    @Override
    protected long getFileSize() throws IOException 
    {
        return file.length();
    }
}
