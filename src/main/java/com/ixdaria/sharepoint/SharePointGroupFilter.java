/*
 * Declares an indexed-info type that adds nothing to DefaultIndexedInfo.
 */
package com.ixdaria.sharepoint;

public class SharePointGroupFilter
  extends DefaultIndexedInfo
{
  public SharePointGroupFilter() {}
}
