/*
 * Holds a OneDrive root's web URL and derives a tenant name from it: the text after "//" up to the
 * next hyphen.
 */
package com.ixdaria.afc.cloud.restclient.entity.graphapi;

import com.ixdaria.afc.cloud.IEntity;

public class OneDriveRootEntity
  implements IEntity
{
  private String webUrl;
  
  public String getWebUrl()
  {
    return webUrl;
  }
  
  public void setWebUrl(String webUrl)
  {
    this.webUrl = webUrl;
  }
  
  public String getTenantName()
  {
    if ((webUrl == null) || ("".equals(webUrl))) {
      return null;
    }
    int start = webUrl.indexOf("//") + "//".length();
    int end = webUrl.indexOf("-", start);
    if (end < 0) {
      return null;
    }
    return webUrl.substring(start, end);
  }
}
