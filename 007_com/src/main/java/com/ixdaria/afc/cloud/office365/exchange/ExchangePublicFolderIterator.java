package com.ixdaria.sharepoint;

class ExchangePublicFolderIterator extends ExchangeFolderIterator
{
  public ExchangePublicFolderIterator(EwsManager manager, ExchangeFolder parentFolder, String itemFilter, 
      boolean includeFiles, boolean strictMatch, String path)
  {
    super(manager, parentFolder, itemFilter, includeFiles, strictMatch, false, path);
    // Items are listed only under strict matching. Otherwise item listing counts as already done,
    // and the whole listing is done once the folders are.
    this.itemListingDone = !strictMatch;
    this.listingDone = folderListingDone && itemListingDone;
  }

  @Override
  protected ExchangeAttribute createItem(ExchangeFolder folder)
  {
    return new ExchangeAttribute(folder, AttributeType.PUBLIC_FOLDER);
  }

}
