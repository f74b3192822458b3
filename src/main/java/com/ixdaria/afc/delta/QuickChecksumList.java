/*
 * Checksum list filled in memory with DigestChecksum entries. Stream reading is refused, and
 * addEntry records the first entry's size shift and the smallest one, as ChecksumList does while
 * reading.
 */
package com.ixdaria.afc.delta;

import com.ixdaria.afc.adt.BinaryEntry;

import java.io.InputStream;

public class QuickChecksumList extends ChecksumList
{
    public QuickChecksumList()
    {
        super(new DigestChecksum(), 15);
    }
    
    @Override
    public void readChecksums(InputStream is)
    {
        throw new RuntimeException("[ChecksumList.Quick.read()] unsupported method");
    }
    
    @Override
    public boolean addEntry(BinaryEntry entry)
    {
        // The size-shift bookkeeping below runs whatever flag super.addEntry returns.
        boolean newAdd = super.addEntry(entry);
        
        if (entry instanceof Checksum2)
        {
            int sizeShift = ((Checksum2) entry).getSizeShift();

            if (firstKey < 0)
            {
                firstKey = sizeShift;
            }
            if (sizeShift < minKey || minKey == -1 )
            {
                minKey = sizeShift;
            }
        }
        
        return newAdd;
    }

}
