/*
 * Pairs a metadata element with its relative and display relative paths; MetadataIndex queues
 * these and EntryMetadata serializes each one.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class ElementEntry implements Serializable {

  String rPath;
  String dispRPath;
  EntityMetadataElement element;

  public ElementEntry() {
  }

  public ElementEntry(String rPath, String dispRPath, EntityMetadataElement element) {
    this.rPath = rPath;
    this.dispRPath = dispRPath;
    this.element = element;
  }
}
