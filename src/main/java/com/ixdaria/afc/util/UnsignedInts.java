package com.ixdaria.afc.util;

public class UnsignedInts
{
	
    /**
     * Compares two {@code int} values numerically.
     *
     * @param  x the first {@code int} to compare
     * @param  y the second {@code int} to compare
     * @return the value {@code 0} if {@code x == y}; a value less
     *         than {@code 0} if {@code x < y};
     *         and a value greater than {@code 0} if {@code x > y}
     */
    public static int compare(int x, int y) {
        // Signed comparison, e.g. compare(-1, 1) returns -1.
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }
	
	/**
	 * Accepts 0 to 2^32-1 and returns values above Integer.MAX_VALUE wrapped negative:
	 * "3000000000" gives -1294967296. Null, empty, leading-minus or too-large input throws
	 * NumberFormatException.
	 */
	public static int parseUnsignedInt(String s, int radix){
        
        if (s == null)  {
            throw new NumberFormatException("null");
        }

        int len = s.length();

        if (len > 0) {
            char firstChar = s.charAt(0);
            if (firstChar == '-') {
                throw new NumberFormatException(String.format("Illegal leading minus sign " +
                                                              "on unsigned string %s.", s));
            } else {
                // Strings this short cannot exceed a signed int, so Integer.parseInt handles them
                // directly.
                if (len <= 5 || // Integer.MAX_VALUE in Character.MAX_RADIX is 6 digits
                    (radix == 10 && len <= 9) ) { // Integer.MAX_VALUE in base 10 is 10 digits
                    return Integer.parseInt(s, radix);
                } else {
                    long ell = Long.parseLong(s, radix);
                    // Any bit above the low 32 means the value is too large.
                    if ((ell & 0xffff_ffff_0000_0000L) == 0) {
                        return (int) ell;
                    } else {
                        throw new
                            NumberFormatException(String.format("String value %s exceeds " +
                                                                "range of unsigned int.", s));
                    }
                }
            }
        } else {
            throw new NumberFormatException("For input string: \"" + s + "\"");
        }
    }
}
