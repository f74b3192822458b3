/*
 * Object that can serialize itself into a DataWriter and report a size.
 */
package com.ixdaria.sharepoint;

public abstract interface Writable
{
   public abstract int write(DataWriter out)
      throws BpTreeException;

   public abstract int getSize();
}
