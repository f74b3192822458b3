/*
 * Presents a byte array, held in a ByteArrayReader, as a PropertyInputStream whose read position
 * starts at 0.
 */
package com.ixdaria.cbs;

public class ByteBufferInputStream extends PropertyInputStream {
    private PropertyContext propertyContext;
    private ByteArrayReader reader;
    private int position;

    public ByteBufferInputStream(final PropertyContext context, final byte[] buff) {
        this(context, new ByteArrayReader(buff));
    }

    public ByteBufferInputStream(final PropertyContext context, final ByteArrayReader reader) {
        this.propertyContext = context;
        this.reader = reader;
    }

    /**
     * Copies at most len bytes from the position and advances it. With 10 bytes, position 8 and
     * len 5 it copies 2, and the next call returns -1.
     */
    @Override
    public int read(final byte[] buff, final int offset, final int len) {
        if (this.position >= this.reader.getLength()) {
            return -1;
        }
        int count = Math.min(this.reader.getLength() - this.position, len);
        System.arraycopy(this.reader.getBytes(), this.position, buff, offset, count);
        this.position += count;
        return count;
    }

    @Override
    public byte[] readBytes() {
        return this.reader.getBytes();
    }

    public int size() {
        return this.reader.getLength();
    }
}
