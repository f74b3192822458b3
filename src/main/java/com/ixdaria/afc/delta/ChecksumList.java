/*
 * Reads checksum entries from a stream and records the size shift of the first entry added in the
 * loop and the smallest shift seen. readChecksums first reads one 32-bit-keyed entry. If it equals
 * the MIN_CHECKSUM marker, the remaining entries are read with 64-bit keys; otherwise that entry
 * is kept, the empty-entry template becomes Checksum32, and reading continues with 32-bit keys
 * until end of stream.
 */
package com.ixdaria.afc.delta;

import com.ixdaria.afc.adt.EntryList;
import lombok.SneakyThrows;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.InputStream;

public class ChecksumList extends EntryList<Checksum2>
{
    /**
     * Stays -1 until the read loop stores its first entry's size shift.
     */
    protected int firstKey = -1;
    /**
     * The smallest size shift seen; -1 means none has been seen yet.
     */
    protected int minKey = -1;
    
    public ChecksumList()
    {
        super(new Checksum64(), 15);
    }
    
    ChecksumList(Checksum2 emptyEntry, int compressCountThreshold)
    {
        super(emptyEntry, compressCountThreshold);
    }
    
    public final int getFirstKey()
    {
        return firstKey;
    }

    /**
     * The block size the checksums were made with: the size of the first block (the last one of a
     * file may be shorter); -1 while the list is empty.
     */
    public int getBlockSize()
    {
        return firstKey;
    }
    
    @SneakyThrows
    public void readChecksums(InputStream is)
    {
        DataInputStream dis = new DataInputStream(is);
        boolean longKey = false;
        try
        {
            Checksum2 c32 = Checksum32.readEntry(dis);
            
            // equals compares key and digest, so the marker is recognised by its key of 0 and its
            // all -128 digest.
            if (Checksum2.MIN_CHECKSUM.equals(c32))
            {
                longKey = true;
            }
            else 
            {
                // The key is in 32 bit form
                setEmptyEntry(new Checksum32());
                add(c32);
            }
            
            Checksum2 checksum = null;
            // The loop ends only when EOFException is thrown; any other IOException propagates
            // unchecked through SneakyThrows.
            while (true)
            {
                if (longKey)
                {
                    checksum = Checksum64.readEntry(dis);
                }
                else
                {
                    checksum = Checksum32.readEntry(dis);
                }
                add(checksum);
                int sizeShift = checksum.getSizeShift();
                if (firstKey < 0)
                {
                    firstKey = sizeShift;
                }
                if (sizeShift < minKey || minKey == -1 )
                {
                    minKey = sizeShift;
                }
            }
        } 
        catch (EOFException e)
        {
            // Done
            return;
        }
        finally
        {
            // Closing the DataInputStream also closes the caller's InputStream.
            dis.close();
        }
    }

}
