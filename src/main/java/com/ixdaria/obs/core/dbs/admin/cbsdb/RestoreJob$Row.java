/*
 * Row shape for the RestoreJob table: login name, backup set ID, job ID and retry count, all NOT
 * NULL, plus an optional last-access time. Setters return the row for chaining.
 */
package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.afc.db.sqlite.Column2;
import com.ixdaria.afc.db.sqlite.IConstraint$Column;
import com.ixdaria.afc.db.sqlite.Row2;

public class RestoreJob$Row extends Row2
{
  @Column2(name="LoginName", constraint=IConstraint$Column.NOT_NULL)
  private String sLoginName;
  @Column2(name="BackupSetID", constraint=IConstraint$Column.NOT_NULL)
  private String sBackupSetID;
  @Column2(name="JobID", constraint=IConstraint$Column.NOT_NULL)
  private String sJobID;
  /**
   * Set to 0 by RestoreJob.recordJob on the first insert, and raised by one on each later call for
   * the same login, set and job.
   */
  @Column2(name="RetryCount", constraint=IConstraint$Column.NOT_NULL)
  private int iRetryCount;
  /**
   * Unlike the other columns, this one has no NOT NULL constraint. recordJob fills it with the
   * current epoch milliseconds, while addJob stores whatever the caller set, which is 0 if never
   * set.
   */
  @Column2(name="LastAccess")
  private long lLastAccess;
  
  public String getLoginName()
  {
    return this.sLoginName;
  }
  
  public RestoreJob$Row setLoginName(String inLoginName)
  {
    this.sLoginName = inLoginName;
    return this;
  }
  
  public String getBackupSetID()
  {
    return this.sBackupSetID;
  }
  
  public RestoreJob$Row setBackupSetID(String inBackupSetID)
  {
    this.sBackupSetID = inBackupSetID;
    return this;
  }
  
  public String getJobID()
  {
    return this.sJobID;
  }
  
  public RestoreJob$Row setJobID(String inJobID)
  {
    this.sJobID = inJobID;
    return this;
  }
  
  public int getRetryCount()
  {
    return this.iRetryCount;
  }
  
  public RestoreJob$Row setRetryCount(int inRetryCount)
  {
    this.iRetryCount = inRetryCount;
    return this;
  }
  
  public long getLastAccess()
  {
    return this.lLastAccess;
  }
  
  public RestoreJob$Row setLastAccess(long inLastAccess)
  {
    this.lLastAccess = inLastAccess;
    return this;
  }
}
