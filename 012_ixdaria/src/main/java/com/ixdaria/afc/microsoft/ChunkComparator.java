/*
 * Orders ByteRange objects by ascending offset. The raw compare casts without checks, so any other
 * argument type throws ClassCastException.
 */
package com.ixdaria.afc.microsoft;

import java.util.Comparator;

final class ChunkComparator implements Comparator
{
    // sort by offset value
    public int compareChunks( ByteRange o1, ByteRange o2 )
    {
        if (o1.getOffset() < o2.getOffset())
        {
            return -1;
        }
        else if (o1.getOffset() > o2.getOffset())
        {
            return 1;
        }
        else
        {
            // Ranges that start at the same offset tie, whatever their lengths.
            return 0;
        }
    }

	@Override
	public int compare(Object arg0, Object arg1) 
	{		
    	
		ByteRange o1 = (ByteRange) arg0;
		ByteRange o2 = (ByteRange) arg1;
		
		return compareChunks(o1, o2);
	}
}
