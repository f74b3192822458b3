/*
 * Declares the abstract read operations that decoders use to pull primitives, strings and byte
 * runs from binary input. Every method except getBuffer may throw IOException, so callers must
 * pass read failures on.
 */
package com.ixdaria.cbs;

import java.io.IOException;

public abstract class BinaryReader
{
    public abstract int readInt() throws IOException;

    public abstract boolean readBoolean() throws IOException;

    public abstract short readShort() throws IOException;
    
    public abstract float readFloat() throws IOException;

    public abstract long readLong() throws IOException;

    public abstract double readDouble() throws IOException;

    /**
     * Fills buf from offset with up to len bytes and returns an int. LimitedByteSource treats a
     * positive result as a byte count and passes any other value through to its own caller.
     */
    public abstract int read(byte[] buf, int offset, int len) throws IOException;
    
    public abstract String readString() throws IOException;

    public abstract byte[] readBlob() throws IOException;

    public abstract String readUnicodeString() throws IOException;

    public abstract byte[] readPrefixedBytes() throws IOException;

    public abstract byte[] readFixedBytes() throws IOException;

    public abstract byte[] readVariableBytes() throws IOException;

    public abstract byte[] readAllBytes() throws IOException;

    public abstract byte[] getBuffer();

    public abstract byte[] readTail() throws IOException;
}
