/*
 * Holds a user and folder name. action passes them with this callback to the manager's access$400
 * and returns its Boolean, letting MSExMessageExpt$UserNotFoundExpt propagate.
 */
package com.ixdaria.afc.microsoft;

class MAPIExMessageBackupManagerClosure3 extends MAPICallback
  {
    final String userName;
    final String folderName;
    final MAPIExMessageBackupManager manager;

    MAPIExMessageBackupManagerClosure3(MAPIExMessageBackupManager manager, String userName, String folderName)
    {
      this.manager = manager;
      this.userName = userName;
      this.folderName = folderName;
    }

    public Boolean action()
        throws MSExMessageExpt$UserNotFoundExpt
    {
      return MAPIExMessageBackupManager.access$400(manager, userName, folderName, this);
    }
  }
