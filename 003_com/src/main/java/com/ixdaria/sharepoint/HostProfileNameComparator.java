/*
 * Sorts HostProfile objects by name, and reports equal (0) when either side is null or when
 * reading or comparing the names throws.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.mo.HostProfile;

import java.util.Comparator;

class HostProfileNameComparator implements Comparator
   {
   public int compareByName( HostProfile leftObj, HostProfile rightObj )
      {
      try
         {
         String left = "";
         String right = "";
         if( leftObj == null || rightObj == null )
            return 0;
         left = leftObj.getName();
         right = rightObj.getName();
         return left.compareTo( right );          
      } catch (Exception e) {
          return 0;
      }
      }
   /**
    * The config argument is not used.
    */
   HostProfileNameComparator( HostProfileConfig config )
      {}
   @Override
   public int compare( Object leftObj, Object rightObj )
      { return compareByName( (HostProfile)leftObj, (HostProfile)rightObj ); }
   }
