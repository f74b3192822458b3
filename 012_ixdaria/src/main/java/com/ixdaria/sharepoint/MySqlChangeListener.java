/*
 * Event adapter that sets its owning MySqlDatabaseBackup's started flag to true on setup, change
 * and finish events alike.
 */
package com.ixdaria.sharepoint;

class MySqlChangeListener extends BackupEventAdapter {

  /** Reference to the owner MySQL manager */
  final MySqlDatabaseBackup owner;

  /** Constructor */
  MySqlChangeListener(MySqlDatabaseBackup owner) {
    this.owner = owner;
  }

  @Override
  public void onSetup(BackupEvent e) {
    owner.started = true;
  }

  @Override
  public void onChange(BackupEvent e) {
    owner.started = true;
  }

  @Override
  public void onFinish(BackupEvent e) {
    owner.started = true;
  }
}
