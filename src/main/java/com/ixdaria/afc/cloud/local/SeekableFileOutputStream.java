/*
 * Writes to a file at any offset up to its current length through a RandomAccessFile. It tracks
 * the position and the largest length reached, and turns "no space" I/O errors into
 * DiskFullException. open creates missing parent folders and tries once more. close cuts the file
 * at the current position, so content past the last write is lost. For example, a 100-byte file
 * opened at 40 with 10 bytes written ends up 50 bytes long.
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.io.DiskFullException;
import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class SeekableFileOutputStream extends OutputStream
{
    private RandomAccessFile file;
    private long length;
    private long position = 0;

    private final String path;

    /**
     * If the seek to offset fails, the file is closed before rethrowing, so a failed open does not
     * leave a handle open. An offset of 0 needs no seek, since position starts at 0.
     */
    private SeekableFileOutputStream(String path, long offset) throws IOException
    {
        this.file = new RandomAccessFile(path, "rw");
        this.path = path;
        this.length = file.length();
        try
        {
            seek(offset);
        }
        catch(IOException e)
        {
            file.close();
            throw e;
        }
    }

    public synchronized long getLength()
    {
        return length;
    }

    public synchronized void seek(long n) throws IOException
    {
        // Seeking exactly to length is allowed, so a file can be appended to; any offset beyond
        // length is rejected, so gaps are never created.
        if(n > length)
            throw new IOException("Not supported to locate to pointer " + n + " of file '" + path + "'");

        //avoid unnecessary seek.
        if(n == position)
            return;

        try
        {
            file.seek(n);
            position = n;
        }
        catch(IOException e)
        {
            throw mapException(e);
        }
    }

    @Override
    public synchronized void write(int b) throws IOException
    {
        // Uses the array overload so position and length are updated in one place.
        byte[] buf = new byte[1];
        buf[0] = (byte) b;
        write(buf, 0, buf.length);
    }

    @Override
    public synchronized void write(byte[] b, int off, int len) throws IOException
    {
        try
        {
            file.write(b, off, len);
            position += len;
            // length only grows; writing 10 bytes at position 40 of a 100-byte file leaves it at
            // 100 until close.
            if(position > length)
                length = position;
        }
        catch(IOException e)
        {
            throw mapException(e);
        }
    }

    @Override
    public synchronized void close() throws IOException
    {
        try
        {
            file.setLength(position);
            file.close();
        }
        catch(IOException e)
        {
            throw mapException(e);
        }
    }

    public static SeekableFileOutputStream open(String path, long offset) throws IOException
    {
        try
        {
            return new SeekableFileOutputStream(path, offset);
        }
        catch(FileNotFoundException fnfe)
        {
            // A second FileNotFoundException from the retry propagates to the caller.
            File parentFolder = new File(path).getParentFile();

            if(!FileUtil.mkdirs(parentFolder))
            {
                //inherit from higher level folder.
                FileUtil.inheritPermission(parentFolder);
                FileUtil.inheritOwner(parentFolder);
            }

            return new SeekableFileOutputStream(path, offset);
        }
    }

    public static IOException mapException(IOException e)
    {
        // The match ignores case; a null message leaves the exception unchanged.
        String msg = e.getMessage();
        if(msg != null)
        {
            if(msg.toLowerCase().contains("no space"))
                return new DiskFullException(msg);

        }
        return e;
    }

}
