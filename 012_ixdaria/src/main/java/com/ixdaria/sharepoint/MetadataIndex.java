/*
 * Index of metadata entries: addEntry queues elements and sums their positive declared sizes,
 * serialize writes each entry's metadata under its element name, and loadEntry reads stored
 * entries back into a separate map by key.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MetadataIndex extends AbstractMetadata {

  private List entries = new LinkedList();
  private Map items = new LinkedHashMap();
  private long totalSize = 0;

  public MetadataIndex() {
  }

  public void addEntry(ElementEntry entry) {
    if (entry != null) {
      entries.add(entry);
      long eSize = entry.element.getSizeValue();
      // Sizes of 0 or below, such as -1 before a stream is opened, stay out of the total.
      if (eSize > 0) {
        totalSize += eSize;
      }
    }
  }

  @Override
  protected void loadEntry(SerializationMode dl, Attributes2 attrs, String key) {
    EntryMetadata emd = new EntryMetadata();
    emd.load(dl, attrs.get(key));
    items.put(key, emd);
  }

  @Override
  public String serialize() throws ServiceException2, InterruptedException {
    Attributes2 attrs = new Attributes2();
    for (ElementEntry entry : (List<ElementEntry>) entries) {
      // EntryMetadata is built here, so loading entities and recording dependencies happen at
      // serialize time.
      attrs.put(entry.element.getName(),
          new EntryMetadata(entry).serialize());
    }
    return attrs.toString();
  }

  public long getTotalSize() {
    return totalSize;
  }
}
