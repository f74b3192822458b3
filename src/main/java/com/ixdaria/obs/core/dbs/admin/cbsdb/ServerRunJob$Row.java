/*
 * Row shape for the ServerRunJob table, with six NOT NULL string columns: a key, a type, a user
 * ID, a backup set ID, a job ID and a job type. Setters return the row so several values can be
 * set in one chained expression.
 */
package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.afc.db.sqlite.Column2;
import com.ixdaria.afc.db.sqlite.IConstraint$Column;
import com.ixdaria.afc.db.sqlite.Row2;

public class ServerRunJob$Row extends Row2
{
  /**
   * The table's only unique key, which ServerRunJob.addIfAbsent and hasColumn match on. Unset
   * String fields are null, so every column needs a value before insert to meet the NOT NULL
   * constraints.
   */
  @Column2(name="Key", constraint=IConstraint$Column.NOT_NULL)
  private String sKey;
  @Column2(name="Type", constraint=IConstraint$Column.NOT_NULL)
  private String sType;
  @Column2(name="UserID", constraint=IConstraint$Column.NOT_NULL)
  private String sUserID;
  @Column2(name="BackupSetID", constraint=IConstraint$Column.NOT_NULL)
  private String sBackupSetID;
  @Column2(name="JobID", constraint=IConstraint$Column.NOT_NULL)
  private String sJobID;
  @Column2(name="JobType", constraint=IConstraint$Column.NOT_NULL)
  private String sJobType;
  
  public String getKey()
  {
    return this.sKey;
  }
  
  public ServerRunJob$Row setKey(String inKey)
  {
    this.sKey = inKey;
    return this;
  }
  
  public String getType()
  {
    return this.sType;
  }
  
  public ServerRunJob$Row setType(String inType)
  {
    this.sType = inType;
    return this;
  }
  
  public String getUserID()
  {
    return this.sUserID;
  }
  
  public ServerRunJob$Row setUserID(String inUserID)
  {
    this.sUserID = inUserID;
    return this;
  }
  
  public String getBackupSetID()
  {
    return this.sBackupSetID;
  }
  
  public ServerRunJob$Row setBackupSetID(String inBackupSetID)
  {
    this.sBackupSetID = inBackupSetID;
    return this;
  }
  
  public String getJobID()
  {
    return this.sJobID;
  }
  
  public ServerRunJob$Row setJobID(String inJobID)
  {
    this.sJobID = inJobID;
    return this;
  }
  
  public String getJobType()
  {
    return this.sJobType;
  }
  
  public ServerRunJob$Row setJobType(String inJobType)
  {
    this.sJobType = inJobType;
    return this;
  }
}
