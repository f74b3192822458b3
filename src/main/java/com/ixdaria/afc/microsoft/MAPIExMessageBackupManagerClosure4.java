/*
 * Holds a user name and a MAPINodes object. action passes both with this callback to the manager's
 * access$500 and returns the MAPINodes it gets back.
 */
package com.ixdaria.afc.microsoft;

class MAPIExMessageBackupManagerClosure4 extends MAPICallback
  {
    final String userName;
    final MAPINodes nodes;
    final MAPIExMessageBackupManager manager;

    MAPIExMessageBackupManagerClosure4(MAPIExMessageBackupManager manager, String userName, MAPINodes nodes)
    {
      this.manager = manager;
      this.userName = userName;
      this.nodes = nodes;
    }

    public MAPINodes action()
    {
      return MAPIExMessageBackupManager.access$500(manager, userName, nodes, this);
    }
  }
