/*
 * Captures one message's user, folder, message id and destination. action later passes them, with
 * this callback, to the manager's access$200 and returns its string result. An MSExMessageExpt
 * from that call propagates to the caller of action.
 */
package com.ixdaria.afc.microsoft;

class MAPIExMessageBackupManagerClosure extends MAPICallback
  {
    final String userName;
    final String folderName;
    final String messageId;
    final String destination;
    final MAPIExMessageBackupManager manager;

    MAPIExMessageBackupManagerClosure(MAPIExMessageBackupManager manager, String userName, String folderName, String messageId, String destination)
    {
      this.manager = manager;
      this.userName = userName;
      this.folderName = folderName;
      this.messageId = messageId;
      this.destination = destination;
    }

    public String action()
        throws MSExMessageExpt
    {
      return MAPIExMessageBackupManager.access$200(manager, userName, folderName, messageId, destination, this);
    }
  }
