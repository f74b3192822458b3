/*
 * Holds a user name. action returns the Boolean from the manager's access$600 for that user and
 * this callback, letting MSExMessageExpt propagate.
 */
package com.ixdaria.afc.microsoft;

class MAPIExMessageBackupManagerClosure6 extends MAPICallback
  {
    final String userName;
    final MAPIExMessageBackupManager manager;

    MAPIExMessageBackupManagerClosure6(MAPIExMessageBackupManager manager, String userName)
    {
      this.manager = manager;
      this.userName = userName;
    }

    public Boolean action()
        throws MSExMessageExpt
    {
      return MAPIExMessageBackupManager.access$600(manager, userName, this);
    }
  }
