package com.ixdaria.sharepoint;

/**
 * Implements a {@link BufferVar} object reader from a read-only byte array.
 */
public class ByteArrayStreamReader extends BufferVar {

    /** The context used to decode the stream contents. */
    private LittleEndianContext source;
    /** The buffer containing the serialized elements. */
    private ByteArraySource buffer;

    /**
     * Creates a reader over the given bytes.
     * 
     * @param source The context used to decode the stream contents.
     * @param item   The buffer containing the serialized elements.
     */
    public ByteArrayStreamReader(LittleEndianContext source, byte[] item) {

        // Kept so getContext returns the same context the buffer decodes with.
        this.source = source;

        // The given array is wrapped, and reads consume it from the start.
        this.buffer = new ByteArraySource(source, item);

    }

    @Override
    public int read(byte[] _buffer, int offset, int count) {

        // Forwards unchanged, including -1 once the array is exhausted.
        return this.buffer.read(_buffer, offset, count);

    }

    @Override
    public PstContext getContext() {

        return source;

    }

}
