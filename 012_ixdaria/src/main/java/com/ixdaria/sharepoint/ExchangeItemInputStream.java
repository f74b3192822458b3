/*
 * Wraps an item stream so that up to 32768 bytes are read into a pooled buffer at construction and
 * served before the rest of the underlying stream. When a BackupFile is given, a PreviewReader
 * thread is started, and while it runs each chunk taken from the underlying stream, read-ahead
 * included, is also written into its pipe, so the preview sees the same bytes as the caller. End
 * of stream or close stops that thread, and close returns the buffer to the pool.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.ani.util.ReadException;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * FilterInputStream extension with read ahead buffer for a minimun of 32k to 
 * ensure mime header is at least read in full
 * 
 */
public class ExchangeItemInputStream extends FilterInputStream
{
    private byte[] buffer;
    private int bufferedLength = 0;
    private int readPosition = 0;
        
    private boolean closed = false;
    private PreviewReader previewReader = null;

    public ExchangeItemInputStream(InputStream in, BackupFile repairObject) throws BackupException2
    {
        super(in);
        
        // Started before the read-ahead so the buffered bytes reach the preview pipe too; a
        // failure here throws before any buffer is borrowed.
        startReader(repairObject);

        try
        {
            buffer = BufferPool.SHARED.borrow(32768);
            int len = 32768;
            int blockLen = 65536;
            
            // Loops because one read may return fewer bytes than asked; it stops at 32768 buffered
            // bytes or at end of stream, so a short item leaves bufferedLength below 32768.
            while (len != 0)
            {
                if (len < blockLen)
                {
                    blockLen = len;
                }
            
                int rc = readFromStream(buffer, bufferedLength, blockLen);
                
                if (rc == -1)
                {
                    break;
                }
                
                len -= rc;
                bufferedLength += rc;
            }
        }
        catch (Throwable t)
        {
            // Gives back the buffer and stops the preview thread before rethrowing, since a
            // constructor that throws leaves no instance for anyone to close.
            if (buffer != null)
            {
                BufferPool.SHARED.release(buffer);
                buffer = null;
            }
            
            stopReader();         
            throw new ItemStreamException(t);
        }
    }

    
    public long getBufferedLength()
    {
        return bufferedLength;
    }
    
    
    @Override
    public int read() throws IOException
    {
        byte[] b = new byte[1];
        int i = read(b, 0, 1);
        
        if (i == -1)
        {
            return -1;
        }
        else
        {
            return b[0] & 0xFF;
        }
    }


    @Override
    public int read(byte[] buffer, int offset, int blockLen) throws IOException
    {
        try
        {
            // Once the read-ahead is used up, reads go straight to the underlying stream and its
            // preview feed.
            if (this.readPosition == this.bufferedLength)
            {
                return readFromStream(buffer, offset, blockLen);
            }
    
            // Only reached after close has released the buffer while buffered bytes were still
            // unread.
            if (this.buffer == null)
            {
                throw new RuntimeException("[ExchangeItemInputStream.read] bbuf is NULL");
            }
            
            int or = blockLen;
            
            int rc = bufferedLength - readPosition;
            
            if (rc < or)
            {
                or = rc;
            }
            
            int results = or;
            
            System.arraycopy(this.buffer, readPosition, buffer, offset, or);
    
            this.readPosition += or;
            
            // Example: with 32768 buffered, position 32000 and 1000 requested, 768 bytes are
            // copied here and the recursive call takes the other 232 from the stream; if that
            // stream is at its end, 768 is returned.
            if (blockLen <= or)
            {
                return results;
            }
            
            rc = read(buffer, offset + or, blockLen - or);
            
            if (rc == -1)
            {
                return results;
            }
            else
            {
                return results + rc;
            }
        }
        catch (ReadException t)
        {
            throw new ItemStreamException(t);
        }
    }


    private void startReader(BackupFile repairObject) throws BackupException2
    {
        if (repairObject == null)
        {
            return;
        }
        
        try
        {
            this.previewReader = new PreviewReader(this, repairObject);
    
            this.previewReader.start();
        }
        catch (Exception e)
        {
            throw new BackupException2(e);
        }
    }


    private int readFromStream(byte[] buffer, int offset, int blockLen) throws IOException
    {
        int rc = in.read(buffer, offset, blockLen);

        feedReader(buffer, offset, rc);

        return rc;
    }


    private void feedReader(byte[] buffer, int offset, int blockLen) throws IOException
    {
        // Skips the write when there is no preview thread or it has already finished or been
        // cancelled.
        if (this.previewReader == null || this.previewReader.cancelFlag.isDone2())
        {
            // not using FTS/Stop
            return;
        }

        if (blockLen == -1)
        {
            stopReader();
            return;
        }

        try
        {
            // A write failure is rethrown only while the preview is still live; once cancelled, an
            // error from the closed pipe is expected and dropped.
            this.previewReader.sink.write(buffer, offset, blockLen);
        }
        catch (IOException ioe)
        {
            // ignore when user stopped indexing
            if (!this.previewReader.cancelFlag.isDone2())
            {
                throw ioe;
            }
        }
    }

    
    @Override
    public synchronized void close() throws IOException
    {
        if (this.closed)
        {
            return;
        }

        // Set before the release steps so a second close returns at once instead of handing the
        // buffer back to the pool twice.
        this.closed = true;

        super.close();

        if (buffer != null)
        {
            BufferPool.SHARED.release(buffer);
            buffer = null;
        }

        stopReader();
    }


    private void stopReader()
    {
        // Sets the done flag before closing the pipe so the preview thread treats the resulting
        // error as a cancel and logs no warning, then joins the thread and drops it.
        if (this.previewReader != null)
        {
            // stop
            this.previewReader.cancelFlag.setDone(true);

            try
            {
                this.previewReader.sink.close();
            }
            catch (IOException ign)
            {
            }

            // collect
            try
            {
                this.previewReader.join();
            }
            catch (Throwable t)
            {
                t.printStackTrace();
            }

            this.previewReader = null;
        }
    }
}
