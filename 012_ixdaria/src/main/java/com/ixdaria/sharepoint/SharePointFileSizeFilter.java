/*
 * Carries a file's resolved path and declared size as attributes so the size can be read back
 * later as a hint.
 */
package com.ixdaria.sharepoint;

public class SharePointFileSizeFilter
  extends SharePointFilterAll
{
  public SharePointFileSizeFilter() {}
  
  protected SharePointFileSizeFilter(SharePointFileElementBase paramSharePointFileElementBase)
  {
    this.attributes.put("path", UrlUtil.resolveUrl(paramSharePointFileElementBase.displayName, paramSharePointFileElementBase.remotePath));
    this.attributes.put("size", paramSharePointFileElementBase.getDeclaredSize());
  }
  
  private long readSize()
  {
    // Returns -1 when no size attribute was stored.
    return this.attributes.get("size", -1L);
  }
  
  @Override
  public boolean matchesFilter(SearchFilter paramSearchFilter)
  {
    // Reports no match for every search filter.
    return false;
  }
  
  @Override
  public long getSizeHint()
  {
    return readSize();
  }
}
