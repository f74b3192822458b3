/*
 * Helpers for requests built with the JAX-RS client: setting Content-Length from an entity's known
 * size, and filling a pooled buffer from a stream.
 */
package com.ixdaria.sharepoint;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.client.Invocation;

import com.ixdaria.afc.io.BufferPool;

public class JerseyUtil {
    /**
     * Only three entity types get the header: a ByteArrayInputStream gives its remaining bytes,
     * the other two their own length or byte count. Any other entity is sent without it.
     */
    public static void addContentLengthHeader(Invocation.Builder builder, Entity<?> entity) {
        Object object = entity.getEntity();
        if (object instanceof ByteArrayInputStream) {
            builder.header("Content-Length", (long) ((ByteArrayInputStream) object).available());
        } else if (object instanceof ChunkedOutputStream2) {
            long lContentLength = ((ChunkedOutputStream2) object).getLength();
            builder.header("Content-Length", lContentLength);
        } else if (object instanceof DigestCounterInputStream) {
            long lContentLength = ((DigestCounterInputStream) object).getByteCount();
            builder.header("Content-Length", lContentLength);
        }
    }

    /**
     * Reads until len bytes or end of stream. Example: len 10 with reads of 4 and 6 returns a
     * ReadBuffer of 10 after the second read; end of stream after 4 returns one of 4; no bytes at
     * all releases the buffer and returns EMPTY.
     */
    public static ReadBuffer readFully(InputStream stream, int len) throws IOException {
        int off = 0;
        int iCumulativeRead = 0;
        byte[] b = BufferPool.DEFAULT.acquire(len);
        try {
            int tmp;
            // 0xffffffff is the int -1, the value read returns at end of stream.
            while ((tmp = stream.read(b, off + iCumulativeRead, len - iCumulativeRead)) != 0xffffffff) {
                iCumulativeRead += tmp;
                if (len == iCumulativeRead) {
                    return new ReadBuffer(b, off, iCumulativeRead);
                }
            }
            if (iCumulativeRead == 0) {
                BufferPool.DEFAULT.release(b);
                return ReadBuffer.EMPTY;
            }
        } catch (IndexOutOfBoundsException e) {
            // read throws this when offset and length exceed the buffer; the buffer goes back to
            // the pool and the sizes go into the rethrown message.
            try {
                String sMsg = "[JerseyUtil.readFully] Cannot read fully. b.length = " + b.length + ", off = " + off + ", len = " + len + ", iCumulativeRead = " + iCumulativeRead + ", off + iCumulativeRead = " + (off + iCumulativeRead) + ", len - iCumulativeRead = " + (len - iCumulativeRead);
                String sErr = e.getMessage();
                if (sErr != null && !"".equals(sErr)) {
                    sMsg += (". Reason = " + sErr);
                }
                throw new IndexOutOfBoundsException(sMsg);
            } finally {
                BufferPool.DEFAULT.release(b);
            }
        } catch (IOException e) {
            BufferPool.DEFAULT.release(b);
            throw e;
        }
        return new ReadBuffer(b, off, iCumulativeRead);
    }
}
