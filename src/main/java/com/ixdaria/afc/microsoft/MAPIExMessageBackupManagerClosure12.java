/*
 * Holds a public folder node. action passes it and this callback to the manager's access$1200 and
 * returns null, so the callback yields no value.
 */
package com.ixdaria.afc.microsoft;

class MAPIExMessageBackupManagerClosure12 extends MAPICallback
  {
    final MAPINodes$PublicFolderNode folderNode;
    final MAPIExMessageBackupManager manager;

    MAPIExMessageBackupManagerClosure12(MAPIExMessageBackupManager manager, MAPINodes$PublicFolderNode folderNode)
    {
      this.manager = manager;
      this.folderNode = folderNode;
    }

    public Void action()
    {
      MAPIExMessageBackupManager.access$1200(manager, folderNode, this);
      return null;
    }
  }
