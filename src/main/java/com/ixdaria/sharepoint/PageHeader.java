/*
 * Base page header that records one fill level per written page in a shared byte array and writes
 * the page's 2-byte size.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.cbs.DataBlockWriter;
import java.io.IOException;
import java.util.List;

public abstract class PageHeader
{
  protected byte[] data;
  protected int fillIndex;
  protected DataBlockWriter modifier;
  
  protected PageHeader(byte[] data, int fillIndex, DataBlockWriter modifier)
  {
    this.data = data;
    this.fillIndex = fillIndex;
    this.modifier = modifier;
  }
  
  public void write(PstVariableByteArray wb, short size, int freeSpace, List items, boolean last)
    throws IOException
  {
    if (this.fillIndex >= this.data.length) {
      throw new RuntimeException("[HNHeader.write] Un-expected fill level index");
    }
    // With freeSpace 8000, 8192 minus it is 192, and the first bound above that is 256, so code 10
    // is stored.
    this.data[this.fillIndex] = FillLevels.fillLevelFor(freeSpace);
    
    this.fillIndex += 1;
    
    wb.write(size);
  }
  
  public int size()
  {
    return 2;
  }
  
  protected byte[] packFillLevels()
  {
    byte[] packed = new byte[this.data.length >> 1];
    for (int i = 0; i < packed.length; i++) {
      // Two levels share a byte, with the even index in the low nibble: levels 10 and 3 pack to
      // 0x3A.
      packed[i] = ((byte)((this.data[(i << 1)] | this.data[((i << 1) + 1)] << 4) & 0xFF));
    }
    return packed;
  }
}
