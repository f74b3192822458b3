/*
 * Holds a user and folder name. action passes them with this callback to the manager's access$800
 * and returns null. Any MSExMessageExpt propagates to the caller.
 */
package com.ixdaria.afc.microsoft;

class MAPIExMessageBackupManagerClosure8 extends MAPICallback
  {
    final String userName;
    final String folderName;
    final MAPIExMessageBackupManager manager;

    MAPIExMessageBackupManagerClosure8(MAPIExMessageBackupManager manager, String userName, String folderName)
    {
      this.manager = manager;
      this.userName = userName;
      this.folderName = folderName;
    }

    public Void action()
        throws MSExMessageExpt
    {
      MAPIExMessageBackupManager.access$800(manager, userName, folderName, this);
      return null;
    }
  }
