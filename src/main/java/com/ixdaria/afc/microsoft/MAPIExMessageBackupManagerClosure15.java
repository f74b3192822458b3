/*
 * Holds a user and folder name. action returns the manager's getLastModifiedWithCallback result
 * for them, passing this callback, and lets MSExMessageExpt$UserNotFoundExpt propagate to whoever
 * runs action.
 */
package com.ixdaria.afc.microsoft;

class MAPIExMessageBackupManagerClosure15 extends MAPICallback
  {
    final String userName;
    final String folderName;
    final MAPIExMessageBackupManager manager;

    MAPIExMessageBackupManagerClosure15(MAPIExMessageBackupManager manager, String userName, String folderName)
    {
      this.manager = manager;
      this.userName = userName;
      this.folderName = folderName;
    }

    public Long action()
        throws MSExMessageExpt$UserNotFoundExpt
    {
      return manager.getLastModifiedWithCallback(userName, folderName, this);
    }
  }
