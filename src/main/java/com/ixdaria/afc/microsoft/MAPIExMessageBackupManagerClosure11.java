/*
 * action runs the manager's access$1100, passing this object as the callback, and always returns
 * null.
 */
package com.ixdaria.afc.microsoft;

class MAPIExMessageBackupManagerClosure11 extends MAPICallback
  {
    final MAPIExMessageBackupManager manager;

    MAPIExMessageBackupManagerClosure11(MAPIExMessageBackupManager manager)
    {
      this.manager = manager;
    }

    public Void action()
    {
      MAPIExMessageBackupManager.access$1100(manager, this);
      return null;
    }
  }
