/*
 * Tracks slot end offsets for one heap page: it starts with the first data offset, and each
 * allocation appends the previous end plus the new size and returns the slot number.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class BlockIndex
{
  private short index;
  
  private short reserved;
  private List offsets;
  
  public BlockIndex(short firstOffset)
  {
    this.offsets = new LinkedList();
    
    this.index = 0;
    this.reserved = 0;
    this.offsets.add(Short.valueOf(firstOffset));
  }
  
  public short allocate(short size)
  {
    short start = this.index;
    // The last offset always sits at position index, so allocate(10) then allocate(6) from offset
    // 8 gives [8, 18, 24] and slots 0 and 1.
    short shortValue = ((Short)this.offsets.get(start)).shortValue();
    this.offsets.add(Short.valueOf((short)(shortValue + size)));
    this.index = ((short)(this.index + 1));
    
    return start;
  }
  
  public void write(VariableByteArray wb)
  {
    wb.write(this.index);
    wb.write(this.reserved);
    for (Iterator iterator = this.offsets.iterator(); iterator.hasNext();)
    {
      short s = ((Short)iterator.next()).shortValue();wb.write(s);
    }
  }
  
  /**
   * The same index into the PST writer's buffer (the joined afc.microsoft.pst heap writes its pages with it).
   */
  public void write(com.ixdaria.afc.microsoft.pst.PstVariableByteArray wb)
  {
    wb.write(this.index);
    wb.write(this.reserved);
    for (Iterator iterator = this.offsets.iterator(); iterator.hasNext();)
    {
      wb.write(((Short)iterator.next()).shortValue());
    }
  }

  public int size()
  {
    // Two shorts for count and reserved plus two bytes per offset: three offsets take 10 bytes.
    return 4 + (this.offsets.size() << 1);
  }
  
  public int entrySize()
  {
    return 2;
  }
}
