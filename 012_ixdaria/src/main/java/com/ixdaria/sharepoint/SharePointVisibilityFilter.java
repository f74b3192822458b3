/*
 * Keeps a field source's hidden flag, id, child flag and parent path as attributes. A search
 * filter matches only sources that are neither hidden nor from a base type.
 */
package com.ixdaria.sharepoint;

public class SharePointVisibilityFilter
  extends DefaultIndexedInfo
{
  public SharePointVisibilityFilter() {}
  
  protected SharePointVisibilityFilter(LibrarySource paramLibrarySource)
  {
    this.attributes.put("hide", paramLibrarySource.isHidden());
    this.attributes.put("grp", paramLibrarySource.getId());
    this.attributes.put("fmBaseType", paramLibrarySource.hasChildren());
    // A null parent path is stored as an empty string.
    this.attributes.put("srcId", paramLibrarySource.getParentPath() == null ? "" : paramLibrarySource.getParentPath());
  }
  
  private boolean isHidden()
  {
    // Missing attributes default to false and the empty string.
    return FieldOptions.isHiddenField(this.attributes.get("hide", false).booleanValue(), this.attributes.get("grp", ""));
  }
  
  private boolean isFromBaseType()
  {
    return FieldOptions.isFromBaseType(this.attributes.get("fmBaseType", false).booleanValue(), this.attributes.get("srcId", ""));
  }
  
  @Override
  public boolean matchesFilter(SearchFilter paramSearchFilter)
  {
    return (!isHidden()) && (!isFromBaseType());
  }
}
