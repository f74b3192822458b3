package com.ixdaria.sharepoint;

public class ExchangeFolderEntry
extends ExchangeFolderBase
{
  private final ExchangeFolder folderRef;
  
  public ExchangeFolderEntry(String name, AttributeType type, ExchangeFolder folderRef) {
    // The name doubles as the path when no separate path is given.
    this(name, name, type, folderRef);
  }
  
  public ExchangeFolderEntry(String name, String path, AttributeType type, ExchangeFolder folderRef) {
    super(name, path, type);
    this.folderRef = folderRef;
  }
  
  public ExchangeFolder getFolderRef() {
    return folderRef;
  }
}
