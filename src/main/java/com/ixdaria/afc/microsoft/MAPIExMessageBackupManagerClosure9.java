/*
 * Holds a user and folder name. action calls the manager's mkdirWithCallback with them and this
 * callback, then returns null, letting any MSExMessageExpt propagate.
 */
package com.ixdaria.afc.microsoft;

class MAPIExMessageBackupManagerClosure9 extends MAPICallback
  {
    final String userName;
    final String folderName;
    final MAPIExMessageBackupManager manager;

    MAPIExMessageBackupManagerClosure9(MAPIExMessageBackupManager manager, String userName, String folderName)
    {
      this.manager = manager;
      this.userName = userName;
      this.folderName = folderName;
    }

    public Void action()
        throws MSExMessageExpt
    {
      manager.mkdirWithCallback(userName, folderName, this);
      return null;
    }
  }
