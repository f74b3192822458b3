/*
 * Holds what is needed to check new data against an IFDv2 checksum list: the list's block size, a
 * shift value and mask derived from it, whether its pairs are 64-bit, and a double-ended queue of
 * pairs. Pairs are added at the tail with addPair or addChunk, taken from the head with pollPair,
 * and one can be pushed back with returnPair so the next chunk sees it first. computeMd5 reuses
 * one digest instance under the object lock.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.delta.Checksum2;
import com.ixdaria.afc.delta.Checksum32;
import com.ixdaria.afc.delta.Checksum64;
import com.ixdaria.afc.delta.ChecksumList;
import com.ixdaria.afc.delta.DeltaException;
import com.ixdaria.afc.util.BitUtil;
import com.ixdaria.ani.util.UtilException;

import java.util.concurrent.ConcurrentLinkedDeque;

import lombok.SneakyThrows;

import org.bouncycastle.crypto.digests.MD5Digest;

public class ChecksumMigrator
{
    /**
     * IFDv2 checksum generation block size <br>
     * Refer to {@link ChecksumList#getBlockSize()}
     */
    private int blockSize;
    private int chunkSize;
    private int blockMask;
    private boolean fixedChunks;
    
    private MD5Digest md5;

    private ConcurrentLinkedDeque<Checksum2> pairQueue;

    /**
     * Constructor
     * 
     * @param v2Pairs v2 checksum list
     * @throws DeltaException if the v2 block size is invalid
     */
    @SneakyThrows
    public ChecksumMigrator(ChecksumList v2Pairs)
    {
        blockSize = v2Pairs.getBlockSize();
        try
        {
            // chunkSize is used by callers as a shift count that turns a byte offset into a block
            // index. A block size the utility rejects is rethrown as a DeltaException, which
            // SneakyThrows lets escape the constructor without a throws clause.
            chunkSize = BitUtil.getBitSize(blockSize, false);
        }
        catch (UtilException ex)
        {
            throw new DeltaException("Fail to migrate data with invalid v2 block size " + blockSize +
                                   ". Error=" + ex.getMessage(), ex);
        }
        // For a power-of-two block size such as 4096 the mask is 4095, so offset & mask gives the
        // offset within its block.
        blockMask = blockSize - 1;
        // Only the first pair's exact class is checked; addChunk then builds every new pair with
        // that same type.
        fixedChunks = v2Pairs.getFirst().getClass().equals(Checksum64.class);

        md5 = new MD5Digest();

        pairQueue = new ConcurrentLinkedDeque<>();
    }

    public int getBlockSize()
    {
        return blockSize;
    }

    public int getChunkSize()
    {
        return chunkSize;
    }

    public int getBlockMask()
    {
        return blockMask;
    }

    public boolean isFixedChunks()
    {
        return fixedChunks;
    }

    /**
     * Add a IFDv2 checksum pair into the queue
     *
     * @param pair IFDv2 checksum pair
     */
    public boolean addPair(Checksum2 pair)
    {
        return pairQueue.offerLast(pair);
    }
    
    public boolean addChunk(byte[] data, long offset, int size)
    {
        return addPair(fixedChunks ? new Checksum64(-1L, data, offset, size) : new Checksum32(-1, data, offset, size));
    }

    public Checksum2 pollPair()
    {
        return pairQueue.pollFirst();
    }
    
    public boolean returnPair(Checksum2 pair)
    {
        // Puts the pair back at the head, so the next pollPair returns it ahead of anything queued
        // later. It is used when a chunk ends inside a block, so the next chunk covering that
        // block reads the same pair.
        return pairQueue.offerFirst(pair);
    }
    
    public int getDigestSize()
    {
        return md5.getDigestSize();
    }

    /**
     * Synchronized because all callers share one MD5Digest. reset drops any earlier partial input,
     * and doFinal writes getDigestSize() bytes into md5Digest starting at index 0.
     */
    public synchronized void computeMd5(byte[] md5Digest, byte[] data, int offset, int length)
    {
        md5.reset();
        md5.update(data, offset, length);
        md5.doFinal(md5Digest, 0);
    }
}
