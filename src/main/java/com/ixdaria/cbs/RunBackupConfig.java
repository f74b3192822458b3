// Written for this build: the "run backup" block of a v6 backup set (in no file): whether to run, the
// backup type and the backup job ID; members taken from its callers (XmlProfile6/XmlProfile55, UserConverter2).
package com.ixdaria.cbs;

public class RunBackupConfig {
  private boolean run;
  private String backupType;
  private String backupJobId;

  public RunBackupConfig(boolean run, String backupType, String backupJobId) {
    this.run = run;
    this.backupType = backupType;
    this.backupJobId = backupJobId;
  }

  public boolean isRun() {
    return this.run;
  }

  // UserConverter2's name for isRun.
  public boolean isEnabled() {
    return this.run;
  }

  public String getBackupType() {
    return this.backupType;
  }

  public String getBackupJobId() {
    return this.backupJobId;
  }
}
