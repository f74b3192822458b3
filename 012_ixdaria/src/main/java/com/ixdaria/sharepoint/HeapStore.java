package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * HeapStore manages heap entries backed by a heap page (header + data). Subclasses provide the entry type and value encoding via createEntry() and encode().
 */
public abstract class HeapStore {
  protected final FtsContext context = Formats.context;

  private HeapHeader header;

  protected Map entryMap = new LinkedHashMap();

  private java.util.List items = new LinkedList();

  private int size = 0;

  private PageModifier modifier = null;

  /**
   * Constructor.
   *
   * @param header the heap header
   */
  protected HeapStore(final HeapHeader header) {
    this.header = header;
  }

  public abstract NodeEntry createEntry(final HeapId hidValue, final PendingValue pendingValue);

  public abstract byte[] encode(final ByteValue iv);

  public Map getEntryMap() {
    return this.entryMap;
  }

  /**
   * Clears all stored heap items and resets the size.
   */
  public void clear() {
    this.items.clear();
    this.size = 0;
  }

  /**
   * Adds a slice to the heap store and updates the size.
   *
   * @param slice the byte slice to add
   */
  public void add(final ByteSlice slice) {
    this.items.add(slice);

    this.size += sizeOf(slice);
  }

  public int sizeOf(final ByteSlice slice) {
    return slice.getLength();
  }

  public int getSize() {
    return this.size;
  }

  /**
   * Writes all stored items to the output stream, collecting any page modifiers.
   *
   * @param wb the output byte array
   * @param modifiers the list to collect page modifiers in
   */
  public void writeAll(final VariableByteArray wb, final java.util.List modifiers) {
    // Write all items
    Iterator i = this.items.iterator();
    while (i.hasNext()) {
      ByteSlice slice = (ByteSlice) i.next();

      // Check for header
      PageModifier modifier = modifierFor(slice, wb.getPosition());
      if (modifier != null) {
        modifiers.add(modifier);
      }

      slice.writeTo(wb);
    }
  }

  /**
   * Only header slices get a modifier, and only the most recent one is kept.
   */
  protected PageModifier modifierFor(final ByteSlice slice, final long offset) {
    if (slice instanceof HeaderSlice) {
      this.modifier = new PageModifier(offset);
      return this.modifier;
    }
    return null;
  }

  public HeaderSlice newHeaderSlice() {
    return new HeaderSlice(this.header);
  }

  public void updateHeader(final HeapContext pageWriter, final HeapId hidData) throws IOException {
    // Update header information
    int n = (this.entryMap.size() > 0) ? (this.entryMap.size() - 1) : 0;

    // Does nothing when neither the count nor the id changed.
    if (!this.header.update(n, hidData)) {
      return;
    }

    // A header slice that has not been written yet is replaced in the list; one that has been
    // written is patched through its modifier instead.
    for (int i = 0; i < this.items.size(); i++) {
      if (this.items.get(i) instanceof HeaderSlice) {
        this.items.set(i, new HeaderSlice(this.header));
        return;
      }
    }

    if (this.modifier != null) {
      this.modifier.update(pageWriter, this.header.toBytes());
    }
  }
}
