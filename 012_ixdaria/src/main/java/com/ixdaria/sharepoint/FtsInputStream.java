/*
 * Reads a Base64-encoded stream as little-endian typed values laid out in pages. The constructor
 * decodes a header whose length depends on a version field, skips it and reads the first page
 * marker. After that, every public read goes through readBounded, which splits reads at page
 * boundaries and consumes each marker, 0x02 plus a length, when it is reached. Bytes come straight
 * from the decoder or, when a page size is given, through a pooled page buffer, and getPosition
 * returns the byte count that matches the chosen mode. closeStream returns the pooled buffers.
 */
package com.ixdaria.sharepoint;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.apache.commons.codec.binary.Base64InputStream;

import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.io.CountingInputStream;

public class FtsInputStream extends DataReader {
    private CountingInputStream input;
    /**
     * Pooled scratch array for markers, primitives and GUIDs; each primitive read overwrites it.
     */
    private byte[] buffer;
    /**
     * Position, counted the way getPosition counts, at which the next page marker starts.
     */
    private long nextMarker;
    private boolean closed = false;
    private LittleEndianContext context;
    /**
     * Null selects direct reads from the decoder; otherwise reads are served from this page.
     */
    private byte[] pageBuffer = null;
    private int pageLength = 0;
    private int pageOffset = 0;
    /**
     * Counts the bytes handed out in buffered mode; direct mode uses the decoder's count instead.
     */
    private long position = 0;

    /**
     * A page size of zero or less selects direct mode. The header is read during construction, so
     * building the object consumes input and may throw.
     */
    public FtsInputStream(LittleEndianContext context, InputStream stream, int outlookPageSize) {
        try {
            this.context = context;
            input = new CountingInputStream(new Base64InputStream(stream, false));
            buffer = BufferPool.DEFAULT.acquire(64);
            if (outlookPageSize > 0) {
                pageBuffer = BufferPool.DEFAULT.acquire(outlookPageSize);
            }

            // On any failure both pooled buffers are returned before rethrowing, because the
            // caller never receives an object it could close.
            try {
                //Read content version & begin marker
                int bytesRead = readInto(buffer, 0, 16);
                // Adds the 4 bytes of the version marker read next, so bytesRead becomes 20. The
                // skip that follows is 62 - 20 = 42 bytes for version 3, or 30 - 20 = 10 for
                // version 4.
                bytesRead += 4;

                //Parse header
                int headerVer = readMarker();
                int bytesToSkip = -1;
                if (headerVer == 3) {
                    bytesToSkip = 62;
                }
                else if (headerVer == 4) {
                    bytesToSkip = 30;
                }else{
                    throw new IOException("Un-expected header version: " + headerVer);
                }

                readInto(buffer, 0, bytesToSkip - bytesRead);

                nextMarker = readPageMarker();

            } catch (final Throwable t) {
                BufferPool.DEFAULT.release(buffer);
                if (pageBuffer != null) {
                    BufferPool.DEFAULT.release(pageBuffer);
                }

                if (t instanceof IOException) {
                    throw (IOException) t;
                }
                throw new IOException("Fail to initialize FTSInputStream. Error=" + ErrorFormatter.format(t, true), t);
            }
        } catch (final Throwable t) {
            // sneakyThrow lets the checked IOException leave a constructor that declares none.
            throw sneakyThrow(t);
        }
    }

    // Free the buffer
    public void closeStream() throws IOException {
        // Repeated calls return early, so the pooled buffers are released only once.
        if (closed) {
            return;
        }

        closed = true;

        BufferPool.DEFAULT.release(buffer);
        if (pageBuffer != null) {
            BufferPool.DEFAULT.release(pageBuffer);
        }
        input.close();
    }

    private int readInto(byte[] buf, int off, int len) throws IOException {
        return pageBuffer == null ? readDirect(buf, off, len) : readBuffered(buf, off, len);
    }

    /**
     * Loops until exactly len bytes have arrived; a stream that ends early raises EOFException
     * rather than returning a partial count.
     */
    private int readDirect(byte[] buf, int off, int len) throws IOException {
        if (closed) {
            throw new IOException("Stream already closed");
        }

        int bytesRead = 0;
        while (bytesRead < len) {
            int bytesToReadCurrOp = input.read(buf, off + bytesRead, len - bytesRead);
            if (bytesToReadCurrOp < 0) {
                throw new EOFException();
            }

            bytesRead += bytesToReadCurrOp;
        }

        return bytesRead;
    }

    /**
     * Copies out of the page buffer and refills it once it is used up. position advances for every
     * byte copied, so getPosition agrees with what callers have consumed.
     */
    private int readBuffered(byte[] buf, int off, int len) throws IOException {
        if (closed) {
            throw new IOException("Stream already closed");
        }

        int bytesRead = 0;
        for (int remain = len; remain > 0; ) {
            if (pageLength == 0 || pageOffset >= pageLength) {
                fillPage();
            }

            final int bytesToReadCurrOp = Math.min(remain, pageLength - pageOffset);
            System.arraycopy(pageBuffer, pageOffset, buf, off + bytesRead, bytesToReadCurrOp);

            bytesRead += bytesToReadCurrOp;
            remain -= bytesToReadCurrOp;
            pageOffset += bytesToReadCurrOp;
            position += bytesToReadCurrOp;
        }

        return bytesRead;
    }

    /**
     * One read may fill only part of the buffer; pageLength records how many bytes are valid.
     */
    public void fillPage() throws IOException {
        if (closed) {
            throw new IOException("Stream already closed");
        }

        final int bytesRead = input.read(pageBuffer);
        if (bytesRead == -1) {
            throw new EOFException();
        }

        pageLength = bytesRead;
        pageOffset = 0;
    }

    /**
     * The position is taken after both marker ints have been read, so the page length counts only
     * the bytes that follow the marker.
     */
    private long readPageMarker() throws IOException {
        final int pgMarker = readMarker();
        if (pgMarker != 0x02) {
            throw new IOException("Invalid page marker: " + Integer.toHexString(pgMarker));
        }

        final int pgLen = readMarker();
        return getPosition() + pgLen;
    }

    /**
     * Example: at position 100 with nextMarker 102, a 4-byte read first takes 2 bytes. The
     * recursive call then finds position 102, reads the 8 marker bytes and sets nextMarker to 110
     * plus the page length, and finally reads the other 2 bytes.
     */
    private int readBounded(byte[] buf, int off, int len) throws IOException {
        if (getPosition() == nextMarker) {
            nextMarker = readPageMarker();
        }

        if (nextMarker >= getPosition() + len) {
            return readInto(buf, off, len);
        }

        int bytesRead1 = readBounded(buf, off, (int)(nextMarker - getPosition()));
        int bytesRead2 = readBounded(buf, off + bytesRead1, len - bytesRead1);

        return bytesRead1 + bytesRead2;
    }

    private long getPosition() {
        return pageBuffer != null ? position : input.getCount();
    }

    /**
     * Goes through readInto rather than readBounded, so marker bytes are not checked against page
     * boundaries.
     */
    private int readMarker() throws IOException {
        readInto(buffer, 0, 4);
        return context.wrapBuffer(buffer).getInt();
    }

    @Override
    public int readInt() throws IOException {
        readBounded(buffer, 0, 4);
        return context.wrapBuffer(buffer).getInt();
    }

    public byte readByte() throws IOException {
        readBounded(buffer, 0, 1);
        return buffer[0];
    }

    @Override
    public boolean readBoolean() throws IOException {
        // Consumes two bytes; only the exact value 1 counts as true.
        readBounded(buffer, 0, 2);
        return context.wrapBuffer(buffer).getShort() == 1;
    }

    @Override
    public short readShort() throws IOException {
        readBounded(buffer, 0, 2);
        return context.wrapBuffer(buffer).getShort();
    }

    @Override
    public float readFloat() throws IOException {
        readBounded(buffer, 0, 4);
        return context.wrapBuffer(buffer).getFloat();
    }

    @Override
    public long readLong() throws IOException {
        readBounded(buffer, 0, 8);
        return context.wrapBuffer(buffer).getLong();
    }

    @Override
    public double readDouble() throws IOException {
        readBounded(buffer, 0, 8);
        return context.wrapBuffer(buffer).getDouble();
    }

    @Override
    public int read(byte[] buf, int off, int len) throws IOException {
        return readBounded(buf, off, len);
    }

    @Override
    public String readString() throws IOException {
        // The length includes two final bytes that are read but not decoded; with UTF-16LE, a
        // length of 10 gives four characters.
        final int lenInBytes = readInt();
        final byte[] data = readSized(lenInBytes);

        return context.decodeString(data, 0, lenInBytes - 2);
    }

    // Reads len bytes, growing the array only as the data actually arrives
    private byte[] readSized(int len) throws IOException {
        if (len < 0) {
            throw new IOException("Un-expected data size: " + len);
        }

        // The array starts at no more than 64 KiB and doubles only after each chunk is filled,
        // capped at len. Example: len 200000 grows 65536, 131072, 200000. A length of zero returns
        // an empty array.
        byte[] data = new byte[Math.min(len, 64 * 1024)];
        int total = 0;
        while (total < len) {
            if (total == data.length) {
                data = Arrays.copyOf(data, (int) Math.min((long) len, (long) data.length * 2));
            }
            total += read(data, total, data.length - total);
        }

        return data;
    }

    //undefined
    @Override
    public byte[] readBinary() throws IOException { throw new IOException("'String8' value type is not defined"); }

    /**
     * Collects two-byte units until a pair of zero bytes; that pair is consumed but not kept, so a
     * zero first unit gives an empty string.
     */
    public String readWideString() throws IOException {
        final ValueWriter value = new ValueWriter(context);
        int bytesRead = -1;
        do {
            bytesRead = readBounded(buffer, 0, 2);
            if (bytesRead != 2) {
                throw new IOException("Un-expected len for wstring");
            }

            if (buffer[0] != 0 || buffer[1] != 0) {
                value.write(buffer, 0, bytesRead);
            }
            else {
                break;
            }
        }
        while (true);

        return context.decodeString(value.getBuffer(), 0, value.getLength());
    }

    @Override
    public String readString8() throws IOException {
        // Reads 16 bytes into the shared buffer and returns them as GUID text through decodeGuid.
        read(buffer, 0, 16);
        return context.decodeGuid(buffer);
    }

    //undefined
    @Override
    public byte[] readFixedBytes() throws IOException { throw new IOException("'Restriction' value type is not defined"); }

    @Override
    public byte[] readBlob() throws IOException {
        // Each record's short length counts its own two bytes, so eleLen 6 carries 4 data bytes.
        // The returned array holds the pair count followed by each record's length and data,
        // trimmed to the written length.
        final short pairCnt = readShort();
        final ValueWriter writer = new ValueWriter(context);
        writer.writeShort(pairCnt);

        for (int i = 0; i < pairCnt; i++) {
            final short recordCnt = readShort();

            for (int j = 0; j < recordCnt; j++) {
                final short eleLen = readShort();
                // Lengths of 0 or 1 fail this check, and so does any negative short.
                if (eleLen < 2) {
                    throw new IOException("Un-expected data size");
                }

                //Read actual data
                final byte[] data = new byte[eleLen - 2];  //Exclude the size is included
                if (read(data, 0, data.length) < 0) {
                    throw new IOException("Un-expected data size");
                }

                writer.writeShort(eleLen);
                writer.writeBytes(data);
            }
        }

        return Arrays.copyOf(writer.getBuffer(), writer.getLength());
    }

    @Override
    public byte[] readOctets() throws IOException {
        final int lenInBytes = readInt();
        return readSized(lenInBytes);
    }

    //undefined
    @Override
    public byte[] readVariableBytes() throws IOException { throw new IOException("'Unspecified' value type is not defined"); }

    @Override
    public byte[] readRest() {
        return new byte[0];
    }

    //undefined
    @Override
    public byte[] readAllBytes() throws IOException { throw new IOException("'Object' value type is not defined"); }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
