package com.ixdaria.sharepoint;

import java.util.Map;

public abstract class ContentSource2
{
  /**
   * Returns content entries keyed by name, such as "xml" and "html".
   */
  public abstract Map getContent();
}
