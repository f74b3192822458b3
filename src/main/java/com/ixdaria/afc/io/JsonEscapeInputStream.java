/*
 * Produces the JSON string-escaped form of the wrapped stream's bytes. Each refill pulls up to
 * 8192 raw bytes and escapes them into a pooled output buffer, and read hands that buffer out in
 * slices until it is empty. The fields r and rIndex hold the count of escaped bytes still unread
 * and the position of the next one. Skip, mark and reset are refused, and close returns the output
 * buffer to the pool.
 */
package com.ixdaria.afc.io;

import lombok.SneakyThrows;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class JsonEscapeInputStream extends FilterInputStream
{
    public JsonEscapeInputStream(InputStream in)
    {
        super(in);
        // The field initializer for buffer runs before this constructor body, so the pooled array
        // assigned here is what remains.
        buffer = BufferPool.SINGLETON.allocByteArray(8192 * 6); // Reserve for escaping. Each byte is max to become \\uXXXX (6 bytes)
    }

    private byte[] buffer = null;
    /**
     * 0 asks for a refill on the next read, and -1 means the wrapped stream has ended.
     */
    private int r = 0;
    private int rIndex = 0;

    @Override
    public int read()
    {
        // Goes through the array version so it shares the buffer and end-of-stream logic, then
        // masks the signed byte to 0..255.
        byte[] b = new byte[1];
        if (read(b, 0, 1) == -1)
        {
            return -1;
        }

        // Always convert to a positive integer
        return b[0] & 0x00ff;
    }

    @Override
    public int read(byte[] b, int off, int len)
    {
        if (b == null)
        {
            throw new NullPointerException();
        }
        else if ((off < 0) || (len < 0) || (len > b.length - off))
        {
            throw new IndexOutOfBoundsException();
        }
        else if (len == 0)
        {
            return 0;
        }
        else
        {
            if (r == -1) // End of stream was already reached
            {
                return -1;
            }
            if (r == 0) // Buffer is empty, start fetching some data
            {
                fillBuffer();
                if (r == -1)
                {
                    return -1;
                }
            }

            // A call may return fewer than len bytes. For example, with 10 escaped bytes left and
            // len 4, four are copied, r drops to 6 and rIndex moves up by 4.
            int n = Math.min(len, r);

            System.arraycopy(buffer, rIndex, b, off, n);
            r -= n;
            rIndex += n;

            return n;
        }
    }

    @SneakyThrows
    private void fillBuffer()
    {
        // Refills happen only once the previous batch is fully consumed, so restarting at index 0
        // loses nothing.
        r = 0;
        rIndex = 0;

        int rx = 0;
        // The raw-input scratch array is borrowed from the pool and returned in finally, even when
        // the read throws.
        byte[] bx = BufferPool.SINGLETON.allocByteArray(8192);
        try
        {
            rx = in.read(bx);
            if (rx == -1)
            {
                r = -1; // End of stream is reached so we simply mark the size of buffer as -1
                return;
            }

            for (int i = 0; i < rx; i++)
            {
                byte c = bx[i];
                escapeByte(c);
            }
        }
        finally
        {
            BufferPool.SINGLETON.recycle(bx);
        }
    }

    private void escapeByte(byte b)
    {
        // Java bytes are signed, so bytes 0x80 and up are negative and reach the last branch,
        // where they are copied unchanged. 0x7f is copied by the default case.
        if ((b >= 0x20) && (b <= 0x7f)) // Most common case which is between 0x20 and 0x7f included
        {
            switch (b)
            {
            case '"':
                buffer[r++] = '\\';
                buffer[r++] = '\"';
                break;

            case 0x2f:
                buffer[r++] = '\\';
                buffer[r++] = '/';
                break;

            case 0x5c:
                buffer[r++] = '\\';
                buffer[r++] = '\\';
                break;

            default:
                buffer[r++] = b;
                break;
            }
        }
        else if (b == 0x09)
        {
            buffer[r++] = '\\';
            buffer[r++] = 't';
        }
        else if (b == 0x0a)
        {
            buffer[r++] = '\\';
            buffer[r++] = 'n';
        }
        else if (b == 0x0c)
        {
            buffer[r++] = '\\';
            buffer[r++] = 'f';
        }
        else if (b == 0x0d)
        {
            buffer[r++] = '\\';
            buffer[r++] = 'r';
        }
        else if (b == 0x08)
        {
            buffer[r++] = '\\';
            buffer[r++] = 'b';
        }
        else if ((b >= 0x00) && (b <= 0x1f)) // Control character
        {
            buffer[r++] = '\\';
            buffer[r++] = 'u';

            String hex = Integer.toHexString(b);
            int len = hex.length();
            int expectedLen = 4;
            int remainingLen = expectedLen - len;
            for (int i = 0; i < expectedLen; i++)
            {
                if (i < remainingLen)
                {
                    buffer[r++] = '0';
                }
                else
                {
                    buffer[r++] = (byte) hex.charAt(i - remainingLen);
                }
            }
        }
        else
        {
            buffer[r++] = b;
        }

    }

    @Override
    @SneakyThrows
    public synchronized void close()
    {
        // Returns the escaped-output array to the pool and drops the reference before closing the
        // wrapped stream.
        BufferPool.SINGLETON.recycle(buffer);
        buffer = null;
        super.close();
    }

    @Override
    public long skip(long n)
    {
        throw new RuntimeException("[JsonEscapeInputStream.skip] skip not supported");
    }

    @Override
    public int available() throws IOException
    {
        // Adds the escaped bytes already buffered to the raw bytes the wrapped stream reports; the
        // raw ones may grow once escaped.
        return r + in.available();
    }

    @Override
    public synchronized void mark(int readlimit)
    {
        throw new RuntimeException("[JsonEscapeInputStream.mark] mark not supported");
    }

    @Override
    public synchronized void reset()
    {
        throw new RuntimeException("[JsonEscapeInputStream.reset] reset not supported");
    }

    @Override
    public boolean markSupported()
    {
        return false;
    }

}
