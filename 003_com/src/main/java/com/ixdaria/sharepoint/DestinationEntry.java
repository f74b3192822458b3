package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;

/**
 * Entry for a cloud destination.
 */
public class DestinationEntry {
  /**
   * The destination to process.
   */
  private AbstractDestination destination;

  /**
   * The time stamp (a.k.a., run-tracker) information during backup.
   */
  private BackupTimestamp ts;

  /**
   * The IPC thread for cloud backup processing. This is initialized for multi-host backup set.
   */
  private CloudBackupIpcThread runner;

  public AbstractDestination getDestination() {
    return destination;
  }

  public BackupTimestamp getTs() {
    return ts;
  }

  /**
   * Null until createAllCloudBackupIPCThread sets it, which happens only for multi-host backup
   * sets.
   */
  public CloudBackupIpcThread getRunner() {
    return runner;
  }

  public void setRunner(CloudBackupIpcThread runner) {
    this.runner = runner;
  }

}
