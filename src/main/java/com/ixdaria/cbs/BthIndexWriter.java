package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;
import com.ixdaria.afc.microsoft.pst.PSTEntryFullException;
import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.afc.microsoft.pst.ltp.hn.HeapId;
import com.ixdaria.afc.microsoft.pst.ltp.hn.HeapOnNode;

import java.io.IOException;

public class BthIndexWriter extends HeapOnNode<PcBTreeOnHeap> {

  BthIndexWriter(PSTFileBase file) {
    // Signature byte 0xBC is passed unchanged to the heap.
    super(file, (byte) 0xBC);
    attach(new PcBTreeOnHeap());
  }

  /**
   * Writes one property as an 8-byte row, moving large values onto the heap.
   */
  void writeRecord(PropertyEntry entry) throws PSTEntryFullException, IOException {
    // Start a new page if the record does not fit into the current one
    if (!isPageValid(this.recordSize(entry))) {
      // The page check happens before allocation so the row and its heap data land on the same
      // page.
      load();
    }
    
    ShortPropertyTag prop  = entry.getPropertyTag();
    int propertyDataType   = prop.getId();
    int propertyLargeType  = prop.getType().getId();
    
    int recordData  = 0;
    try {
      // Throws PSTEntryFullException when the value does not fit inline.
      recordData = storage.getIntValue(entry);
    }
    catch (PSTEntryFullException pfe) {
      // The value cannot be stored inline, so put it on the heap and keep its heap id
      HeapId allocated   = this.allocate(entry.getData());
      // The row then stores the encoded heap id instead of the value.
      recordData         = allocated.encode();
    }
    
    addEntry(new TableRowRecord((short) propertyDataType, (short) propertyLargeType, recordData));
  }

  public long recordSize(PropertyEntry entry) {
    // Inline values take only the 8-byte row; others add their heap data size.
    if (entry.fitsIn(storage.getKeySize())) {
      return 8;
    }
    else {
      return 8 + sizeOf(entry.getData());
    }
  }
}
