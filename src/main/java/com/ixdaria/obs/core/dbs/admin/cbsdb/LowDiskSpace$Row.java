/*
 * Row shape for the LowDiskSpace table: a path, a percentage and a last-access time, each a NOT
 * NULL column mapped by the Column2 annotations. Setters return the row so several values can be
 * set in one chained call.
 */
package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.afc.db.sqlite.Column2;
import com.ixdaria.afc.db.sqlite.IConstraint$Column;
import com.ixdaria.afc.db.sqlite.Row2;

public class LowDiskSpace$Row extends Row2
{
  @Column2(name="Path", constraint=IConstraint$Column.NOT_NULL)
  private String sPath;
  @Column2(name="Percent", constraint=IConstraint$Column.NOT_NULL)
  private int iPercent;
  /**
   * Epoch milliseconds, taken from System.currentTimeMillis when LowDiskSpace.recordUsage builds
   * the row.
   */
  @Column2(name="LastAccess", constraint=IConstraint$Column.NOT_NULL)
  private long lLastAccess;
  
  public String getPath()
  {
    return this.sPath;
  }
  
  public LowDiskSpace$Row setPath(String inPath)
  {
    this.sPath = inPath;
    return this;
  }
  
  public int getPercent()
  {
    return this.iPercent;
  }
  
  public LowDiskSpace$Row setPercent(int inPercent)
  {
    this.iPercent = inPercent;
    return this;
  }
  
  public long getLastAccess()
  {
    return this.lLastAccess;
  }
  
  public LowDiskSpace$Row setLastAccess(long inLastAccess)
  {
    this.lLastAccess = inLastAccess;
    return this;
  }
}
