/*
 * Contract for opening and closing PstDatabase instances by path and for checking and reserving
 * storage capacity in bytes.
 */
package com.ixdaria.afc.microsoft.pst.db;

import java.io.IOException;

public interface DatabaseFactory
{
  public PstDatabase openDatabase(String path) throws IOException;

  public void closeDatabase(PstDatabase tempDatabase);

  public boolean hasCapacity();

  public void reserve(long bytes);
}
