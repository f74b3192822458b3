package com.ixdaria.afc.delta;

import com.ixdaria.afc.adt.BinaryEntry;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Comparator;

/**
 * A checksum that carries only a digest and its type; its key is fixed at -1.
 */
public class DigestChecksum extends Checksum2
{
    public byte[] digest = null;

    public DigestChecksum()
    {
        this(new DeltaConstants.ChunkChecksum(new byte[16], DeltaConstants.ChunkChecksum.ChecksumTypes.MD5), 0, 0); // the zeroed MD5 digest Checksum2() starts with
    }

    public DigestChecksum(DeltaConstants.ChunkChecksum chunkChecksum, long offset, int sizeShift)
    {
        super(chunkChecksum.getValue(), offset, sizeShift);
        // Takes the digest's own type, replacing the MD5 default set by Checksum2.
        type = chunkChecksum.getType();
    }
    
    /**
     * The chunk's length: cbs.DeltaFileGenerator builds each chunk's DigestChecksum with the chunk
     * size in the sizeShift slot (which ChecksumList also reads as the block size) and reads it
     * back under this name.
     */
    public int getLength()
    {
        return getSizeShift();
    }

    public DigestChecksum createEmpty()
    {
        return new DigestChecksum();
    }

    @Override
    public final long getKey()
    {
        return -1;
    }

    /**
     * The key stays -1, so readFrom drops the stored key and writeTo writes -1.
     */
    @Override
    public final void setKey(long key)
    {
        // Do Nothing
    }

    @Override
    public void write(DataOutputStream dos) throws IOException
    {
        // Writes only the digest bytes, with no key, offset or sizeShift. A null stream is
        // ignored.
        if (dos != null)
        {
            dos.write(getDigest());
        }
    }

    @Override
    public Comparator<Checksum2> getComparator()
    {
        // This checksum holds no key, so the key-based comparator does not apply
        return null;
    }

    @Override
    public BinaryEntry newInstance()
    {
        return createEmpty();
    }
}
