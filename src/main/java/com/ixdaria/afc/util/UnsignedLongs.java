/*
 * Helpers for comparing and parsing 64-bit unsigned values held in signed longs.
 */
package com.ixdaria.afc.util;

public class UnsignedLongs
{
   public UnsignedLongs()
   {
   }

   public static int compare(long l1, long l2)
   {
       return l1 < l2 ? -1 : l1 != l2 ? 1 : 0;
   }

   public static int compareUnsigned(long l1, long l2)
   {
       // Adding Long.MIN_VALUE flips the sign bit, which turns unsigned order into signed order,
       // e.g. -1L (2^64-1) maps to Long.MAX_VALUE and so compares above 1.
       return compare(l1 + 0x8000000000000000L, l2 + 0x8000000000000000L);
   }

   public static long parseUnsignedLong( String s, int radix )
   {
       if( s == null )
           throw new NumberFormatException( "null" );
       int length = s.length();
       if( length > 0 )
       {
           if( s.charAt( 0 ) == 45 )
               throw new NumberFormatException( String.format( "Illegal leading minus sign on unsigned string %s.", new Object[] {
                   s
               } ) );
           // Up to 12 digits fit a signed long in any radix up to 36, as do up to 18 decimal
           // digits, so Long.parseLong handles these directly.
           if( length <= 12 || radix == 10 && length <= 18 )
               return Long.parseLong( s, radix );
           // For longer input, all but the last digit are parsed as a signed long, and the last
           // digit is added with wrapping arithmetic.
           long prefix = Long.parseLong( s.substring( 0, length - 1 ), radix );
           int digit = Character.digit( s.charAt( length - 1 ), radix );
           if( digit < 0 )
               throw new NumberFormatException( "Bad digit at end of " + s );
           long value = prefix * (long) radix + (long) digit;
           // the largest prefix that keeps prefix * radix + digit within the unsigned range
           long limit = ( ( ( -1L - digit ) >>> 1 ) / radix ) << 1;
           // For example, "18446744073709551615" in radix 10 gives prefix 1844674407370955161 and
           // digit 5, and the limit starts at 1844674407370955160. The remainder is 10, which is
           // at least 10, so the limit rises by one. The prefix then passes and the value wraps to
           // -1L.
           if( compareUnsigned( -1L - digit - limit * radix, radix ) >= 0 )
               limit++;
           if( prefix > limit )
               throw new NumberFormatException( String.format( "String value %s exceeds range of unsigned long.", new Object[] {
                   s
               } ) );
           else
               return value;
       } else
       {
           throw new NumberFormatException( "For input string: \"" + s + "\"" );
       }
   }
}
