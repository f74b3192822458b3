/*
 * Five constants; ordinals follow declaration order, so ORIGINAL is 0 and ARCHIVE is 4.
 */
package com.ixdaria.sharepoint;

public enum RestoreDestination{
  ORIGINAL, ALTERNATE, RAW, OPENDIRECT, ARCHIVE
}
