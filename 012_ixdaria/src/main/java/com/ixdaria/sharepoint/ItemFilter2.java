package com.ixdaria.sharepoint;

/**
 * Decides whether an item is accepted.
 *
 */
public interface ItemFilter2
{
  //
  // Methods
  //

  boolean accept (CheckItem item);
}
