/*
 * Input stream over a local file, read either directly or through a BufferedInputStream. Byte,
 * array and ranged reads all go through the one delegate, skip works by reading in chunks, and
 * close may be called more than once.
 */
package com.ixdaria.cbs;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BufferedFileInput extends InputStream implements LfsDebugFlags
{
    private boolean closed = false;
    private InputStream input = null;

    // Constructors

    BufferedFileInput( FileCache store, String source ) throws FileNotFoundException
    {
        super();
        this.input = new FileInputStream( source );
    }

    BufferedFileInput( FileCache store, String source, int bufferSizeBits ) throws FileNotFoundException
    {
        super();
        // The buffer size is a power of two: bufferSizeBits 15 gives 32768 bytes.
        this.input = new BufferedInputStream( new FileInputStream( source ), 1 << bufferSizeBits );
    }

    // Public methods

    public int read() throws IOException
    {
        byte buffer[] = new byte[ 1 ];
        int totalRead = read( buffer, 0, 1 );
        if( totalRead == -1 )
        {
            return -1;
        }

        // Masked so that byte values 128..255 are not returned as negatives, which callers would
        // confuse with -1.
        return buffer[ 0 ] & 0xff;
    }

    public int read( byte b[] ) throws IOException
    {
        return read( b, 0, b.length );
    }

    public int read( byte b[], int offset, int length ) throws IOException
    {
        int totalRead = this.input.read( b, offset, length );
        return totalRead;
    }

    public long skip( long n ) throws IOException
    {
        // Read in smaller chunks instead of one chunk.
        byte b[] = new byte[ 1536 ];
        // Reads into a scratch array, at most 1536 bytes at a time, until n bytes are consumed or
        // the file ends; at end of file it returns the count actually skipped, which is then less
        // than n.
        long totalSkipped = 0;
        int totalRead;
        do
        {
            long len = n - totalSkipped;
            if( len > b.length )
            {
                len = b.length;
            }

            totalRead = read( b, 0, ( int ) len );
            if( totalRead == -1 )
            {
                break;
            }

            totalSkipped += totalRead;
        }
        while( totalSkipped != n );

        return totalSkipped;
    }

    public void close() throws IOException
    {
        if( this.closed )
        {
            return;
        }
        try
        {
            if( this.input != null )
            {
                this.input.close();
            }
        }
        finally
        {
            // Set in finally, so a second close does nothing even when the first one failed.
            this.closed = true;
        }
    }
}
