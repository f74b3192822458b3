/*
 * Page template whose checkTemplate throws unless the first list item extracted from the HTML
 * contains wkpstd.aspx; WebPartPageService probes it first.
 */
package com.ixdaria.sharepoint;

import lombok.SneakyThrows;

public class WikiPageTemplate
  extends WebPartPageBase
{
  protected WikiPageTemplate() {}
  
  @SneakyThrows
  public static void checkTemplate(String html)
  {
    if (!extractFirstListItem(html).contains("wkpstd.aspx")) {
      throw new Exception("Template locator \"wkpstd.aspx\" not found");
    }
  }
}
