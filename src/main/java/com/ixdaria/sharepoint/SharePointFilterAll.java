/*
 * Provides a content filter whose matches accepts every search filter.
 */
package com.ixdaria.sharepoint;

public class SharePointFilterAll
  extends AbstractContent
{
  @Override
  public boolean matches(SearchFilter filter)
  {
    return true;
  }
}
