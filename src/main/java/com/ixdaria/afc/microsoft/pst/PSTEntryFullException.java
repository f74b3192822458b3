/*
 * Thrown when a page is full; BTree catches it, writes the page and starts another.
 */
package com.ixdaria.afc.microsoft.pst;

public class PSTEntryFullException
    extends PSTException
{

  public PSTEntryFullException()
  {
    super( "Current object entry is full." );
  }

}
