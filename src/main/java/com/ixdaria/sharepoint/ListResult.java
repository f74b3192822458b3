/*
 * Holds a paging marker with an untyped list of entries.
 */
package com.ixdaria.sharepoint;

import java.util.List;

public class ListResult
{
  private String marker;
  private List entries;

  public String getMarker()
  {
    return marker;
  }

  public List getEntries()
  {
    return entries;
  }
}
