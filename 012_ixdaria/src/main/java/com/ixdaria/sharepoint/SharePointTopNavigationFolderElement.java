/*
 * Dummy folder for a site's top navigation bar. It lists entries through
 * SharePointNavigationIterator and describes itself with the parent's createNode.
 */
package com.ixdaria.sharepoint;

public class SharePointTopNavigationFolderElement
  extends AbstractDummyFolderElement
{
  public SharePointTopNavigationFolderElement() {}
  
  public SharePointTopNavigationFolderElement(String paramString1, String paramString2, String paramString3, String paramString4, MetaFolderFactory paramMetaFolderFactory)
  {
    super(paramString1, paramString2, paramString3, paramString4, paramMetaFolderFactory, SiteObjectType.DEFAULT_TOP_NAVIGATION_BAR);
  }
  
  @Override
  public String getTypeName()
  {
    return "SharePointDummyFolderElement.TopNavigationBar";
  }
  
  @Override
  public ListingIterator createIterator()
  {
    // The false flag is the same for every top navigation bar folder.
    return new SharePointNavigationIterator(this, false);
  }
  
  @Override
  public AbstractContent getContent()
  {
    return super.createNode();
  }
}
