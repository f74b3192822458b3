/*
 * Base for input streams that read a seekable source through one in-memory buffer.
 * read(byte[],int,int) serves bytes from the buffer and calls the subclass's fillBuffer only when
 * the buffer is empty, so fillBuffer must set bufferStart, bufferLength, bufferPos and eof. seek
 * keeps the buffer when the target lies inside it and otherwise empties it so that the next read
 * refills.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.io.SeekableInput;

import java.io.InputStream;

public abstract class BufferedSeekableInputStream extends InputStream implements SeekableInput
{
    protected boolean eof = false;
    
    protected long position = 0;
    
    protected final byte[] buffer;
    
    protected long bufferStart = 0;
    
    protected int bufferLength = 0;
    
    /**
     * -1 marks an empty buffer, the only state in which read calls fillBuffer.
     */
    protected int bufferPos = -1;
    
    protected BufferedSeekableInputStream( int bufferSize )
    {
        this.buffer = new byte[bufferSize];
    }
    
    protected abstract void fillBuffer();

    /** The size of the file read (RemoteFileInputStream: the remote file's size). */
    public abstract long getFileSize();
    
    @Override
    public void seek( long position )
    {
        if( bufferStart <= position && position < bufferStart + bufferLength )
        {
            bufferPos = (int) ( position - bufferStart );
        }
        else
        {
            bufferPos = -1;
            bufferLength = 0;
            // Cleared so that a seek after the end was reached lets the next read try again.
            eof = false;
        }
        
        this.position = position;
    }
    
    @Override
    public long getFilePointer()
    {
        return position;
    }
    
    @Override
    public int read()
    {
        byte[] b = new byte[1];
        
        int count = read( b, 0, 1 );
        
        if( count == -1 )
        {
            return -1;
        }
        else
        {
            // Masking maps the signed byte to 0..255, so a byte of -1 is returned as 255 and
            // cannot be confused with end of stream.
            return ( b[0] & 0xFF );
        }
    }
    
    @Override
    public int read( byte[] b, int off, int len )
    {
        if( bufferPos < 0 )
        {
            if( eof )
            {
                return -1;
            }
            
            fillBuffer();
            
            if( eof )
            {
                return -1;
            }
        }
        
        int count = len;
        
        int bufferRemain = bufferLength - bufferPos;
        
        // Copies at most what the buffer still holds: bufferLength 100, bufferPos 90 and len 50
        // give count 10, and the next call refills.
        if( len > bufferRemain )
        {
            count = bufferRemain;
        }
        
        System.arraycopy( buffer, bufferPos, b, off, count );
        
        bufferPos += count;
        
        // Once fully consumed, the buffer is marked empty so that the next call fetches more.
        if( bufferPos >= bufferLength )
        {
            bufferPos = -1;
            bufferLength = 0;
        }
        
        return count;
    }
}
