/*
 * Compares strings with nulls first: null equals null and sorts before any string, and other pairs
 * use natural string order.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

class NullSafeStringComparator implements Comparator
{
   public int compareStrings( String s0, String s1 )
   {
      try
      {
         if( s0 != null )
         {
            return s1 == null ? 1 : s0.compareTo( s1 );
         }
      
         return s1 == null ? 0 : -1;
      }
      catch( Exception ex )
      {
         return 0;
      }
   }

   @Override
   public int compare( Object o0, Object o1 )
   {
      // Arguments that are not strings fail the cast before any comparison.
      return compareStrings( (String)o0, (String)o1 );
   }
}
