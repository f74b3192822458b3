/*
 * Carries one chunk of bytes, or the error that prevented reading it.
 */
package com.ixdaria.afc.cloud;

public class ByteChunkResult {

    private byte[] data;

    private int length;

    private Throwable error = null;

    public ByteChunkResult(byte[] bytes, int length) {
        if (bytes != null) {
            this.data = new byte[length];
            // Copies only the first length bytes, so later writes to the caller's buffer do not
            // show here. A length greater than bytes.length throws IndexOutOfBoundsException.
            System.arraycopy(bytes, 0, this.data, 0, length);
        }
        this.length = length;
    }

    public ByteChunkResult(Throwable error) {
        // The error form leaves data null and length 0.
        this(null, 0);
        this.error = error;
    }

    public byte[] getData() {
        return data;
    }

    public int getLength() {
        return length;
    }

    public Throwable getError() {
        return error;
    }
}
