package com.ixdaria.sharepoint;

/**
 * This class provides static utility methods for working
 * with byte arrays and tar format.
 */
public class TarUtils
{
    /**
     * Write the StringBuffer value into the buffer, after nulls-ifying,
     * and return the offest of the next destination field in the buffer.
     *
     * @param value The string to write to the buffer.
     * @param buf The buffer to write to.
     * @param offset The offset within the buffer that the string starts.
     * @param length The length of the destination String field in the buffer.
     * @return The offset of the next destination field in the buffer.
     */
    public static int writeString(StringBuffer value, byte[] buf, int offset, int length)
    {
        // Each char is cast to a byte, keeping only its low 8 bits. Values longer than length are
        // cut and then carry no terminating NUL; shorter ones are NUL padded.
        int i;

        for( i = 0 ; i < length && i < value.length()  ; ++i )
            buf[offset + i] = (byte)value.charAt( i );
        for( ; i < length ; ++i )
            buf[offset + i] = 0;

        return offset + length;
    }

    /**
     * Write an octal number into a buffer field. The field ends with a
     * space and a null; the digits are right aligned and padded with
     * leading spaces.
     *
     * @param value The value to write.
     * @param buf The destination buffer.
     * @param offset The starting offset into the buffer.
     * @param length The length of the field.
     * @return The offset of the next field in the buffer.
     */
    public static int writeOctal( long value, byte[] buf, int offset, int length )
    {
        // A field of length n holds n-2 octal digits, right aligned and space padded, then a
        // space, then NUL. For n=8 and 493 (0755) it reads "   755 \0".
        int idx = length - 1;

        buf[offset + idx] = 0;
        --idx;
        buf[offset + idx] = 32;
        --idx;

        // Zero would otherwise produce no digits at all, so it is written explicitly.
        if( value == 0 )
        {
            buf[offset + idx] = (byte) '0';
            --idx;
        }
        else
        {
            long remaining = value;
            while (idx >= 0 && remaining > 0) {
                buf[offset + idx] = (byte)(48 + (byte)(int)(remaining & 7));
                remaining = remaining >> 3;
                --idx;
            }
        }
        while (idx >= 0) {
            buf[offset + idx] = 32;
            --idx;
        }

        return offset + length;
    }

    /**
     * Writes an octal number into a buffer field without the trailing null.
     * @param value The value.
     * @param buf The destination buffer.
     * @param offset The starting offset into the buffer.
     * @param length The length of the field.
     * @return  offset of the next field in the buffer
     */
    public static int writeOctalField( long value, byte[] buf, int offset, int length )
    {
        // Writing one byte wider and copying only length bytes drops the NUL, so a 12-byte field
        // holds 11 digits followed by a space.
        byte temp[] = new byte[length+1];
        writeOctal(value, temp, 0, length+1 );
        System.arraycopy(temp, 0, buf, offset, length);
        return offset + length;
    }

    /**
     * Write the header checksum into a buffer.
     * Uses {@link #writeOctal(long, byte[], int, int)} to write
     * the value as an octal string, then ends the field with
     * a null followed by a space.
     *
     * @param value The value to write into the buffer.
     * @param buf The destination buffer.
     * @param offset The starting offset into the buffer.
     * @param length The length of the buffer to fill.
     * @return The offset of the next field in the buffer.
     */
    public static int writeChecksum( long value, byte[] buf, int offset, int length )
    {
        // Swapping the last two bytes gives six digits, NUL, space. The largest possible sum,
        // 512*255 = 130560, is 377000 in octal and fits in six digits.
        writeOctal( value, buf, offset, length );
        buf[ offset + length - 1] = 32;
        buf[ offset + length - 2] = 0;
        return offset + length;
    }

    /**
     * Compute the checksum of a tar entry header. Assumes the checksum field in header
     * has been set to all blanks (spaces).
     *
     * @param buf The header buffer from which to calculate the checksum.
     * @return The checksum for the buffer.
     */
    public static long sumBytes( byte[] buf )
    {
        long sum = 0;
        int i = 0;
        while( i < buf.length ) {
            // Masking treats each byte as unsigned, so 0x80 adds 128 rather than -128.
            sum += 0xff & buf[i++];
        }

        return sum;
    }
}
