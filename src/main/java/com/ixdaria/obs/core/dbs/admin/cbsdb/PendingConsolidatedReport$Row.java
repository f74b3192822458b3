/*
 * Row shape for the PendingConsolidatedReport table: a login name, an admin-report flag and a
 * retry count. Setters return the row for chaining.
 */
package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.afc.db.sqlite.Column2;
import com.ixdaria.afc.db.sqlite.IConstraint$Column;
import com.ixdaria.afc.db.sqlite.Row2;

public class PendingConsolidatedReport$Row extends Row2
{
  @Column2(name="LoginName", constraint=IConstraint$Column.NOT_NULL)
  private String sLoginName;
  /**
   * Unlike the other columns, this one has no NOT NULL constraint. An unset Java boolean is false.
   */
  @Column2(name="AdminReport")
  private boolean bAdminReport;
  /**
   * Set to 0 on the first recordRetry for a pair, then raised by one on each later call.
   */
  @Column2(name="RetryCount", constraint=IConstraint$Column.NOT_NULL)
  private int iRetryCount;
  
  public String getLoginName()
  {
    return this.sLoginName;
  }
  
  public PendingConsolidatedReport$Row setLoginName(String inLoginName)
  {
    this.sLoginName = inLoginName;
    return this;
  }
  
  public boolean getAdminReport()
  {
    return this.bAdminReport;
  }
  
  public PendingConsolidatedReport$Row setAdminReport(boolean inAdminReport)
  {
    this.bAdminReport = inAdminReport;
    return this;
  }
  
  public int getRetryCount()
  {
    return this.iRetryCount;
  }
  
  public PendingConsolidatedReport$Row setRetryCount(int inRetryCount)
  {
    this.iRetryCount = inRetryCount;
    return this;
  }
}
