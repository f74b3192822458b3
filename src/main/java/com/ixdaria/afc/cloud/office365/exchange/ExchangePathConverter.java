/*
 * Keeps a service client, a required root folder, a map that starts empty and a folder shape built
 * from BaseShape.ID. Construction stores these and rejects only a null root.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.sharepoint.FolderShape;
import com.ixdaria.sharepoint.BaseShape;
import com.renronor.exchange.StandardFolder;

import java.util.HashMap;

public class ExchangePathConverter
{
  private final EwsServiceClient store;
  private final StandardFolder rootFolder;

  private HashMap cache;
  /**
   * Built once per converter from BaseShape.ID and never reassigned.
   */
  private final FolderShape idFilter = new FolderShape(BaseShape.ID);

  public ExchangePathConverter(EwsServiceClient store, StandardFolder rootFolder) {
    this.store = store;
    this.cache = new HashMap();

    // rootFolder is required and a null value fails construction; store is not checked.
    if(rootFolder == null)
    {
      throw new IllegalArgumentException("[ExchangePathConverter.<init>] rootFolder cannot be null");
    }
    
    this.rootFolder = rootFolder;
  }

}
