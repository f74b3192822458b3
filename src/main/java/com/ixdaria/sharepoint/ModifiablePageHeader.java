/*
 * Page header for later heap pages that shares the previous header's fill-level array, position
 * and modifier; once the array is full, or on the last page, it writes the packed levels through
 * the modifier.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.cbs.DataBlockWriter;
import java.io.IOException;
import java.util.List;

public class ModifiablePageHeader
  extends PageHeader
{
  private PSTFileBase context;
  
  public ModifiablePageHeader(PSTFileBase context, PageHeader header)
  {
    super(header.data, header.fillIndex, header.modifier);
    // Fails at once when the previous header has no modifier to write levels through.
    if (this.modifier == null) {
      throw new RuntimeException("[HNPageHdr] Modifier is NULL");
    }
    this.context = context;
  }
  
  @Override
  public void write(PstVariableByteArray wb, short size, int freeSpace, List items, boolean last)
    throws IOException
  {
    super.write(wb, size, freeSpace, items, last);
    if ((last) || (this.fillIndex >= this.data.length)) {
      this.modifier.writeBlock(this.context, packFillLevels());
    }
  }
}
