/*
 * Seekable output stream that writes to a remote file through a FileClient, sending data at the
 * current position in chunks of at most 1 MiB.
 */
package com.ixdaria.backup.cmd;

public class RemoteFileOutputStream extends SeekableOutputStream
{
    private final FileClient target;
    
    private final String path;
    
    public RemoteFileOutputStream( FileClient target, String path )
    {
        this.target = target;
        this.path = path;
    }
    
    @Override
    public void write( byte[] b, int offset, int length )
    {
        int remain = length;
        
        int count = 0;
        
        while( remain > 0 )
        {
            int size = remain;
            
            // Splits large writes: 2,621,440 bytes go out as 1,048,576 + 1,048,576 + 524,288, and
            // position ends 2,621,440 bytes further on. A length of 0 sends nothing.
            if( size > 1024 * 1024 )
            {
                size = 1024 * 1024;
            }
            
            target.writeFile( position, b, offset + count, size );
            
            position += size;
            
            count += size;
            
            remain -= size;
        }
    }
    
    @Override
    public void close()
    {
        try
        {
            target.terminate();
        }
        finally
        {
            // disconnect runs even if terminate throws.
            target.disconnect();
        }
        
    }
}
