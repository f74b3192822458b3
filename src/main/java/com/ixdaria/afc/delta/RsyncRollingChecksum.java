/*
 * Computes a checksum over a circular window of blockSize bytes. While the window fills, each byte
 * is added to sum1, and sum1 is added to sum2. Once full, each new byte drops the oldest: sum1
 * loses the old byte and gains the new one, and sum2 loses the old byte shifted by shift and gains
 * the new sum1. Window indices are masked with blockSize - 1.
 */
package com.ixdaria.afc.delta;

import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.ani.util.UtilException;

public class RsyncRollingChecksum implements DeltaConstants, RollingChecksum
{
    private final int shift;
    private final int mask;
    private int sum1;
    private int sum2;
    private int windowStart;
    private int windowEnd;
    private byte window[];

    public RsyncRollingChecksum(int blockSize)
    {
        window = new byte[blockSize];
        // blockSize - 1 serves as a mask; with blockSize 8, position 9 wraps to slot 1.
        mask = window.length - (1 << 0);
        try
        {
            shift = ByteUtil.getBitSize(blockSize, false);
        }
        catch (UtilException e)
        {
            throw new RuntimeException(e);
        }
        reset();
    }

    @Override
    public final long getChecksum()
    {
        // Packs, from high to low, the upper 16 bits of sum2, the upper 16 of sum1, the lower 16
        // of sum2 and the lower 16 of sum1.
        long lCRC = ((long) sum1 << 16) & 0x0000ffff00000000L;
        lCRC |= ((long) sum2 << 32) & 0xffff000000000000L;
        lCRC |= ((long) sum2 << 16) & 0x00000000ffff0000L;
        lCRC |= (long) sum1 & 0x000000000000ffffL;
        return lCRC;
    }

    @Override
    public final void reset()
    {
        sum1 = sum2 = windowStart = 0;
        // windowEnd starts at -1 so the first byte lands in slot 0 and windowEnd - windowStart
        // equals the byte count minus one.
        windowEnd = -1;
    }

    @Override
    public final void updateByte(byte newVal)
    {
        // With blockSize 4, the first four bytes are only added; the fifth sees a difference of 3,
        // equal to the mask, and starts rolling.
        if (windowEnd - windowStart < mask)
        {
            sum1 += newVal;
            sum2 += sum1;
        }
        else
        {
            int start = windowStart & mask;
            sum1 = (sum1 - window[start] + newVal);
            sum2 = (sum2 - (window[start] << shift) + sum1);
            ++windowStart;
        }
        ++windowEnd;
        int index = windowEnd & mask;
        window[index] = newVal;
    }

    @Override
    public final void updateBytes(byte[] newVals, int offset, int len)
    {
        int i, n = offset + len;
        if (windowEnd - windowStart < mask)
        {
            // The loop also stops at the end of the array, even if len asks for more bytes.
            for (i = offset; i < n && i < newVals.length; i++)
            {
                if (windowEnd - windowStart >= mask)
                {
                    // When the window fills partway through, the remaining bytes go to a recursive
                    // call, which takes the rolling branch.
                    updateBytes(newVals, i, n - i);
                    break;
                }
                sum1 += newVals[i];
                sum2 += sum1;
                ++windowEnd;
                final int index = windowEnd & mask;
                window[index] = newVals[i];
            }
        }
        else
        {
            for (i = offset; i < n && i < newVals.length; i++)
            {
                final int start = windowStart & mask;
                sum1 = (sum1 - window[start] + newVals[i]);
                sum2 = (sum2 - (window[start] << shift) + sum1);
                ++windowStart;
                ++windowEnd;
                final int index = windowEnd & mask;
                window[index] = newVals[i];
            }
        }
    }

    @Override
    public final boolean equals(Object obj)
    {
        // Compares only the two sums, not the window contents.
        return ((RsyncRollingChecksum) obj).sum1 == sum1 && ((RsyncRollingChecksum) obj).sum2 == sum2;
    }

}
