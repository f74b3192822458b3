/*
 * Builds the page listing bitmap pages with their free counts, written at fixed offset 16896.
 * addPage accepts up to 119 entries and throws past that without declaring a checked exception.
 * buildBytes sorts entries by free count ascending and stores the first one's page index as
 * firstEntry, or -1 if there are none. It then writes version, count, flags and firstEntry, then
 * each packed entry, and zero-fills the rest.
 */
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

public class MapTrailerPage extends PstBlock
{
  private byte version = 1;
  private byte entryCount = 0;
  private short flags = 0;
  private int firstEntry = -1;
  private List entries = new LinkedList();

  protected MapTrailerPage(PlainBlockId blockId) {
    super((byte)-122, blockId);
  }

  protected void addPage(int pageIndex, int freeCount) {
    try {
      if (this.entryCount >= 119)
        throw new Exception("[DList.addEntry] Exceed maximum entry number. ");

      ListEntry entry = new ListEntry(pageIndex, freeCount);

      this.entries.add(entry);

      this.entryCount = ((byte)(this.entryCount + 1));
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }

  protected void write(PSTFileBase file) throws IOException
  {
    writeTo(file, 16896L);
  }

  protected byte[] buildBytes()
  {
    // The sort reorders the stored list in place, so after buildBytes the entries no longer keep
    // insertion order.
    Collections.sort(this.entries);

    if (this.entries.size() > 0) {
      ListEntry entry = (ListEntry)this.entries.get(0);
      this.firstEntry = entry.getStart();
    }

    PstVariableByteArray out = new PstVariableByteArray();
    out.write(this.version);
    out.write(this.entryCount);
    out.write(this.flags);
    out.write(this.firstEntry);

    Iterator iterator = this.entries.iterator();
    while (iterator.hasNext()) {
      ListEntry listEntry = (ListEntry)iterator.next();
      listEntry.writeEntry(out);
    }

    int i = 119 - this.entryCount;
    // Pads 4 bytes for each unused slot plus 12 more; with 5 entries that is 4 × (114 + 3) = 468
    // bytes.
    out.zeroFill(4 * (i + 3));

    return out.toByteArray();
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased at runtime, so the original throwable propagates unchanged; the return
    // type lets callers write throw sneakyThrow(t).
    throw (T) thrown;
  }
}
