/*
 * Holds a user and folder name. action calls the manager's compareEntryIDsWithCallback with them
 * and this callback, and returns its Boolean result unchanged.
 */
package com.ixdaria.afc.microsoft;

class MAPIExMessageBackupManagerClosure14 extends MAPICallback
  {
    final String userName;
    final String folderName;
    final MAPIExMessageBackupManager manager;

    MAPIExMessageBackupManagerClosure14(MAPIExMessageBackupManager manager, String userName, String folderName)
    {
      this.manager = manager;
      this.userName = userName;
      this.folderName = folderName;
    }

    public Boolean action()
    {
      return manager.compareEntryIDsWithCallback(userName, folderName, this);
    }
  }
