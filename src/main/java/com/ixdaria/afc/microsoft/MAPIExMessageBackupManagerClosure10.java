/*
 * Holds a user name. action passes it with this callback to the manager's access$1000 and returns
 * that Boolean, letting MSExMessageExpt propagate.
 */
package com.ixdaria.afc.microsoft;

class MAPIExMessageBackupManagerClosure10 extends MAPICallback
  {
    final String userName;
    final MAPIExMessageBackupManager manager;

    MAPIExMessageBackupManagerClosure10(MAPIExMessageBackupManager manager, String userName)
    {
      this.manager = manager;
      this.userName = userName;
    }

    public Boolean action()
        throws MSExMessageExpt
    {
      return MAPIExMessageBackupManager.access$1000(manager, userName, this);
    }
  }
