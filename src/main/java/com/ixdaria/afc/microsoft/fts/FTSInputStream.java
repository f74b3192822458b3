package com.ixdaria.afc.microsoft.fts;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.io.CountingInputStream;
import com.ixdaria.cbs.BinaryReader;
import com.ixdaria.cbs.CodecBuffer;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;

import org.apache.commons.codec.binary.Base64InputStream;

/**
 * Input stream for reading the binary FTS data stream.
 */
public class FTSInputStream extends BinaryReader
{
    private CountingInputStream dataReader;
    private byte[] buffer;
    private long pageEnd;
    private boolean closed = false;
    private FTSUtils utils;
    private byte[] pageBuffer = null;
    private int pageLength = 0;
    private int pageOffset = 0;
    private long position = 0;
    
    
    /**
    * Initialize the input stream for reading the binary FTS data.
    * Read the header bytes which is positioned at the beginning of the stream
    * and read the page marker.
    */
    @SneakyThrows
    public FTSInputStream(FTSUtils utils, InputStream stream, int pageSize)
    {
    
        this.utils = utils;
    
        dataReader = new CountingInputStream(new Base64InputStream(stream, false));
    
        buffer = BufferPool.SINGLETON.allocByteArray(64);
    
        if (pageSize > 0)
        {
            pageBuffer = BufferPool.SINGLETON.allocByteArray(pageSize);
        }
    
        try
        {
            int headerRead = readBlock(buffer, 0, 16);
    
            int version = readHeaderInt();
    
            headerRead += 4;
    
            int totalHeaderSize;
    
            // header version 3 has a 62-byte header, version 4 a 30-byte header
            if (version == 3)
            {
                totalHeaderSize = 62;
            }
            else if (version == 4)
            {
                totalHeaderSize = 30;
            }
            else
            {
                throw new IOException("Un-expected header version: " + version);
            }
    
            readBlock(buffer, 0, totalHeaderSize - headerRead);
    
            pageEnd = readPageHeader();
        }
        catch (Throwable cause)
        {
            BufferPool.SINGLETON.recycle(buffer);
    
            if (pageBuffer != null)
            {
                BufferPool.SINGLETON.recycle(pageBuffer);
            }
    
            if (cause instanceof IOException)
            {
                throw (IOException) cause;
            }
            else
            {
                throw new IOException("Fail to initialize FTSInputStream. Error=" + MessageUtil.getErrorMessage(cause, true), cause);
            }
        }
    }


    
    /**
    * Release all resources hold by this input stream.
    */
    @SneakyThrows
    public void close()
    {
        if (closed)
        {
            return;
        }
    
        closed = true;
    
        BufferPool.SINGLETON.recycle(buffer);
    
        if (pageBuffer != null)
        {
            BufferPool.SINGLETON.recycle(pageBuffer);
        }
    
        dataReader.close();
    }


    private int readBlock(byte[] buf, int off, int len) throws IOException
    {
        return pageBuffer == null ? readFromStream(buf, off, len) : readFromPage(buf, off, len);
    }


    /**
    * Read a specific 'length' of bytes from the input stream to the user
    * buffer specified by 'buf'
    * 
    * @param buf to store the read bytes
    * @param off the offset to the first element of the 'buf' array where
    *            the read bytes will be stored
    * @param len number of bytes to read from the input stream
    * @return the number actual of bytes read from the stream
    * @throws IOException if tried to read from a closed
    * @throws EOFException if tried to read beyond the end of stream
    */
    private int readFromStream(byte[] buf, int off, int len) throws IOException
    {
    
        if (closed)
        {
            throw new IOException("Stream already closed");
        }
    
        int total = 0;
    
        while (total < len)
        {
            int read = dataReader.read(buf, off + total, len - total);
    
            if (read < 0)
            {
    
                throw new EOFException();
            }
    
            total += read;
        }
    
        return total;
    }


    /**
    * Read a specific 'length' of bytes from the input stream to the user
    * buffer specified by 'buf'
    * 
    * @param buf to store the read bytes
    * @param off the offset to the first element of the 'buf' array where
    *            the read bytes will be stored
    * @param len number of bytes to read from the input stream
    * @return the number actual of bytes read from the stream
    * @throws IOException if tried to read from a closed
    * @throws EOFException if tried to read beyond the end of stream
    */
    private int readFromPage(byte[] buf, int off, int len) throws IOException
    {
    
        if (closed)
        {
            throw new IOException("Stream already closed");
        }
    
        int pos = 0;
    
        int remaining = len;
    
        while (remaining > 0)
        {
            if (pageLength == 0 || pageOffset >= pageLength)
            {
                fillPage();
            }
    
            int read = Math.min(remaining, pageLength - pageOffset);
    
            System.arraycopy(pageBuffer, pageOffset, buf, off + pos, read);
    
            pos += read;
    
            remaining -= read;
    
            pageOffset += read;
    
            position += read;
        }
    
        return pos;
    }


    /**
    * Fill the page buffer with the next chunk of data from the underlying stream.
    */
    public void fillPage() throws IOException
    {
    
        if (closed)
        {
            throw new IOException("Stream already closed");
        }
    
        int read = dataReader.read(pageBuffer);
    
        if (read == -1)
        {
            throw new EOFException();
        }
    
        pageLength = read;
        pageOffset = 0;
    }


    private long readPageHeader() throws IOException
    {
    
        int pageMarker = readHeaderInt();
    
        // every page starts with the marker value 2 followed by the page length
        if (pageMarker != 2)
        {
            throw new IOException("Invalid page marker: " + Integer.toHexString(pageMarker));
        }
    
        int pageLength = readHeaderInt();
    
        return getPosition() + pageLength;
    }


    private int readAcrossPages(byte[] buf, int off, int len) throws IOException
    {
    
        if (getPosition() == pageEnd)
        {
            pageEnd = readPageHeader();
        }
    
        if (pageEnd >= getPosition() + len)
        {
            return readBlock(buf, off, len);
        }
        else
        {
            int count = readAcrossPages(buf, off, (int) (pageEnd - getPosition()));
    
            return count + readAcrossPages(buf, off + count, len - count);
        }
    }


    private long getPosition()
    {
    
        return pageBuffer != null ? position : dataReader.getCount();
    }


    private int readHeaderInt() throws IOException
    {
        readBlock(buffer, 0, 4);

        return utils.toByteBuffer(buffer).getInt();
    }


    @Override
    public int readInt() throws IOException
    {
    
        readAcrossPages(buffer, 0, 4);
    
        return utils.toByteBuffer(buffer).getInt();
    }


    public byte readByte() throws IOException
    {
    
        readAcrossPages(buffer, 0, 1);
    
        return buffer[0];
    }


    @Override
    public boolean readBoolean() throws IOException
    {
    
        readAcrossPages(buffer, 0, 2);
    
        return utils.toByteBuffer(buffer).getShort() == 1;
    }


    @Override
    public short readShort() throws IOException
    {
    
        readAcrossPages(buffer, 0, 2);
    
        return utils.toByteBuffer(buffer).getShort();
    }


    @Override
    public float readFloat() throws IOException
    {
    
        readAcrossPages(buffer, 0, 4);
    
        return utils.toByteBuffer(buffer).getFloat();
    }


    @Override
    public long readLong() throws IOException
    {
    
        readAcrossPages(buffer, 0, 8);
    
        return utils.toByteBuffer(buffer).getLong();
    }


    @Override
    public double readDouble() throws IOException
    {
    
        readAcrossPages(buffer, 0, 8);
    
        return utils.toByteBuffer(buffer).getDouble();
    }


    @Override
    public int read(byte[] b, int off, int len) throws IOException
    {
        return readAcrossPages(b, off, len);
    }


    /**
    * a string value is stored as a length prefix followed by the encoded
    * bytes, including a 2-byte terminator
    * 
    * @return decoded string
    * @throws IOException
    */
    @Override
    public String readString() throws IOException
    {
    
        int length = readInt();
    
        if (length < 2)
        {
            throw new IOException("Un-expected string length: " + length);
        }
    
        byte[] bytes = new byte[length];
    
        read(bytes, 0, length);
    
        return utils.decodeString(bytes, 0, length - 2);
    }


    /**
    * 'String8' is not yet defined in FTS data
    * 
    * @return nothing
    * @throws IOException
    */
    @Override
    public byte[] readBlob() throws IOException
    {
        throw new IOException("'String8' value type is not defined");
    }


    /**
    * a wide string or unicode string is represented as 'wstring' type in FTS data
    * 
    * @return decoded wide string
    * @throws IOException
    */
    public String readWideString() throws IOException
    {
    
        CodecBuffer out = new CodecBuffer(utils);
    
        while (true)
        {
            int len = readAcrossPages(buffer, 0, 2);
    
            if (len != 2)
            {
                throw new IOException("Un-expected len for wstring");
            }
    
            if (buffer[0] == 0 && buffer[1] == 0)
            {
                break;
            }
    
            out.write(buffer, 0, len);
        }
    
        return utils.decodeString(out.getBytes(), 0, out.size());
    }


    /**
    * Read a 16-byte GUID value.
    */
    @Override
    public String readUnicodeString() throws IOException
    {
        read(buffer, 0, 16);

        return utils.decodeGuid(buffer);
    }


    /**
    * 'Restriction' is not yet defined in FTS data
    * @return nothing
    * @throws IOException
    */
    @Override
    public byte[] readPrefixedBytes() throws IOException
    {
        throw new IOException("'Restriction' value type is not defined");
    }


    @Override
    public byte[] readFixedBytes() throws IOException
    {
        short len = readShort();

        CodecBuffer out = new CodecBuffer(utils);

        out.writeShort(len);

        for (int i = 0; i < len; ++i)
        {
            short one = readShort();

            for (int j = 0; j < one; ++j)
            {
                short more = readShort();

                if (more < 2)
                {
                    throw new IOException("Un-expected data size");
                }

                byte[] bytes = new byte[more - 2];

                if (read(bytes, 0, bytes.length) < 0)
                {
                    throw new IOException("Un-expected data size");
                }

                out.writeShort(more);

                out.write(bytes);
            }
        }

        return out.getBytes();
    }


    @Override
    public byte[] readVariableBytes() throws IOException
    {
        int length = readInt();

        if (length < 0)
        {
            throw new IOException("Un-expected data size: " + length);
        }

        byte[] bytes = new byte[length];

        read(bytes, 0, length);

        return bytes;
    }


    /**
    * 'Unspecified' is not yet defined in FTS data
    * 
    * @return nothing
    * @throws IOException
    */
    @Override
    public byte[] readAllBytes() throws IOException
    {
        throw new IOException("'Unspecified' value type is not defined");
    }


    /**
    * Returns an empty byte array.
    */
    @Override
    public byte[] getBuffer()
    {
        return new byte[0];
    }


    /**
    * This is not yet defined
    */
    @Override
    public byte[] readTail() throws IOException
    {
        throw new IOException("'Object' value type is not defined");
    }
}
