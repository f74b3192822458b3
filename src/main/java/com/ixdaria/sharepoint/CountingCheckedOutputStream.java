package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.CheckedOutputStream;
import java.util.zip.Checksum;

/**
 * Adds a running byte count to CheckedOutputStream, so one pass yields both the checksum and the
 * total length written.
 */
public class CountingCheckedOutputStream extends CheckedOutputStream {
    private long byteCount = 0;

    public CountingCheckedOutputStream(OutputStream out, Checksum cksum)
    {
    	super(out, cksum);
    }

    /**
     * Writes a byte to the output stream.
     *
     * @param b The byte to be written.
     * @exception IOException Thrown if an I/O error occurs.
     */
    @Override
	public void write(int b) throws IOException
    {
    	super.write(b);
        byteCount += 1;
    }

    /**
     * Writes an array of bytes to the output stream.
     *
     * @param bb The array of bytes to be written.
     * @param off The start offset of the byte data.
     * @param len The length of the byte data.
     * @exception IOException Thrown if an I/O error occurs.
     */
    @Override
	public void write(byte[] bb, int off, int len) throws IOException
    {
    	super.write(bb, off, len);
        // The count is added only after super.write returns, so a write that throws leaves it
        // unchanged.
        byteCount += len;
    }

    /**
     * Returns the byte count written to this output stream
     *
     * @return Bytes written
     */
    public long getByteCount()
    {
        return byteCount;
    }
}
