/*
 * Seekable input stream that fetches a remote file through a FileClient in blocks of up to 1 MiB,
 * filling the base class's buffer from the current position.
 */
package com.ixdaria.backup.cmd;

public class RemoteFileInputStream extends BufferedSeekableInputStream
{
    private final FileClient source;
    
    private final String path;
    
    public RemoteFileInputStream( FileClient source, String path )
    {
        super( 1024 * 1024 );
        
        this.source = source;
        
        this.path = path;
    }
    
    @Override
    public void close()
    {
        try
        {
            // disconnect runs even if terminate throws.
            source.terminate();
        }
        finally
        {
            source.disconnect();
        }
    }
    
    @Override
    protected void fillBuffer()
    {
        // Unread buffered bytes are left alone. A refill happens only once the buffer is marked
        // empty.
        if( bufferPos >= 0 )
        {
            return;
        }
        
        bufferPos = 0;
        bufferStart = position;
        
        int count = source.readFile( position, buffer, 0, buffer.length );
        
        // A negative count from readFile marks end of file. Otherwise position moves past the
        // block just read.
        if( count < 0 )
        {
            eof = true;
        }
        else
        {
            bufferLength = count;
            position += count;
        }
    }
    
    @Override
    public long getFileSize()
    {
        return source.getFileSize();
    }
}
