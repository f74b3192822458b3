/*
 * Input stream that first returns a header block, "Content-Type: <type>;" and a blank line encoded
 * as UTF-8, then the wrapped stream's bytes. A read never crosses from header into source: asking
 * for 100 bytes with 20 header bytes left returns 20. Closing closes the source.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

class ContentTypeHeaderStream extends InputStream
{
    private int offset = 0;
    private byte[] header;
    private InputStream source;

    ContentTypeHeaderStream(InputStream is, String contentType) throws UnsupportedEncodingException
    {
        source = is;
        header = ("Content-Type: " + contentType + ";\r\n\r\n").getBytes("UTF-8");
    }

    @Override
    public void close() throws IOException
    {
        source.close();
    }

    @Override
    public int read() throws IOException
    {
        byte[] buffer = new byte[1];
        if (read(buffer, 0, 1) == -1)
            return -1;
        else
            return buffer[0] & 0xFF;
    }

    @Override
    public int read(byte[] buffer, int off, int len) throws IOException
    {
        if (offset < header.length)
        {
            len = len < header.length - offset ? len : header.length - offset;
            System.arraycopy(header, offset, buffer, off, len);
            offset += len;
            return len;
        }
        else
            return source.read(buffer, off, len);
    }
}
