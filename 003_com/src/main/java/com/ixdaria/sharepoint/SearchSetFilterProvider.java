package com.ixdaria.sharepoint;

import java.util.Locale;

public class SearchSetFilterProvider extends SearchSet
{

  public SearchSetFilterProvider( )
  {
  }

  /**
   * Get file filter for search usage only; created once and then cached
   */
  public FileFilter getFilter(boolean useFilter, Locale locale,
                        String bSetType, String bSetVersion, String mailMode, String cloudSrcType)
  {
    // Only the first call's arguments matter. Later calls return the cached filter even when they
    // pass different values.
    if (filter != null) return filter;

    filter = createFilter(useFilter, getPattern( ), getType( ), getTarget( ), locale, bSetType, bSetVersion, mailMode, cloudSrcType);

    return filter;
  }

}
