package com.ixdaria.sharepoint;

import java.io.DataOutputStream;
import java.io.OutputStream;
import java.util.zip.CRC32;

/**
 * A data output stream that also maintains a CRC32 checksum and a count of the data being written.
 */
public class ChecksumDataOutputStream extends DataOutputStream
{
    /**
     * Creates a new data output stream to write data to the specified underlying output stream with checksum. The counter
     * written field is set to zero.
     * 
     * @param out
     *            the underlying output stream, to be saved for later use.
     * @see java.io.FilterOutputStream#out
     */
    public ChecksumDataOutputStream(OutputStream out)
    {
        // DataOutputStream writes into the counting stream, which updates the CRC32 and the count
        // before passing bytes on to out.
        super(new CountingCheckedOutputStream(out, new CRC32()));
    }

    /**
     * Returns the byte count written
     * 
     * @return Bytes written
     */
    public long getByteCount()
    {
        // The cast holds because the constructor always installs a CountingCheckedOutputStream.
        // The count is a long, unlike the int from size().
        return ((CountingCheckedOutputStream) out).getByteCount();
    }
}
