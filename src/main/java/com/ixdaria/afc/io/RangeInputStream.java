package com.ixdaria.afc.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * This {@link java.io.InputStream} renders a limited range of bytes from
 * a file or from another stream.
 */
public class RangeInputStream extends InputStream
{
    /**
     * Counted only in stream mode.
     */
    private long bytesRead = 0;

    /**
     * The number of bytes to skip before reading.
     */
    private long offset;

    /**
     * The number of bytes left for reading.
     */
    private long remaining;

    /**
     * The file which is being represented by this InputStream.
     */
    private RandomAccessFile file;

    private InputStream inputStream = null;

    // A shared buffered file (the local manager's cached handle); closing the stream closes it as that file's close() says
    private BufferedRandomAccessFile braf = null;

    // The counters at the last mark, restored by reset.
    private long markBytesRead, markOffset, markRemaining;

    /**
     * The {@link File} to range by the stream is created using Java IO.
     *
     * @param file the {@link File}
     * @param offset the byte offset to start reading from
     * @param length the number of bytes to read
     * @exception IOException if there is an I/O error
     */
    public RangeInputStream(final File file, final long offset, final long length)
        throws IOException
    {
        this.file = new RandomAccessFile(file,"r");
        this.offset = offset;
        this.remaining = length;

        // File mode seeks once here; offset is not used again for the file.
        this.file.seek(offset);
    } // end of RangeInputStream

    /**
     * The range is read from the given stream.
     *
     * @param is the stream to read from
     * @param offset the byte offset to start reading from
     * @param length the number of bytes to read
     */
    public RangeInputStream(final BufferedRandomAccessFile braf, final long offset, final long length)
    {
        this.braf = braf;
        this.offset = offset;
        this.remaining = length;

        braf.seek(offset);
    }

    public RangeInputStream(final InputStream is, final long offset, final long length)
    {
        inputStream = is;
        this.offset = markOffset = offset;
        this.remaining = markRemaining = length;
    } // end of RangeInputStream
    
    /**
     * Reads a byte of data from this input stream. This method blocks if no input is
     * yet available.
     *
     * @return the next byte of data, or <code>-1</code> if the end of the
     *         file is reached.
     * @exception IOException if an I/O error occurs.
     */
    public int read() throws IOException
    {
        byte[] b = new byte[1];
        if (read(b, 0, 1) == -1) return -1;
        return b[0] & 0xFF;
    } // end of read

    /**
     * Reads a <code>byte</code>.
     *
     * @param      b          the buffer into which the data is read.
     * @return the total number of bytes read into the buffer, or
     *         <code>-1</code> is there is no more data because the end of
     *         the file has been reached.
     * @exception IOException If an I/O error has occurred.
     */
    public int read(final byte[] b) throws IOException
    {
        return read(b, 0, b.length);
    } // end read

    /**
     * Reads up to <code>len</code> bytes of data from this input stream into an array
     * of bytes. This method blocks until some input is available.
     *
     * @param      b          the buffer into which the data is read.
     * @param      off        the start offset of the data.
     * @param      len        the maximum number of bytes read.
     * @return the total number of bytes read into the buffer, or
     *         <code>-1</code> is there is no more data because the end of
     *         the file has been reached.
     * @exception IOException If an I/O error has occurred.
     */
    public int read(final byte[] b, final int off, final int len) throws IOException
    {
        // The cast cannot overflow because the result is at most len. With nothing remaining the
        // result is -1; a len of 0 returns 0.
        if ( len == 0 )
            return 0;
        int iLen = (int)Math.min(remaining, len);
        if ( iLen == 0 )
            return -1;

        //inputStream
        if( inputStream != null )
        {
            // Stream mode skips the offset on the first read by reading and discarding up to 2048
            // bytes at a time. offset drops to 0, so this runs only once. If the stream ends
            // first, -1 is returned.
            while ( offset > 0 )
            {
                byte[] abData = new byte[2048];
                int iBytesRead = inputStream.read( abData, 0, (int)Math.min( offset, abData.length ) );

                if ( iBytesRead == -1 )
                    return -1;

                offset -= iBytesRead;
            }

            final int bytesRead = inputStream.read(b,off,iLen);
            if ( bytesRead == -1 )
                return -1;
            remaining -= bytesRead;
            this.bytesRead += bytesRead;
            return bytesRead;
        }
        else
        {
            // File mode does not update bytesRead.
            final int bytesRead = braf != null ? braf.read(b,off,iLen) : file.read(b,off,iLen);
            if ( bytesRead == -1 )
                return -1;
    
            remaining -= bytesRead;
            return bytesRead;
        }
    } // end read

    public void close()
        throws IOException
    {
        if( inputStream != null )
        {
            inputStream.close();
            return;
        }

        if( braf != null )
        {
            braf.close();
            return;
        }

        file.close();
    } // end close

    public void mark(int readlimit)
    {
        if( inputStream != null )
        {
            inputStream.mark(readlimit);
            markBytesRead = bytesRead;
            markOffset = offset;
            markRemaining = remaining;
        }
    }

    public void reset()
        throws IOException
    {
        if( inputStream != null )
        {
            // The inner stream rewinds to the mark, and the counters with it.
            inputStream.reset();
            bytesRead = markBytesRead;
            offset = markOffset;
            remaining = markRemaining;
            return;
        }

        throw new IOException("[RangeInputStream.reset()] reset() not supported");
    } // end reset

    public boolean markSupported()
    {
        if( inputStream != null )
        {
            return inputStream.markSupported();
        }
    
        return false;
    }

    /** The bytes of the range not read yet (the 008 copy's member). */
    public long getRemaining()
    {
        return remaining;
    }
    
} // End of public class RangeInputStream
