/*
 * action runs the manager's access$700, passing this object as the callback, and returns null.
 */
package com.ixdaria.afc.microsoft;

class MAPIExMessageBackupManagerClosure7 extends MAPICallback
  {
    final MAPIExMessageBackupManager manager;

    MAPIExMessageBackupManagerClosure7(MAPIExMessageBackupManager manager)
    {
      this.manager = manager;
    }

    public Void action()
    {
      MAPIExMessageBackupManager.access$700(manager, this);
      return null;
    }
  }
