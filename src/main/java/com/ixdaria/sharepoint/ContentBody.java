package com.ixdaria.sharepoint;

import java.io.Serializable;

/**
 * Content Body.
 * 
 * 
 */
public class ContentBody implements Serializable
{
  private String contentUrl;

  private String contentType;

  public String getContentUrl()
  {
    return this.contentUrl;
  }

  /**
   * Returns whether the contents are in HTML format and the source is the
   * Microsoft Graph.
   * 
   * @return Is Graph HTML.
   */
  public boolean isGraphHtml()
  {
    return contentType.equals("html") && contentUrl.contains("https://graph.microsoft.com/");
  }
}
