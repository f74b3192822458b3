/*
 * Keeps a rolling checksum over the last windowSize bytes in a circular buffer indexed with
 * windowMask, so buffer positions wrap correctly only for a power-of-two size. While the window
 * fills, sum1 adds each byte and sum2 adds the running sum1; once full, each new byte replaces the
 * oldest, removing it from sum1 and its multiplied weight (shifted by shift) from sum2. With a
 * window of 4, shift 2 and bytes 1,2,3,4, sum1 is 10 and sum2 is 20; adding 5 gives sum1 14 and
 * sum2 20-4+14 = 30, the same as summing 2,3,4,5 from scratch. Bytes are signed and the int sums
 * wrap on overflow.
 */
package com.ixdaria.afc.delta;

import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.ani.util.UtilException;

/**
 * Rolling checksum over a sliding window whose size is given at construction.
 */
public class RollingChecksum2 implements DeltaConstants, RollingChecksum {
    private final int windowMask;
    private final int shift;

    private byte[] window;
    private int start;
    private int end;
    private int sum1;
    private int sum2;

    public RollingChecksum2(int windowSize) {
        this.window = new byte[windowSize];
        this.windowMask = window.length - 1;
        try {
            this.shift = SizeUtil.getBitSize(windowSize, false);
        } catch(UtilException e) {
            throw new RuntimeException(e);
        }
        reset();
    }

    @Override
    public final long getChecksum() {
        // interleaves 16-bit halves of both sums
        long s1 = ((long)sum1 << 16L), s2 = ((long)sum2 << 16L);
        // Layout from high to low: upper 16 bits of sum2, upper 16 of sum1, lower 16 of sum2,
        // lower 16 of sum1.
        return (s2 << 16L) & 0xffff000000000000L | s1 & 0x0000ffff00000000L | s2 & 0x00000000ffff0000L | sum1 & 0x000000000000ffffL;
    }

    @Override
    public final void reset() {
        start = 0;
        sum2 = 0;
        sum1 = 0;
        // end one before start marks an empty window.
        end = -1;
    }

    @Override
    public final void update(byte b) {
        // end - start is the byte count minus one, so below windowMask the window is not yet full
        // and nothing is dropped.
        if(end - start < windowMask) {
            sum1 += b;
            sum2 += sum1;
        } else {
            int s = start & windowMask;
            sum1 = sum1 - window[s] + b;
            // The outgoing byte was added to sum2 once per byte in the window, so it is removed
            // multiplied by 2^shift.
            sum2 = sum2 - (window[s] << shift) + sum1;
            start++;
        }
        end++;
        int e = end & windowMask;
        window[e] = b;
    }

    @Override
    public final void update(byte[] abData, int iOffset, int iLength) {
        int iEnd = iOffset + iLength;

        if(end - start < windowMask) {
            // Stops at the array's end even if iLength asks for more.
            for(int iPos = iOffset; iPos < iEnd && iPos < abData.length; iPos++) {
                if(end - start >= windowMask) {
                    // The window filled partway through the array; the rest is handed to the
                    // rolling branch.
                    update(abData, iPos, iEnd - iPos);
                    return;
                }
                sum1 += abData[iPos];
                sum2 += sum1;
                end++;
                int e = end & windowMask;
                window[e] = abData[iPos];
            }
        } else {
            for(int iPos = iOffset; iPos < iEnd && iPos < abData.length; iPos++) {
                int s = start & windowMask;
                sum1 = sum1 - window[s] + abData[iPos];
                sum2 = sum2 - (window[s] << shift) + sum1;
                start++;
                end++;
                int e = end & windowMask;
                window[e] = abData[iPos];
            }
        }
    }

    @Override
    public final void updateByte(byte b) {
        update(b);
    }

    @Override
    public final void updateBytes(byte[] abData, int iOffset, int iLength) {
        update(abData, iOffset, iLength);
    }

    @Override
    public final boolean equals(Object o) {
        // Compares only the two sums, not the window contents.
        return (((RollingChecksum2)o).sum1 == sum1) && (((RollingChecksum2)o).sum2 == sum2);
    }

}
