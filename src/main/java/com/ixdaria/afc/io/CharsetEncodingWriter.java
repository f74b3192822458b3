/*
 * Encodes characters with a Charset, UTF-8 by default, and hands the bytes to a CachedInputStream
 * through cacheBytes; flush and close do nothing.
 */
package com.ixdaria.afc.io;

import java.io.IOException;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class CharsetEncodingWriter extends Writer
{
    private CachedInputStream stream;
    private Charset charset;
    
    public CharsetEncodingWriter(CachedInputStream stream)
    {
        this(StandardCharsets.UTF_8, stream);
    }
    
    public CharsetEncodingWriter(Charset charset, CachedInputStream stream)
    {
        this.charset = charset;
        this.stream = stream;
    }

    @Override
    public void write(char[] cbuf, int off, int len) throws IOException
    {
        // The (off + len) < 0 test catches int overflow: off=10 with len=Integer.MAX_VALUE wraps
        // to a negative sum.
        if ((off < 0) || (off > cbuf.length) || (len < 0) || ((off + len) > cbuf.length) || ((off + len) < 0))
        {
            throw new IndexOutOfBoundsException();
        }
        else if (len == 0)
        {
            return;
        }
        
        // Each call is encoded on its own, so a surrogate pair split across two calls is encoded
        // as two lone halves, and each half is replaced.
        byte[] rawData = encode(cbuf, off, len);
        
        stream.cacheBytes(rawData, 0, rawData.length);
    }

    @Override
    public void flush()
    {
        
    }

    @Override
    public void close()
    {
        
    }
    
    private byte[] encode(char[] cbuf, int off, int len)
    {
        CharBuffer charBuffer = CharBuffer.wrap(cbuf, off, len);
        ByteBuffer byteBuffer = charset.encode(charBuffer);
        // The returned buffer's array can be longer than its content, so only the bytes from
        // position to limit are copied.
        return Arrays.copyOfRange(byteBuffer.array(), byteBuffer.position(), byteBuffer.limit());
    }
}
