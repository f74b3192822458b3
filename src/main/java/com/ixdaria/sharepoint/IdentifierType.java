package com.ixdaria.sharepoint;

/**
 * An identifier type with its label.
 */
public enum IdentifierType {

  ITEM_IDS("ItemIds"),
  FOLDER_URLS("FolderUrls"),
  NONE("None"),
  UNKNOWN("Unknown");

  /**
   * Read directly by Identifier as the default name, and compared in matchesType.
   */
  final String label;

  IdentifierType(final String oname) {
    label = oname;
  }
}
