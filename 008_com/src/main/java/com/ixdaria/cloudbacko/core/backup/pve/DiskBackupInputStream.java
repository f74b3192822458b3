/*
 * InputStream view over a seekable disk source that also exposes the disk's data map and change
 * token for delta processing. Reads, seeks and the file pointer pass straight to the source, while
 * the reported file size comes from the data map's total disk size. Closing it closes the source
 * and then releases the owning DiskSession, if there is one, even when closing the source throws.
 */
package com.ixdaria.cloudbacko.core.backup.pve;

import com.ixdaria.afc.delta.DiskDataMap;
import com.ixdaria.afc.io.SeekableInput;
import com.ixdaria.backup.cmd.DeltaSource;

import java.io.IOException;
import java.io.InputStream;

public class DiskBackupInputStream extends InputStream implements SeekableInput, DeltaSource
{
    private final DiskSession session;
    private final SeekableInput source;
    private final String diskName;
    private final ChangeToken reference;
    private final DiskDataMap diskLayout;

    public DiskBackupInputStream(DiskSession session, SeekableInput source, String diskName, ChangeToken reference, DiskDataMap diskLayout)
    {
        this.session = session;
        this.source = source;
        this.diskName = diskName;
        // A null reference is replaced by a DummyToken, so getReference never returns null.
        this.reference = (reference != null) ? reference : new DummyToken("");
        this.diskLayout = diskLayout;
    }

    @Override
    public void close()
    {
        try
        {
            source.close();
        }
        finally
        {
            if (session != null)
                session.release();
        }
    }

    @Override
    public long getFileSize()
    {
        return (diskLayout.getTotalDiskSize());
    }

    @Override
    public void seek(long pos)
    {
        source.seek(pos);
    }

    @Override
    public long getFilePointer() throws IOException
    {
        return source.getFilePointer();
    }

    @Override
    public int read() throws IOException
    {
        byte[] b = new byte[1];
        // A single-byte read goes through the array form. Masking with 0xFF maps byte -1 to 255,
        // so only end of stream yields -1.
        if (read(b, 0, 1) >= 0)
            return ((int) b[0] & 0xFF);
        return (-1);
    }

    @Override
    public int read(byte[] b) throws IOException
    {
        return source.read(b);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException
    {
        return source.read(b, off, len);
    }

    @Override
    public boolean hasDeltaInfo()
    {
        // Delta info is reported for every reference except an IncrementalToken, including the
        // default DummyToken.
        return (! (reference instanceof IncrementalToken));
    }

    @Override
    public DiskDataMap getDeltaInfo()
    {
        return (diskLayout);
    }

    public ChangeToken getReference()
    {
        return (reference);
    }
}
