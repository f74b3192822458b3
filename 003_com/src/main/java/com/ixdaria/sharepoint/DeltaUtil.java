package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.RandomAccessFileInput;
import com.ixdaria.afc.io.Xxh3DigestInputStream;
import com.ixdaria.afc.util.Xxh3Digest;

import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

/**
 * Utility routines and filter hooks for generating and verifying delta files.
 */
public abstract class DeltaUtil
{
    /**
     * Read once when the class loads, so later changes to the property have no effect. Only "true"
     * in any case turns it on.
     */
    public static final boolean DISABLE_CHECKSUM = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.delta.ifdv3.DeltaUtil.disableChecksum"));
    
    // Constants
    
    protected static int chunkSize = 65536;
    
    protected static byte zeroByte = 0;
    
    protected static final byte zeroBytes[] = {zeroByte, zeroByte,
                                               zeroByte, zeroByte,
                                               zeroByte, zeroByte,
                                               zeroByte, zeroByte};
    
    // Known checksums of the zero chunks in default size
    
    /** Checksum of a 8M Chunk whose data is all zero. */
    public static final ChunkChecksum ZERO_8M;
    
    /** Checksum of a 4M Chunk whose data is all zero. */
    public static final ChunkChecksum ZERO_4M;
    
    /** Checksum of a 2M Chunk whose data is all zero. */
    public static final ChunkChecksum ZERO_2M;
    
    /** Checksum of a 1M Chunk whose data is all zero. */
    public static final ChunkChecksum ZERO_1M;
    
    /** Checksum of a 512K Chunk whose data is all zero. */
    public static final ChunkChecksum ZERO_512K;
    
    /** Checksum of a 256K Chunk whose data is all zero. */
    public static final ChunkChecksum ZERO_256K;
    
    /** Checksum of a 128K Chunk whose data is all zero. */
    public static final ChunkChecksum ZERO_128K;
    
    /** Checksum of a 64K Chunk whose data is all zero. */
    public static final ChunkChecksum ZERO_64K;
    
    /**
     * Allocates 8 MiB once; each smaller constant uses a prefix of the same all-zero array. Uses
     * DeltaFileGenerator.checksumType as it is when this class loads; later changes are not
     * reflected.
     */
    static
    {
        byte[] datazero = new byte[1024 * 1024 * 8];
        Arrays.fill(datazero, zeroByte);
        ZERO_8M = ChunkChecksum.compute(datazero, 0, 1024 * 1024 * 8, DeltaFileGenerator.checksumType);
        ZERO_4M = ChunkChecksum.compute(datazero, 0, 1024 * 1024 * 4, DeltaFileGenerator.checksumType);
        ZERO_2M = ChunkChecksum.compute(datazero, 0, 1024 * 1024 * 2, DeltaFileGenerator.checksumType);
        ZERO_1M = ChunkChecksum.compute(datazero, 0, 1024 * 1024 * 1, DeltaFileGenerator.checksumType);
        ZERO_512K = ChunkChecksum.compute(datazero, 0, 512 * 1024, DeltaFileGenerator.checksumType);
        ZERO_256K = ChunkChecksum.compute(datazero, 0, 256 * 1024, DeltaFileGenerator.checksumType);
        ZERO_128K = ChunkChecksum.compute(datazero, 0, 128 * 1024, DeltaFileGenerator.checksumType);
        ZERO_64K = ChunkChecksum.compute(datazero, 0, 64 * 1024, DeltaFileGenerator.checksumType);
    }
    
    /**
     * Hook notified about a range of units; does nothing by default.
     */
    public void notifyRange(int count, int size, DeltaListenerList events)
    {
    }
    
    /**
     * Whether this filter accepts the current stage; false by default.
     */
    public boolean accepts(DeltaListenerList list)
    {
        // The default filter accepts no stage.
        return false;
    }
    
    /**
     * Finds a matching chunk for the data; none by default.
     */
    protected Chunk findChunk(byte[] data, int dataOffset, int dataLen, long dataOffsetInFile, boolean needRealign, boolean enableBloomFilter, DeltaListenerList eventHandler)
    {
        // null means no matching chunk.
        return null;
    }

    /**
     * Test if the current platform has this type of checksum supported.
     */
    public abstract boolean isSupported();
    
    /**
     * Check if this filter is allowed to be used.
     */
    public abstract boolean canUse(DeltaConfig config);
    
    /**
     * Check if this filter should not use /skip in current stage.
     * 
     * @return true to skip.
     */
    public abstract boolean shouldSkip(DeltaConfig config);
    
    protected abstract FullPairs createFullPairs(DeltaConfig config, InputStream updatedIn);

    /**
     * A hook to filter a unit.
     * <p>
     * Default return the same unit.
     * 
     * @param config
     * @param oUnit
     * @param coursor
     * @param data
     * @return The filtered unit
     */
    protected DeltaUnit filterUnit(DeltaConfig config, DeltaUnit oUnit, long coursor, byte[] data, DeltaListenerList events)
    {
        return oUnit;
    }
    
    /**
     * Get chunk checksum of data, computed with the type of the given checksum.
     * 
     * @param data
     *            Byte array containing the data to be calculated.
     * @param dataOffset
     *            Offset of data
     * @param dataLen
     *            Length of data
     * @param compareChksum
     *            The checksum whose type is used
     */
    public static ChunkChecksum getDataChecksum(byte[] data, int dataOffset, int dataLen, ChunkChecksum compareChksum)
    {
        // Only the type of compareChksum is used; its value is not compared here.
        if (compareChksum == null)
        {
            throw new IllegalArgumentException("[DeltaUtil.getDataChecksum] compareChksum cannot be null");
        }
        
        return ChunkChecksum.compute(data, dataOffset, dataLen, compareChksum.getType());
    }

    /**
     * Chunk checksum is equals other operation
     * 
     * @param dataCks
     *            Usually come from {@link #getDataChecksum(byte[], int, int, ChunkChecksum)}
     * @param compareChksum
     *            The checksum to compare with
     * @return true if both are valid and equal
     */
    public static boolean isChecksumMatch(ChunkChecksum dataCks, ChunkChecksum compareChksum)
    {
        if (compareChksum == null)
        {
            throw new IllegalArgumentException("[DeltaUtil.isChecksumMatch] compareChksum cannot be null");
        }
        if (dataCks == null)
        {
            throw new IllegalArgumentException("[DeltaUtil.isChecksumMatch] dataChecksum cannot be null");
        }

        // A match needs both checksums valid, so two equal invalid checksums still do not match.
        return dataCks.isValid() && compareChksum.isValid() && dataCks.equals(compareChksum);
    }

    /**
     * Chunk checksum is equals other operation
     * 
     * @param data
     *            Byte array containing the data to be calculated
     * @param dataOffset
     *            Offset of data
     * @param dataLen
     *            Length of data
     * @param compareChksum
     * @return chunk checksum is equals other operation
     */
    public static boolean isChecksumMatch(byte[] data, int dataOffset, int dataLen, ChunkChecksum compareChksum)
    {
        if (compareChksum == null)
        {
            throw new IllegalArgumentException("[DeltaUtil.isChecksumMatch] compareChksum cannot be null");
        }
        return isChecksumMatch(ChunkChecksum.compute(data,
                                                     dataOffset,
                                                     dataLen,
                                                     compareChksum.getType()),
                               compareChksum);
    }
    
    /**
     * The checksum covers only the bytes read through the returned stream.
     * NoSuchAlgorithmException can come only from the MD5 branch. A type not handled here throws
     * UnsupportedOperationException.
     */
    public static ChecksumInputStream getChecksumInputStream(InputStream underlyingIn, ChecksumType chksumType)
        throws NoSuchAlgorithmException
    {
        if (underlyingIn == null)
        {
            throw new IllegalArgumentException("[DeltaUtil.getChecksumInputStream] is cannot be null");
        }
        if (chksumType == null)
        {
            throw new IllegalArgumentException("[DeltaUtil.getChecksumInputStream] chksumType cannot be null");
        }
        
        ChecksumInputStream chkin = null;
        if (chksumType.isNone())
        {
            chkin = new NoChecksumInputStream(underlyingIn);
        }
        else if (ChecksumType.XXH3_64 == chksumType || ChecksumType.XXH3_128 == chksumType)
        {
            // The digest is 64-bit or 128-bit, chosen by the type.
            Xxh3Digest xxh3Digest = ChecksumType.XXH3_64 == chksumType ? Xxh3Digest.newXxh3Hash64() : Xxh3Digest.newXxh3Hash128();
            Xxh3DigestInputStream xxhIn = new Xxh3DigestInputStream(underlyingIn, xxh3Digest);
            chkin = new XxhChecksumInputStream(xxhIn, chksumType, xxhIn);
        }
        else if (ChecksumType.MD5 == chksumType)
        {
            DigestInputStream digestIn = new DigestInputStream(underlyingIn, MessageDigest.getInstance("MD5"));
            chkin = new DigestChecksumInputStream(digestIn, digestIn, chksumType);
        }
        else if (ChecksumType.CRC32 == chksumType)
        {
            CheckedInputStream checkedIn = new CheckedInputStream(underlyingIn, new CRC32());
            chkin = new CrcChecksumInputStream(checkedIn, checkedIn);
        }
        else
        {
            throw new UnsupportedOperationException("[ChunkChecksum.getVerifyInputStream] Unsupported type: " + chksumType);
        }
        return chkin;
    }
    
    /**
     * Compare a checksum with the cached checksum of a zero chunk of the given
     * size.
     * 
     * @param other
     *            The checksum need compare to.
     * @param chunkSize
     *            The block size of the cached checksum.
     * @return true if a cached checksum exists and equals
     */
    protected static boolean isKnownChecksum(ChunkChecksum other, int chunkSize)
    {
        // False when no zero checksum is known for this size.
        ChunkChecksum known = knownChecksum(chunkSize);
        if (known == null)
            return false;
        
        return known.equals(other);
    }
    
    /**
     * Get pre-calculated checksum of specified size, it is zero content.
     * 
     * @param chunkSize
     *            The block size of the cached checksum.
     * @return The found checksum, null if nothing is found.
     */
    protected static ChunkChecksum knownChecksum(int chunkSize)
    {
        // 8 MiB is answered from ZERO_8M; other sizes go through ChecksumCache, not the other
        // ZERO_ constants.
        if (8388608 == chunkSize) // 8M
            return ZERO_8M;
        
        ChecksumCache cache = ChecksumCache.forSize(chunkSize);
        if (cache != null)
            return cache.getZeroChecksum();
        
        return null;
    }
    
    /**
     * Check if the checksum match and throw exception if anything wrong.
     * 
     * @param dataChksum
     *            Cannot be null.
     * @param compareChksum
     *            Cannot be null
     * 
     * @throws ChecksumMismatchException
     *             if failed to match
     */
    public static void checkChecksumMatch(ChunkChecksum dataChksum, ChunkChecksum compareChksum)
        throws ChecksumMismatchException
    {
        if (dataChksum == null)
        {
            throw new IllegalArgumentException("[DeltaUtil.checkChecksumMatch] checksum cannot be null");
        }
        if (compareChksum == null)
        {
            throw new IllegalArgumentException("[DeltaUtil.checkChecksumMatch] cmpChecksum cannot be null");
        }
        
        // Validity is checked before equality, so an invalid checksum is reported as invalid, not
        // as a mismatch.
        if (!dataChksum.isValid())
        {
            throw new ChecksumMismatchException("Invalid checksum", dataChksum, compareChksum);
        }
        if (!compareChksum.isValid())
        {
            throw new ChecksumMismatchException("Invalid cmpChecksum", dataChksum, compareChksum);
        }
        if (!dataChksum.equals(compareChksum))
        {
            throw new ChecksumMismatchException("Checksum mismatch", dataChksum, compareChksum);
        }
    }
    
    /**
     * Check if the checksum matched or throw exception.
     * 
     * @param data
     *            Byte array containing the data to be calculated
     * @param dataOffset
     *            Offset of data
     * @param dataLength
     *            The valid data length
     * @param compareChksum
     *            Cannot be null
     * 
     * @throws ChecksumMismatchException
     *             if failed to match
     */
    public static void checkChecksumMatch(byte[] data, int dataOffset, int dataLength, ChunkChecksum compareChksum)
        throws ChecksumMismatchException
    {
        if (compareChksum == null)
        {
            throw new IllegalArgumentException("[DeltaUtil.checkChecksumMatch] cmpChecksum cannot be null");
        }
        
        checkChecksumMatch(ChunkChecksum.compute(data,
                                                 dataOffset,
                                                 dataLength,
                                                 compareChksum.getType()),
                           compareChksum);
    }

    /**
     * Verify a delta file is valid.
     * <p>
     * Only the format of delta file will be verified, no matching between delta
     * and original files.
     * 
     * @param deltaFile
     * 
     * @param listener
     *            A listener passed to the unit reader
     * 
     * @throws DeltaException
     *             If the delta file is invalid
     */
    public static void verifyDeltaFile(String deltaFile, Logger3 listener)
        throws DeltaException, IOException
    {
        final boolean versionOne = true;
        DeltaUnit unit;
        int count = 0;
        RandomAccessFileInput in = new RandomAccessFileInput(deltaFile, "r");
        try
        {
            unit = DeltaUnit.readWithTrace(in, versionOne, listener);
            ++count;
            // The first unit must have type 0.
            if (0 != unit.getType()) // OPEN_TYPE
            {
                throw new DeltaException("First delta unit is not OPEN_TYPE:" + unit);
            }
            
            // Types 1 and 2 may repeat; type 3 ends the file. Any other type leaves the loop and
            // fails.
            do
            {
                unit = DeltaUnit.readWithTrace(in, versionOne, listener);
                ++count;
                if (3 == unit.getType()) // CLOSE_TYPE
                {
                    // Make sure nothing else after CLOSE_TYPE
                    DeltaUnit next = null;
                    // A DeltaException here is taken as the end of the file. A unit read
                    // successfully after the close unit makes the file invalid; other exceptions
                    // propagate.
                    try
                    {
                        next = DeltaUnit.readWithTrace(in, versionOne, listener);
                        ++count;
                    }
                    catch (DeltaException ignored)
                    {
                    }
                    
                    if (next != null)
                    {
                        throw new DeltaException("Delta unit exists after CLOSE_TYPE:" + next);
                    }
                    
                    // Valid and touch end. Done!
                    return;
                }
            }
            while (1 == unit.getType() || 2 == unit.getType());
            
            throw new DeltaException("Unexpected delta unit after OPEN_TYPE:" + unit);
        }
        catch (DeltaException e)
        {
            // count is the number of units read successfully. The file pointer shows where reading
            // stopped.
            throw new DeltaException("Delta file \"" + deltaFile
                + "\" is invalid(pointer=" + in.getFilePointer()
                + "/" + in.length()
                + ",valid delta unit read=" + count
                + "). Reason=" + e.getMessage(), e);
        }
        finally
        {
            in.close();
        }
    }

    /**
     * Returns "null" for a null array, or "length<end" when the range runs past it; for example,
     * offset 4 and len 8 on 10 bytes give "10<12".
     */
    private static String hexOf(byte[] data, int offset, int len)
    {
        if (data == null)
        {
            return "null";
        }
        
        if (data.length < offset + len)
        {
            return data.length + "<" + (offset + len);
        }
        
        StringBuffer buf = new StringBuffer();
        for (int i = offset; i < offset + len; i++)
        {
            buf.append(String.format("%02X", data[i] & 0xFF));
        }
        return buf.toString();
    }
}
