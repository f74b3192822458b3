/*
 * Base for heap-node headers that record one fill level for each written entry. write derives the
 * level from the used size, stores it at the current index, advances the index and then writes the
 * 2-byte entry. packFillLevels later folds the stored levels into two 4-bit values per byte.
 */
package com.ixdaria.afc.microsoft.pst.ltp.hn;

import com.ixdaria.afc.microsoft.pst.PSTVariableByteArray;
import com.ixdaria.afc.microsoft.pst.ndb.block.DataBlock$Modifier;

import java.io.IOException;
import java.util.List;

public abstract class HNHeader
{
   /** Protected data */
   
   protected byte[] fillLevels;
   
   protected int fillLevelIndex = 0;
   
   protected DataBlock$Modifier modifier;
   
   protected HNHeader(byte[] baFillLevels, int iFillLevelIndex, DataBlock$Modifier mod)
   {
      fillLevels = baFillLevels;
      fillLevelIndex = iFillLevelIndex;
      modifier = mod;
   }
   
   // Packs two 4-bit fill levels into each byte
   protected byte[] packFillLevels()
   {
      // Element 2i goes in the low nibble and element 2i+1 in the high one; for example, levels
      // {3, 5} pack to 0x53. With an odd length the last level is dropped by the shift.
      byte[] ba = new byte[fillLevels.length >> 1];
      for (int i = 0; i < ba.length; i++)
         ba[i] = (byte)(fillLevels[(i << 1) + 0] | (fillLevels[(i << 1) + 1] << 4));
      return ba;
   }
   
   public int getEntrySize()
   {
      return 2;
   }
   
   public void write(PSTVariableByteArray pstDataArray, short iEntry, int iUsedSize, List<DataBlock$Modifier> dmList, boolean isLastOne) throws IOException
   {
      // Each call uses one slot, so write may be called at most fillLevels.length times after
      // construction.
      if (fillLevelIndex >= fillLevels.length)
         throw new RuntimeException("[HNHeader.write] Un-expected fill level index");
      fillLevels[fillLevelIndex] = HNHeader$FillLevelArray.fillLevelFor(iUsedSize);
      fillLevelIndex ++;
      
      // The entry is written as a short, which matches the 2 bytes reported by getEntrySize.
      pstDataArray.write(iEntry);
   }
}
