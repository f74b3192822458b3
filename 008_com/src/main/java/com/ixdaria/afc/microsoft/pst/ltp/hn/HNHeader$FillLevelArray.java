/*
 * Maps a used-byte count to a fill-level byte: free space, 8192 minus the used size, is tested
 * against each FillLevel limit in enum order, and the first limit above it wins, else
 * FILL_LEVEL_EMPTY.
 */
package com.ixdaria.afc.microsoft.pst.ltp.hn;

class HNHeader$FillLevelArray
   {
      private HNHeader$FillLevelArray()
      {
      }
      
      static byte fillLevelFor(int iUsedSize)
      {
         for (HNHeader$FillLevelArray$FillLevel fillLevel : HNHeader$FillLevelArray$FillLevel.values())
            if (8192 - iUsedSize < fillLevel.iFillUpperLimit)
               return fillLevel.fillLevel;
         return HNHeader$FillLevelArray$FillLevel.FILL_LEVEL_EMPTY.fillLevel;
      }
   }
