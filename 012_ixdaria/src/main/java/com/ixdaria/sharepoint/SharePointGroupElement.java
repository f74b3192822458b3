/*
 * Represents a SharePoint group source as a folder entry of type GROUP. Its directory name comes
 * from the escaped title and its children are listed by SiteIterator. createInfo turns a context
 * into an empty SharePointGroupFilter.
 */
package com.ixdaria.sharepoint;

public class SharePointGroupElement
  extends AbstractEntityElement
{
  public SharePointGroupElement() {}
  
  public SharePointGroupElement(ViewSource paramViewSource, String paramString1, String paramString2, String paramString3, MetaFolderFactory paramMetaFolderFactory)
  {
    // The title is the display text, and the numeric id, as a string, is the subtitle value.
    super(paramViewSource, getDirectoryName(paramViewSource), 0L, paramString1, "", paramViewSource.getTitle(), String.valueOf(paramViewSource.getId()), paramString2, paramString3, paramMetaFolderFactory, SiteObjectType.GROUP);
  }
  
  @Override
  public String getTypeName()
  {
    return "SharePointGroupElement";
  }
  
  @Override
  public ListingIterator createIterator()
  {
    return new SiteIterator(this);
  }
  
  public SharePointGroupFilter createFilter(SharePointGroupData paramSharePointGroupData)
  {
    return new SharePointGroupFilter();
  }
  
  public static String getDirectoryName(ViewSource paramViewSource)
  {
    return normalizeName(paramViewSource.getTitle());
  }
  
  public static boolean isEnabled()
  {
    // Reports false unconditionally.
    return false;
  }
  
  @Override
  public IndexedInfo createInfo(SerializableEntity paramContext)
  {
    // The context must be a SharePointGroupData or the cast throws.
    return createFilter((SharePointGroupData)paramContext);
  }
}
