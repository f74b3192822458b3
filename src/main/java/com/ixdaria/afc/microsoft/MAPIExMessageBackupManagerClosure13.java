/*
 * Holds a BackupFile. action hands it with this callback to the manager's access$1300 and returns
 * null. Any MSExMessageExpt raised there propagates to the caller.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.bfs.BackupFile;

class MAPIExMessageBackupManagerClosure13 extends MAPICallback
  {
    final BackupFile file;
    final MAPIExMessageBackupManager manager;

    MAPIExMessageBackupManagerClosure13(MAPIExMessageBackupManager manager, BackupFile file)
    {
      this.manager = manager;
      this.file = file;
    }

    public Void action()
        throws MSExMessageExpt
    {
      MAPIExMessageBackupManager.access$1300(manager, file, this);
      return null;
    }
  }
