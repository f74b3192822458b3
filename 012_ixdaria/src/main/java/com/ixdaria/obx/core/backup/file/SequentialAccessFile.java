/*
 * Presents an InputStream as a read-only random access input that counts its own position. Each
 * read advances the position by the bytes the stream returns. seek delegates to the stream when it
 * is a SeekableStream, clamped at the given size; otherwise it reads forward and discards, and
 * rejects any backward move. Every write method throws IOException.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.io.SeekableStream;
import com.ixdaria.afc.io.StreamUtil;
import com.ixdaria.afc.util.ByteUtil;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * This is a wrapper class that makes non-seekable input stream to act like a seekable one.
 * NOTE: To have a forward seek, it would actually read from the input stream until the target
 * seek position is reached. If the source input stream is already a seekable stream,
 * it will be called directly on the seek call, thus does not have to re-read the stream content.
 */
public class SequentialAccessFile extends com.ixdaria.afc.io.RandomAccessInput
{
    private InputStream input;
    private File file;
    /**
     * Counts the bytes consumed through this object, starting at 0 whatever the stream had already
     * delivered.
     */
    private long position = 0;
    /**
     * Read only by seek, to clamp targets on seekable streams.
     */
    private long size;

    /**
     * sPath is used only for getFile and error messages and is never opened. A null stream or a
     * negative size throws IllegalArgumentException.
     */
    public SequentialAccessFile( InputStream input, String sPath, long lFileSize )
    {
        if( input == null )
            throw new IllegalArgumentException( "[SequentialAccessFile] is cannot be null" );

        if( lFileSize < 0 )
            throw new IllegalArgumentException( "[SequentialAccessFile] lFileSize cannot be < 0" );

        this.input = input;
        this.file = new File( sPath );
        this.size = lFileSize;
    }

    @Override
    public void seek( long lPosition ) throws IOException
    {
        // if seek position == current position, no need to execute seek
        long lOffset = lPosition - position;

        // A target equal to the current position returns without touching the stream.
        if( lOffset == 0 )
        {
            return;
        }

        if( input instanceof SeekableStream )
        {
            // A target beyond size is clamped, so with size 100 a seek to 150 lands at 100. A
            // negative target is not clamped here.
            lPosition = Math.min( size, lPosition );
            ( (SeekableStream) input ).seek( lPosition );

            position = lPosition;
        }
        else
        {
            // if not seekable, we need to do a forward seek from the current position, reverse seek is NOT supported.
            if( lOffset < 0 )
            {
                throw new IOException( "[SequentialAccessFile.seek] Reverse seek is not supported, required lOffset=" + lPosition + " lCurrentPos=" + position );
            }

            // Reads and discards in chunks of at most 65536 bytes; moving from 10 to 200000
            // consumes 199990 bytes. Because this goes through read, position advances as it goes.
            // At end of stream the loop stops early and leaves position short of the target,
            // without an error.
            byte[] buf = new byte[65536];
            int len;
            while( lOffset > 0 )
            {
                len = read( buf, 0, (int) Math.min( lOffset, buf.length ) );
                if( len == -1 )
                    break;
                lOffset -= len;
            }
        }
    }

    @Override
    public int skipBytes( int iNum ) throws IOException
    {
        // Returns the distance actually moved, which can be less than iNum at end of stream or at
        // the size clamp. A negative iNum on a non-seekable stream throws IOException.
        long lTmpPos = position;
        seek( position + iNum );
        return (int) ( position - lTmpPos );
    }

    public int readSingle() throws IOException
    {
        // Returns the byte as an unsigned value from 0 to 255, or -1 at end of stream.
        byte[] buffer = new byte[1];
        if( read( buffer, 0, 1 ) == -1 )
        {
            return -1;
        }
        else
        {
            return buffer[0] & 0x0ff;
        }
    }

    @Override
    public int read( byte[] buf ) throws IOException
    {
        return read( buf, 0, buf.length );
    }

    @Override
    public int read( byte[] buf, int iOffset, int iLen ) throws IOException
    {
        // The stream may return fewer bytes than iLen; at end of stream the result is -1 and
        // position stays unchanged.
        int iReadLen = input.read( buf, iOffset, iLen );

        if( iReadLen != -1 )
            position += iReadLen;

        return iReadLen;
    }

    @Override
    public long getPosition()
    {
        return this.position;
    }

    @Override
    public File getFile()
    {
        return this.file;
    }

    @Override
    public void readFully( byte[] buf ) throws EOFException
    {
        readFully( buf, 0, buf.length );
    }

    @Override
    public void readFully( byte[] buf, int off, int len ) throws EOFException
    {
        // Position advances by the count returned unless that count is -1. A count that differs
        // from len then throws EOFException, after position has been updated.
        int iReadLen = StreamUtil.readFully( input, buf, off, len );
        if( iReadLen != -1 )
            position += iReadLen;
        if( iReadLen != len )
            throw new EOFException( "[SequentialAccessFile][EOFException] " + getFile().getAbsolutePath() );
    }

    @Override
    public boolean readBoolean() throws EOFException
    {
        // Only the byte value 1 counts as true; any other value, including other nonzero ones,
        // gives false.
        return ( readByte() == 1 );
    }

    @Override
    public byte readByte() throws EOFException
    {
        byte[] buffer = new byte[1];
        readFully( buffer );
        return buffer[0];
    }

    @Override
    public int readUnsignedByte() throws EOFException
    {
        return readByte() & 0xff;
    }

    @Override
    public short readShort() throws EOFException
    {
        byte[] buffer = new byte[2];
        readFully( buffer );
        return ByteUtil.toShort( buffer, 0, true );
    }

    @Override
    public int readUnsignedShort() throws EOFException
    {
        byte[] buffer = new byte[2];
        readFully( buffer );

        // Big-endian: the bytes 0x12 0x34 give 0x1234, which is 4660.
        return ( ( (int) buffer[0] & 0xff ) << 8 |
                 ( ( (int) buffer[1] & 0xff ) << 0 ) );
    }

    @Override
    public char readChar() throws EOFException
    {
        return (char) readUnsignedShort();
    }

    @Override
    public int readInt() throws EOFException
    {
        byte[] buffer = new byte[4];
        readFully( buffer );
        return ByteUtil.toInt( buffer, 0, true );
    }

    @Override
    public long readLong() throws EOFException
    {
        byte[] buffer = new byte[8];
        readFully( buffer );
        return ByteUtil.toLong( buffer, 0, true );
    }

    @Override
    public float readFloat() throws EOFException
    {
        // Reinterprets the bits of the four bytes read by readInt as a float.
        return Float.intBitsToFloat( readInt() );
    }

    @Override
    public double readDouble() throws EOFException
    {
        return Double.longBitsToDouble( readLong() );
    }

    @Override
    public String readLine() throws IOException
    {
        StringBuffer line = new StringBuffer();
        int c = -1;
        boolean eol = false;

        while( !eol )
        {
            // A line ends at \n, \r, \r\n or end of stream, and the terminator is not included.
            // Each byte becomes one char, so multi-byte text is not decoded.
            switch( c = readSingle() )
            {
                case -1:
                case '\n':
                    eol = true;
                    break;
                case '\r':
                    eol = true;
                    long cur = getPosition();
                    // Peeks one byte after \r, and a byte that is not \n is stepped back over.
                    // That backward step needs a SeekableStream, since seek rejects it on other
                    // streams with an IOException. At end of stream nothing was consumed, so the
                    // seek returns at once.
                    if( ( readSingle() ) != '\n' )
                    {
                        seek( cur );
                    }
                    break;
                default:
                    line.append( (char) c );
                    break;
            }
        }

        // Returns null only at end of stream with nothing read; an empty line ends by a terminator
        // returns "".
        if( ( c == -1 ) && ( line.length() == 0 ) )
        {
            return null;
        }
        return line.toString();
    }

    @Override
    public String readUTF() throws EOFException, UnsupportedEncodingException
    {
        // The two-byte length is read as a signed short, and negative values are shifted up by
        // 65536, giving lengths from 0 to 65535; a prefix read as -1 becomes 65535.
        int len = readShort();

        // if empty
        if( len == 0 )
        {
            return "";
        }

        if( len < 0 )
        {
            len += 65536;
        }

        byte[] buf = new byte[len];
        readFully( buf );

        // The bytes are decoded as standard UTF-8.
        return new String( buf, "UTF8" );
    }

    @Override
    public void close() throws IOException
    {
        // Closing this object also closes the wrapped stream.
        input.close();
    }

    @Override
    public void write( int b ) throws IOException
    {
        // Every write method throws IOException, because this view is read-only.
        throw new IOException( "[SequentialAccessFile] Write method is not supported" );
    }

    @Override
    public void write( byte[] b ) throws IOException
    {
        throw new IOException( "[SequentialAccessFile] Write method is not supported" );
    }

    @Override
    public final void writeByte( int v ) throws IOException
    {

        throw new IOException( "[SequentialAccessFile] Write method is not supported" );
    }

    @Override
    public void writeBoolean( boolean v ) throws IOException
    {
        throw new IOException( "[SequentialAccessFile] Write method is not supported" );
    }

    @Override
    public void writeShort( int v ) throws IOException
    {
        throw new IOException( "[SequentialAccessFile] Write method is not supported" );
    }

    @Override
    public void writeChar( int v ) throws IOException
    {
        throw new IOException( "[SequentialAccessFile] Write method is not supported" );
    }

    @Override
    public void writeInt( int v ) throws IOException
    {
        throw new IOException( "[SequentialAccessFile] Write method is not supported" );
    }

    @Override
    public void writeLong( long v ) throws IOException
    {
        throw new IOException( "[SequentialAccessFile] Write method is not supported" );
    }

    @Override
    public void writeFloat( float v ) throws IOException
    {
        throw new IOException( "[SequentialAccessFile] Write method is not supported" );
    }

    @Override
    public void writeDouble( double v ) throws IOException
    {
        throw new IOException( "[SequentialAccessFile] Write method is not supported" );
    }

    @Override
    public void writeBytes( String s ) throws IOException
    {
        throw new IOException( "[SequentialAccessFile] Write method is not supported" );
    }

    @Override
    public void writeChars( String s ) throws IOException
    {
        throw new IOException( "[SequentialAccessFile] Write method is not supported" );
    }

    @Override
    public void writeUTF( String str ) throws IOException
    {
        throw new IOException( "[SequentialAccessFile] Write method is not supported" );
    }

    @Override
    public void write( byte[] b, int off, int len ) throws IOException
    {
        throw new IOException( "[SequentialAccessFile] Write method is not supported" );
    }
}
