package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.afc.microsoft.pst.ndb.PlainBlockId;
import com.ixdaria.sharepoint.ListEntry;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * List of bitmap pages with their free counts, always written at offset 16896; at most 119
 * entries.
 */
public class MapTrailerPage extends PstBlock
{
  private byte version = 1;
  private byte entryCount = 0;
  private short flags = 0;
  private int firstEntry = -1;
  private List entries = new LinkedList();

  protected MapTrailerPage(PlainBlockId paramBlockOffset) {
    super((byte)-122, paramBlockOffset);
  }

  protected void addPage(int paramInt1, int paramInt2) {
    try {
      // The 119 limit is also the slot count the zero padding below assumes.
      if (this.entryCount >= 119)
        throw new Exception("[DList.addEntry] Exceed maximum entry number. ");

      ListEntry localListEntry = new ListEntry(paramInt1, paramInt2);

      this.entries.add(localListEntry);

      this.entryCount = ((byte)(this.entryCount + 1));
    }
    catch (Throwable localThrowable)
    {
      // Rethrown unchecked, so exceeding the limit surfaces as an Exception without a declared
      // throws.
      throw sneakyThrow(localThrowable);
    }
  }

  protected void write(PSTFileBase paramHeapContext) throws IOException
  {
    writeTo(paramHeapContext, 16896L);
  }

  protected byte[] buildBytes()
  {
    // Entries are sorted by free count, smallest first, and the first sorted entry's index is
    // written as firstEntry.
    Collections.sort(this.entries);

    if (this.entries.size() > 0) {
      ListEntry localListEntry = (ListEntry)this.entries.get(0);
      this.firstEntry = localListEntry.getStart();
    }

    PstVariableByteArray localVariableByteArray = new PstVariableByteArray();
    localVariableByteArray.write(this.version);
    localVariableByteArray.write(this.entryCount);
    localVariableByteArray.write(this.flags);
    localVariableByteArray.write(this.firstEntry);

    Iterator localIterator = this.entries.iterator();
    while (localIterator.hasNext()) {
      ListEntry listEntry = (ListEntry)localIterator.next();
      listEntry.writeEntry(localVariableByteArray);
    }

    int i = 119 - this.entryCount;
    // Pads the unused entries plus three extra 4-byte words; with 10 entries, 4 * 112 = 448 zero
    // bytes.
    localVariableByteArray.zeroFill(4 * (i + 3));

    return localVariableByteArray.toByteArray();
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
