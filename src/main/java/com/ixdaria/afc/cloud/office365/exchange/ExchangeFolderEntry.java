/*
 * Adds a folder reference to the name, path and type that the base entry stores. The reference is
 * fixed at construction and is read back unchanged through its getter.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.sharepoint.ExchangeFolder;
import com.ixdaria.afc.cloud.office365.Office365Folder;

public class ExchangeFolderEntry
extends ExchangeFolderBase
{
  private final ExchangeFolder folderRef;
  
  public ExchangeFolderEntry(String name, Office365Folder type, ExchangeFolder folderRef) {
    // The name doubles as the path when no separate path is given.
    this(name, name, type, folderRef);
  }
  
  public ExchangeFolderEntry(String name, String path, Office365Folder type, ExchangeFolder folderRef) {
    super(name, path, type);
    // Nothing here checks folderRef, so a null reference is stored as given.
    this.folderRef = folderRef;
  }
  
  public ExchangeFolder getFolderRef() {
    return folderRef;
  }
}
