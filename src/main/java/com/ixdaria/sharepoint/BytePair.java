/*
 * Pair of bytes ordered by the first byte and then the second, using signed comparison. For
 * example, (1,5) sorts before (2,0), and (-1,9) sorts before (0,0).
 */
package com.ixdaria.sharepoint;

public class BytePair
implements Comparable
{
   private byte first;
   private byte second;

   public BytePair(byte first, byte second)
   {
      this.first = first;
      this.second = second;
   }

   public int compareTo(Object o) {
      BytePair one = this;
      // Throws ClassCastException for any argument that is not a BytePair.
      BytePair two = (BytePair) o;
      if (one == null) {
         return two == null ? 0 : -1;
      }
      if (two == null) {
         return 1;
      }
      if (one.first < two.first) {
         return -1;
      }
      if (one.first > two.first) {
         return 1;
      }
      if (one.second < two.second) {
         return -1;
      }
      if (one.second > two.second) {
         return 1;
      }
      return 0;
   }
}
