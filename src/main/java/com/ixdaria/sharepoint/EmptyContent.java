/*
 * Content whose matchesFilter is always false, so only filters that include sub-items include it.
 */
package com.ixdaria.sharepoint;

public class EmptyContent extends SharePointFilterAllItems {

  @Override
  public boolean matchesFilter(SearchFilter filter) {
    return false;
  }
}
