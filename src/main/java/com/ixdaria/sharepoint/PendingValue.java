package com.ixdaria.sharepoint;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * PendingValue collects ValueWriter2 items that need to be written into a heap page, tracking their total size and index.
 */
public class PendingValue extends HeapItemBase {
  private java.util.List items = new LinkedList();

  private long totalSize = 0L;

  private Integer firstIndex = null;

  /**
   * Adds a value writer item if space remains.
   *
   * @param all the value writer to add
   * @throws EntryFullException if the page is full
   */
  public void add(final ValueWriter2 all) throws EntryFullException {
    // At most 400 items; the 401st throws EntryFullException, telling the caller to start a new
    // page.
    if (this.items.size() >= 400) {
      throw new EntryFullException();
    }

    if (this.firstIndex == null) {
      this.firstIndex = all.getIndex();
    }

    // Add item
    this.items.add(all);

    this.totalSize += all.size();
  }

  /**
   * The index of the first item added, not the smallest. Throws if no item was ever added.
   */
  protected int getIndex() {
    return this.firstIndex.intValue();
  }

  /**
   * Serializes all collected items to bytes, sorted by index.
   *
   * @return the byte representation
   */
  public byte[] toBytes() {
    final VariableByteArray wb = new VariableByteArray();

    // Sorts the list itself, so the order of the items is changed after this call.
    Collections.sort(this.items);

    Iterator i = this.items.iterator();
    while (i.hasNext()) {
      ValueWriter2 all = (ValueWriter2) i.next();
      all.write(wb);
    }

    return wb.toByteArray();
  }

  @Override
  public long size() {
    return this.totalSize;
  }
}
