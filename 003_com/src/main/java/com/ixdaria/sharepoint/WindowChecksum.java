/*
 * Keeps a weak rolling checksum of two running sums over the last windowSize bytes fed in. The
 * bytes are stored in a circular buffer so the oldest one can be subtracted as a new one arrives.
 * Both update methods first fill the window by plain accumulation and then roll it, and
 * getChecksum packs the two sums into one long.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.ani.util.UtilException;

/**
 * Weak rolling checksum over a sliding window.
 *
 */
public class WindowChecksum implements  DeltaConstants, RollingChecksum
{
    /**
     * Used as an index mask, so windowSize must be a power of two; windowShift is its log2 and
     * turns a multiply by windowSize into a shift.
     */
    private final int windowMask;
    private final int windowShift;
    
    // checksum info
    private byte[] window;
    /**
     * Absolute byte positions, not slots; windowEnd starts at -1 so the first byte lands in slot
     * 0, and windowEnd - windowStart + 1 is the number of bytes held.
     */
    private int windowStart, windowEnd;
    private int sumA, sumB;
    
    public WindowChecksum(int windowSize)
    {
        this.window = new byte[windowSize];
        this.windowMask = this.window.length - 1;
        try {
			this.windowShift = LongByteConverter.log2(windowSize, false);
		} catch (UtilException e) {
			throw new RuntimeException(e);
		}
        reset();
    }

    @Override
    public final long getChecksum()
    {
		long a = (long)this.sumA << 16;
		long b = (long)this.sumB << 16;
		// Bit layout from high to low: upper 16 bits of sumB, upper 16 of sumA, lower 16 of sumB,
		// lower 16 of sumA.
		return ((b << 16) & 0xFFFF000000000000L) | (a & 0x0000FFFF00000000L) | (b & 0x00000000FFFF0000L) | (this.sumA & 0x000000000000FFFFL);
    }
    
    @Override
    public final void reset()
    {
        this.windowStart = this.sumB = this.sumA = 0;
        this.windowEnd = -1;
    }

    @Override
    public final void update(byte b)
    {
        // True while fewer than windowSize bytes are held; once full, the oldest byte leaves sumA
        // and its weight, old times windowSize, leaves sumB, so with windowSize 4 dropping a 3
        // subtracts 12.
        if ((this.windowEnd-this.windowStart) < this.windowMask)
        {
            this.sumA += b;
            this.sumB += this.sumA;
        }
        else
        {
        	int offset = this.windowStart & this.windowMask;
            this.sumA += b - this.window[offset];
            this.sumB += this.sumA - (this.window[offset] << this.windowShift);
            this.windowStart++;
        }
    	this.windowEnd++;
    	// When the window is full this is the slot just evicted, since windowEnd has caught up
    	// with windowStart modulo windowSize.
    	int offset = this.windowEnd & this.windowMask;
        this.window[offset] = b;
    }

    @Override
    public final void update(byte[] bb, int off, int len)
    {
    	// loop buffer
    	int xz = off + len;
        
    	if ((this.windowEnd - this.windowStart) < this.windowMask) 
    	{
    		int x = off;
    		// Bytes past the array end are ignored even if off + len reaches beyond it.
    		while (x < xz && x < bb.length)
        	{
        		if ((this.windowEnd - this.windowStart) >= this.windowMask)
        		{
            		// window is full, continue with the rolling part
            		update(bb, x, (xz - x)); 
                	break;
        		}
        		       		
        		this.sumA += bb[x];
                this.sumB += this.sumA;
        		this.windowEnd++;
        		int offset = this.windowEnd & this.windowMask;
        		this.window[offset] = bb[x];
	            
	            x++;
        	}
    	}
        else
        {
    		int x = off;
        	while (x < xz && x < bb.length)
        	{
        		// window move with new entry
            	int offset = this.windowStart & this.windowMask;
                this.sumA += bb[x] - this.window[offset];
                this.sumB += this.sumA - (this.window[offset] << this.windowShift);
                this.windowStart++;
                this.windowEnd++;
            	offset = this.windowEnd& this.windowMask;
                this.window[offset] = bb[x];
	            
	            x++;
        	}
        }
    }
    
    @Override
    public final boolean equals(Object o)
    {
        // Compares only the two sums, not window contents or positions.
        return ((WindowChecksum)o).sumA == this.sumA  && ((WindowChecksum)o).sumB == this.sumB;
    }
}
