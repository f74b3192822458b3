/*
 * Delegates the same way as MAPIExMessageBackupManagerClosure4. action returns access$500's
 * MAPINodes for the stored user name and nodes, with this object as the callback.
 */
package com.ixdaria.afc.microsoft;

class MAPIExMessageBackupManagerClosure5 extends MAPICallback
  {
    final String userName;
    final MAPINodes nodes;
    final MAPIExMessageBackupManager manager;

    MAPIExMessageBackupManagerClosure5(MAPIExMessageBackupManager manager, String userName, MAPINodes nodes)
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
