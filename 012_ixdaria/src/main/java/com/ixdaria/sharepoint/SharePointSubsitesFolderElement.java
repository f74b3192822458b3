/*
 * Dummy folder for the default subsites of a site. It lists its children through
 * SharePointRootProvider and describes itself with the node from the parent's createNode.
 */
package com.ixdaria.sharepoint;

public class SharePointSubsitesFolderElement
  extends AbstractDummyFolderElement
{
  public SharePointSubsitesFolderElement() {}
  
  public SharePointSubsitesFolderElement(String paramString1, String paramString2, String paramString3, String paramString4, MetaFolderFactory paramMetaFolderFactory)
  {
    super(paramString1, paramString2, paramString3, paramString4, paramMetaFolderFactory, SiteObjectType.DEFAULT_SUBSITES);
  }
  
  @Override
  public String getTypeName()
  {
    return "SharePointDummyFolderElement.Subsites";
  }
  
  @Override
  public ListingIterator createIterator()
  {
    return new SharePointRootProvider(this);
  }
  
  @Override
  public AbstractContent getContent()
  {
    return super.createNode();
  }
}
