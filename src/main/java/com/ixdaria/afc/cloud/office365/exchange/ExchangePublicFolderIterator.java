/*
 * Folder iterator for public folders that tags each converted folder as PUBLIC_FOLDER.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.sharepoint.ExchangeFolder;

class ExchangePublicFolderIterator extends ExchangeFolderIterator
{
  public ExchangePublicFolderIterator(EwsManager manager, ExchangeFolder parentFolder, String itemFilter, 
      boolean includeFiles, boolean strictMatch, String path)
  {
    super(manager, parentFolder, itemFilter, includeFiles, strictMatch, false, path);
    // When strictMatch is false, items count as already done. listingDone is then recomputed from
    // the foldersDone value set by the super constructor.
    this.itemsDone = !strictMatch;
    this.listingDone = foldersDone && itemsDone;
  }

  @Override
  protected ExchangeAttribute toExchangeAttribute(ExchangeFolder folder)
  {
    return new ExchangeAttribute(folder, Office365DummyFolder.PUBLIC_FOLDER);
  }

}
