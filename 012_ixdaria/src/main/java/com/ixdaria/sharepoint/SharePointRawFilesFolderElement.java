/*
 * Dummy folder entry of type RAW_FOLDER that has no listing of its own.
 */
package com.ixdaria.sharepoint;

public class SharePointRawFilesFolderElement
  extends AbstractFolderDummyElement
{
  public SharePointRawFilesFolderElement() {}
  
  public SharePointRawFilesFolderElement(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, MetaFolderFactory paramMetaFolderFactory)
  {
    // The fourth and fifth values are passed to the parent after the sixth.
    super(paramString1, paramString2, paramString3, paramString6, paramString4, paramString5, paramMetaFolderFactory, SiteObjectType.RAW_FOLDER);
  }
  
  @Override
  public String getTypeName()
  {
    return "SharePointDummyFolderElement.RawFiles";
  }
  
  @Override
  public ListingIterator createIterator()
  {
    // Returns null instead of an iterator, so callers must handle a null listing.
    return null;
  }
}
