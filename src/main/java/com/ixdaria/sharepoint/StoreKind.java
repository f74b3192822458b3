package com.ixdaria.sharepoint;

/**
 * Classifies restored items as belonging to the primary or the archive store.
 */
public enum StoreKind {
  /**
   * This is used as the key when picking a batch uploader.
   */
  PRIMARY,
  ARCHIVE;

}
