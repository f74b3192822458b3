/*
 * Records a dependency on a field source. It is placed under the hidden-fields or the fields dummy
 * folder, depending on how FieldOptions.isHiddenField classes the source.
 */
package com.ixdaria.sharepoint;

public class SharePointLookupElement
  extends AbstractDependencyInfo
{
  private boolean rootIsSite;
  
  public static SharePointLookupElement create(AbstractSharePointItem paramAbstractSharePointItem, String paramString1, String paramString2, LibrarySource paramLibrarySource)
  {
    // No element is made unless SharePointFieldElement.isEnabled returns true, and none is made
    // for a null source.
    if (!SharePointFieldElement.isEnabled()) {
      return null;
    }
    if (paramLibrarySource != null) {
      return new SharePointLookupElement(paramString1, paramString2, paramLibrarySource.getUrl(), paramLibrarySource, paramAbstractSharePointItem.getConnection().getService().getSiteUrl(), paramAbstractSharePointItem.getDisplayName());
    }
    return null;
  }
  
  public SharePointLookupElement() {}
  
  SharePointLookupElement(String paramString1, String paramString2, String paramString3, LibrarySource paramLibrarySource, String paramString4, String paramString5)
  {
    super(SiteObjectType.FIELD, paramString1, paramString2, paramString3, SharePointFieldElement.getDirectoryName(paramLibrarySource), paramString4, paramString5, "");
    
    // Passes the source id where isHiddenField takes a group, as SharePointVisibilityFilter also
    // does.
    this.rootIsSite = FieldOptions.isHiddenField(paramLibrarySource.isHidden(), paramLibrarySource.getId());
  }
  
  @Override
  protected String getDefaultParentPath()
  {
    // The parent path is one level deep: a slash followed by the chosen dummy folder name.
    return "/" + (this.rootIsSite ? HiddenFieldsDummyFolderElement.defaultName() : FieldsDummyFolderElement.defaultName());
  }
}
