/*
 * Keeps a plain sum and a position-weighted sum over the last window-length bytes, fed one byte or
 * a range at a time, and packs both into one long through value(). Bytes enter as signed Java
 * bytes. Once the window is full, each new byte displaces the oldest, whose share is subtracted
 * from both sums. The constructor calls reset(), which sets windowEnd to -1 so that the window
 * reads as empty.
 */
package com.ixdaria.cbs;

/**
 * <p>Title: RollingChecksum.java</p>
 * <p>Description: Variant of the Adler-32 checksum algorithm.</p>
 */
public class RollingChecksum implements RollingHash, DeltaConstants {
	
	/**
	 * Ring index mask; masking matches modulo only when the window length is a power of two.
	 */
	private final int	windowMask;
	
	private byte[] 	window;

	private long	windowStart;

	private long	windowEnd;

	private long	sum;

	private long	weightedSum;

	public RollingChecksum(final int sizeIn) {
		super();
		window = new byte[sizeIn];
		windowMask = window.length - 1;
		reset();
	}

	/**
	* Compute the hash values using the contents of the current byte[] window.
     	*/
	public final long	value() {

		// Packs weightedSum's upper 16 bits, sum's upper 16, weightedSum's lower 16, then sum's
		// lower 16; e.g. sum=0x12345, weightedSum=0x6789A gives 0x00060001789A2345.
		long result4 = ~0xFFFFFFFFFFFFL & ((weightedSum << 16) << 16);
		long result3 = 0xFFFF00000000L & (sum << 16);
	    long result2 = 0xFFFF0000L & (weightedSum << 16);
	    long result1 = 0xFFFFL & sum;
	    long value = result4 | result3 | result2 | result1;
		return value;
	}

	public final void	reset() {
		windowStart	= 0;
		weightedSum	= 0;
		sum			= 0;
		windowEnd	= -1;
	}

    public final void	update(final byte b) {
		// Fill phase: with windowEnd at -1, the first window-length bytes only add.
		if( windowEnd - windowStart < window.length - 1 ) {
			sum += b;
			weightedSum += sum;
		}
		else {
			final int p = (int)(windowStart & windowMask);
			sum -= window[ p ];
			sum += b;
			// The oldest byte was counted once per byte in the window, so it is removed
			// window-length times.
			weightedSum -= (windowEnd - windowStart + 1 ) * window[ p ];
			weightedSum += sum;
			windowStart++;
		}
		windowEnd++;
		final int p = (int)(windowEnd & windowMask);
		window[ p ] = b;
   	}
    

    /**
     * Update the window with a range of bytes.
     */
    public final void	updateRange (final byte[] bytes, final int offset, final int length)
	{
    	int end	= offset + length;

    	if( windowEnd - windowStart < window.length - 1 ) {
    		for (int ix = offset; ix < end && ix < bytes.length; ++ix) {
    			// Once the window fills mid-range, the rest is handed to the rolling branch.
    			if (windowEnd - windowStart >= window.length - 1) {
    				updateRange (bytes, ix, end - ix);
    				return ; // window is full, continue with the rolling branch
    			}
    			
				sum			+= bytes[ ix ];
				weightedSum += sum;
        		windowEnd ++;
				final int p0 = (int)(windowEnd & windowMask);
        		this.window[ p0 ] = bytes[ ix ];
    		}
    	}
    	else {
    		for (int ix = offset; ix < end && ix < bytes.length; ++ix) {
				final int p0 = (int)(windowStart & windowMask);
				sum -= this.window[ p0 ];
				sum += bytes[ ix ];
				weightedSum -= (windowEnd - windowStart + 1 ) * this.window[ p0 ];
				weightedSum += sum;
        		windowStart ++;
        		windowEnd ++;
				final int p = (int)(windowEnd & windowMask);
				this.window[ p ] = bytes[ ix ];
    		}
    	}
	}

	public final boolean	equals( Object o ) {
		// Compares only the two sums, not the window bytes.
		return( ((RollingChecksum)o).sum == sum && ((RollingChecksum)o).weightedSum == weightedSum );
	}
}
