// Written for this build: row of the pending server-run backup job table (this build's own stored form; columns = the names of DbsManager.addPendingJob's arguments).
package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.afc.db.sqlite.Column2;
import com.ixdaria.afc.db.sqlite.IConstraint$Column;
import com.ixdaria.afc.db.sqlite.Row2;

/**
 * Row of the PendingServerRunJob table: one backup job that the server-run manager queued for a
 * user's backup set on behalf of a requester. UserID, BackupSetID and Requester identify the
 * record (unique key 0); the other columns are what the queueing call and later status updates
 * give. Setters return this for chaining.
 */
public class PendingServerRunJob$Row extends Row2
{
  @Column2(name="UserID", constraint=IConstraint$Column.NOT_NULL)
  private String sUserID;
  @Column2(name="BackupSetID", constraint=IConstraint$Column.NOT_NULL)
  private String sBackupSetID;
  @Column2(name="Requester", constraint=IConstraint$Column.NOT_NULL)
  private String sRequester;
  @Column2(name="SessionID")
  private String sSessionID;
  @Column2(name="RunVersion")
  private String sRunVersion;
  @Column2(name="RosDestinationID")
  private String sRosDestinationID;
  @Column2(name="HostAddress")
  private String sHostAddress;
  /** Empty while the job waits; the status of the last updateJobStatus afterwards. */
  @Column2(name="Status")
  private String sStatus;
  /** When the record was written or last updated (epoch milliseconds). */
  @Column2(name="LastUpdate")
  private long lLastUpdate;

  public String getUserID() { return this.sUserID; }
  public PendingServerRunJob$Row setUserID(String inUserID) { this.sUserID = inUserID; return this; }

  public String getBackupSetID() { return this.sBackupSetID; }
  public PendingServerRunJob$Row setBackupSetID(String inBackupSetID) { this.sBackupSetID = inBackupSetID; return this; }

  public String getRequester() { return this.sRequester; }
  public PendingServerRunJob$Row setRequester(String inRequester) { this.sRequester = inRequester; return this; }

  public String getSessionID() { return this.sSessionID; }
  public PendingServerRunJob$Row setSessionID(String inSessionID) { this.sSessionID = inSessionID; return this; }

  public String getRunVersion() { return this.sRunVersion; }
  public PendingServerRunJob$Row setRunVersion(String inRunVersion) { this.sRunVersion = inRunVersion; return this; }

  public String getRosDestinationID() { return this.sRosDestinationID; }
  public PendingServerRunJob$Row setRosDestinationID(String inRosDestinationID) { this.sRosDestinationID = inRosDestinationID; return this; }

  public String getHostAddress() { return this.sHostAddress; }
  public PendingServerRunJob$Row setHostAddress(String inHostAddress) { this.sHostAddress = inHostAddress; return this; }

  public String getStatus() { return this.sStatus; }
  public PendingServerRunJob$Row setStatus(String inStatus) { this.sStatus = inStatus; return this; }

  public long getLastUpdate() { return this.lLastUpdate; }
  public PendingServerRunJob$Row setLastUpdate(long inLastUpdate) { this.lLastUpdate = inLastUpdate; return this; }
}
