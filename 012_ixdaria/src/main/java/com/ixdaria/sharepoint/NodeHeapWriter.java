/*
 * Writes each heap item as an 8-byte index record keyed by the owner's id and type flags. The
 * value is inlined when the row source accepts it; otherwise it is allocated on the heap and the
 * encoded heap id is stored.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public class NodeHeapWriter
  extends HeapOnNode
{
  NodeHeapWriter(HeapContext context)
  {
    super(context, (byte)-68);
    
    super.init(new RowSource());
  }
  
  void writeEntry(HeapItem entry)
    throws EntryFullException, IOException
  {
    long estimatedSize = sizeOf(entry);
    if (!canFit(estimatedSize)) {
      flush();
    }
    PropertyTag2 owner = entry.getOwner();
    int index;
    try
    {
      index = ((RowSource)this.store).inlineValue(entry);
    }
    catch (EntryFullException e)
    {
      HeapId id = allocate(entry.getData());
      index = id.encode();
    }
    IndexRecord row = new IndexRecord(owner.getId(), owner.getType().getFlags(), 
      index);
    writeValue(row);
  }
  
  public long sizeOf(HeapItem entry)
  {
    if (entry.fitsIn(((RowSource)this.store).getInlineLimit())) {
      // An inlined value adds nothing beyond the 8-byte record.
      return 8L;
    }
    return 8 + sizeWithOverhead(entry.getData());
  }
}
