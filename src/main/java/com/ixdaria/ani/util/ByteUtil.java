/*
 * Finds a byte pattern within a byte array by brute force, and splits an array on a delimiter
 * sequence using that search.
 */
package com.ixdaria.ani.util;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class ByteUtil
{
    public static int indexOf (byte[] data, byte[] pattern)
    {
        return ByteUtil.indexOf(data, pattern, 0);
    }



    /**
     * Returns the first match at or after offset, or -1 for null or empty inputs or when nothing
     * matches. A negative offset counts as 0. The bound keeps the pattern inside data; with 5
     * bytes of data and a 2-byte pattern, n runs from offset up to 3.
     */
    public static int indexOf (byte[] data, byte[] pattern, int offset /* offset in data */)
    {
        if ( data == null || data.length == 0 || pattern == null || pattern.length == 0 )
            return -1;

        if (offset < 0)
            offset = 0;

        outer: for (int n = offset; n < data.length - pattern.length + 1; n++)
        {
            for (int m = 0; m < pattern.length; m++)
            {
                if (data[n + m] != pattern[m])
                    continue outer;
            }

            return n;
        }

        return -1;
    }



    public static List<byte[]> split (byte[] data, byte[] delims)
    {
        List<byte[]> pieces = new LinkedList<>();

        // For null or empty input, the result is a one-element list holding data itself, which may
        // be null.
        if ( data == null || data.length == 0 || delims == null || delims.length == 0 )
        {
            pieces.add(data);
            return pieces;
        }

        int offset = 0;
        int index = -1;

        for (;;)
        {
            index = ByteUtil.indexOf(data, delims, offset);

            if ( index == -1 )
                break;

            // Empty pieces at the start or between adjacent delimiters are skipped, but the final
            // piece is always added. For example, "a,,b," split on "," gives "a", "b" and an empty
            // piece.
            if ( index != offset )
                pieces.add(Arrays.copyOfRange(data, offset, index));

            offset = index + delims.length;
        }

        pieces.add(Arrays.copyOfRange(data, offset, data.length));

        return pieces;
    }
}
