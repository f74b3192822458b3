package com.ixdaria.afc.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The <CODE>BrafInputStream</CODE> reads bytes from a random access source,
 * e.g. a file, at a given offset.
 *
 */
public class BrafInputStream extends FilterInputStream
{

    /** The current read offset */
    protected long position;

    /** The offset of the last mark */
    protected long markPosition = -1;

    protected int unused;

    boolean closed = false;

    /**
     * The inputStreamOpen flag on the shared source is set while this stream is open and cleared
     * on close.
     */
    final RandomAccessSource source;

    /**
     * <CODE>BrafInputStream</CODE> constructor.
     *
     * @param randomAccessSource the <CODE>RandomAccessSource</CODE> to read from
     */
    public BrafInputStream(RandomAccessSource randomAccessSource)
    {
        // FilterInputStream gets a null stream, so every read method it would pass to in is
        // overridden here.
        this(randomAccessSource, null);
    }


    /**
     * Creates a stream reading from the given source.
     * @param randomAccessSource the <CODE>RandomAccessSource</CODE> to read from
     * @param is the stream passed to <CODE>FilterInputStream</CODE>
     */
    public BrafInputStream(RandomAccessSource randomAccessSource, InputStream is)
    {
        super(is);

        source = randomAccessSource;
        source.inputStreamOpen = true;

        this.position = 0;
    }


    /**
     * Reads <CODE>len</CODE> bytes of data from the file starting at offset
     * <CODE>off</CODE>.
     * <P>
     * <CODE>BrafInputStream</CODE> gracefully handles end of file.
     *
     * @param   b      the buffer into which the data is read.
     * @param   off    the start offset of the data.
     * @param   len    the maximum number of bytes read.
     * @return  the total number of bytes read into the buffer, or -1 if
     *              there is no more data because the end of the file has been reached.
     *
     * @exception IOException if an I/O error occurs.
     */
    public int read( byte[] b, int off, int len )
        throws IOException
    {
        // Each call passes its own position, so the read offset lives in this stream rather than
        // the source. position moves only by the bytes readAt actually reads.
        int bytes = source.readAt( position, b, off, len );

        if (bytes > 0)
            position += bytes;
        return bytes;
    }
    
    public int available()
    {
        throw new RuntimeException("BrafInputStream does not support available()");
    }


    /**
     * Neither the source nor in is closed; only the open flag on the source is cleared.
     */
    public void close()
    {
        source.inputStreamOpen = false;
        closed = true;
    }


    public void mark( int readlimit )
    {
        throw new RuntimeException("BrafInputStream does not support mark(int)");
    }


    public boolean markSupported()
    {
        return false;
    }


    public int read( )
        throws IOException
    {
        byte[] b = new byte[1];
        if (read(b, 0, 1) == -1)
            return -1;

        return b[0] & 0xFF;
    }


    public int read( byte[] b )
        throws IOException
    {
        return read(b, 0, b.length);
    }

    public void reset()
    {
        throw new RuntimeException("BrafInputStream does not support reset()");
    }

    public long skip(long n)
    {
        throw new RuntimeException("BrafInputStream does not support skip()");
    }

} // end of BrafInputStream
