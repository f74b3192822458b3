package com.ixdaria.sharepoint;

import java.util.Map;

public abstract class PageTemplate
  extends ProviderBase
{
  /**
   * Returns null when the map is null or has no entry for the key.
   */
  protected PageResult findEntry(Map paramMap, String paramString)
  {
    PageResult localPageResult = null;
    if (paramMap != null) {
      localPageResult = (PageResult)paramMap.get(paramString);
    }
    return localPageResult;
  }
  
  public abstract PageResult createPage(Map paramMap);
  
  public abstract String getPath(String paramString);
  
  public abstract PostbackBuilder createForm(String paramString);
}
