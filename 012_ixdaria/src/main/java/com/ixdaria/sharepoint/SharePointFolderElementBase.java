/*
 * Base for SharePoint folder entries. The site object type prefixes the name at construction and
 * becomes the unique name, and subclasses supply the listing through createIterator.
 */
package com.ixdaria.sharepoint;

public abstract class SharePointFolderElementBase
  extends AbstractSharePointItem
{
  private SiteObjectType folderType;
  
  public SharePointFolderElementBase() {}
  
  protected SharePointFolderElementBase(String paramString1, long paramLong, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, MetaFolderFactory paramMetaFolderFactory, SiteObjectType paramSiteObjectType)
  {
    // The parent receives the prefixed name and the DIRECTORY kind, so callers pass the plain
    // folder name.
    super(encodeName(paramString1, paramSiteObjectType), FileType2.DIRECTORY, paramLong, paramString2, paramString3, paramString4, paramString5, paramString6, paramString7, paramMetaFolderFactory);
    
    this.folderType = paramSiteObjectType;
  }
  
  public SiteObjectType getFolderType()
  {
    return this.folderType;
  }
  
  @Override
  public String getUniqueName()
  {
    // All folders of one type share this unique name.
    return getFolderType().name();
  }
  
  public abstract ListingIterator createIterator();
  
  public static String encodeName(String paramString, SiteObjectType paramSiteObjectType)
  {
    return paramSiteObjectType.prefix(paramString);
  }
  
  /**
   * Escapes the same way as SharePointFileElementBase.normalizeName, since both call escapePath.
   */
  public static String normalizeName(String paramString)
  {
    return AbstractSharePointItem.escapePath(paramString);
  }
}
