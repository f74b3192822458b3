/*
 * An entry that an entry block can serialize and report an offset for.
 */
package com.ixdaria.sharepoint;

public abstract class PageEntry
{
  public abstract byte[] toBytes();

  public abstract long getOffset();
}
