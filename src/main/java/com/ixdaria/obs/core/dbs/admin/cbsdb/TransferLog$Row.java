// Written for this build: a row of the TransferLog table (TransferLog).
package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.afc.db.sqlite.Column2;
import com.ixdaria.afc.db.sqlite.IConstraint$Column;
import com.ixdaria.afc.db.sqlite.Row2;

/**
 * Row of the TransferLog table: user, backup set, destination and job of a transfer and the time it
 * was last logged. Setters return this for chaining.
 */
public class TransferLog$Row extends Row2
{
  @Column2(name="UserID", constraint=IConstraint$Column.NOT_NULL)
  private String sUserID;
  @Column2(name="BackupSetID", constraint=IConstraint$Column.NOT_NULL)
  private String sBackupSetID;
  @Column2(name="DestinationID", constraint=IConstraint$Column.NOT_NULL)
  private String sDestinationID;
  @Column2(name="JobID", constraint=IConstraint$Column.NOT_NULL)
  private String sJobID;
  @Column2(name="LastAccess")
  private long lLastAccess;

  public String getUserID() { return this.sUserID; }
  public TransferLog$Row setUserID(String inUserID) { this.sUserID = inUserID; return this; }
  public String getBackupSetID() { return this.sBackupSetID; }
  public TransferLog$Row setBackupSetID(String inBackupSetID) { this.sBackupSetID = inBackupSetID; return this; }
  public String getDestinationID() { return this.sDestinationID; }
  public TransferLog$Row setDestinationID(String inDestinationID) { this.sDestinationID = inDestinationID; return this; }
  public String getJobID() { return this.sJobID; }
  public TransferLog$Row setJobID(String inJobID) { this.sJobID = inJobID; return this; }
  public long getLastAccess() { return this.lLastAccess; }
  public TransferLog$Row setLastAccess(long inLastAccess) { this.lLastAccess = inLastAccess; return this; }
}
