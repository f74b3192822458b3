/*
 * Row shape for the QuotaExceeded table: a login name, a destination key and a last-access time,
 * all NOT NULL. Setters return the row for chaining.
 */
package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.afc.db.sqlite.Column2;
import com.ixdaria.afc.db.sqlite.IConstraint$Column;
import com.ixdaria.afc.db.sqlite.Row2;

public class QuotaExceeded$Row extends Row2
{
  @Column2(name="LoginName", constraint=IConstraint$Column.NOT_NULL)
  private String sLoginName;
  @Column2(name="DestinationKey", constraint=IConstraint$Column.NOT_NULL)
  private String sDestinationKey;
  /**
   * Set to System.currentTimeMillis by QuotaExceeded.renameColumn on each insert or refresh, so it
   * holds the time of the latest call in epoch milliseconds.
   */
  @Column2(name="LastAccess", constraint=IConstraint$Column.NOT_NULL)
  private long lLastAccess;
  
  public String getLoginName()
  {
    return this.sLoginName;
  }
  
  public QuotaExceeded$Row setLoginName(String inLoginName)
  {
    this.sLoginName = inLoginName;
    return this;
  }
  
  public String getDestinationKey()
  {
    return this.sDestinationKey;
  }
  
  public QuotaExceeded$Row setDestinationKey(String inDestinationKey)
  {
    this.sDestinationKey = inDestinationKey;
    return this;
  }
  
  public long getLastAccess()
  {
    return this.lLastAccess;
  }
  
  public QuotaExceeded$Row setLastAccess(long inLastAccess)
  {
    this.lLastAccess = inLastAccess;
    return this;
  }
}
