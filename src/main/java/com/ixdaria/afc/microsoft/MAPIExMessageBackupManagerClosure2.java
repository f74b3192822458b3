/*
 * Captures server, user, mailbox, folder, filter and destination when it is built. A single
 * deferred action later passes all six, in that order, plus this callback to the manager's
 * access$300. Whatever that call does, action returns null and yields no value.
 */
package com.ixdaria.afc.microsoft;

class MAPIExMessageBackupManagerClosure2 extends MAPICallback
  {
    final String server;
    final String user;
    final String mailbox;
    final String folderName;
    final String filter;
    final String destination;
    final MAPIExMessageBackupManager manager;

    MAPIExMessageBackupManagerClosure2(MAPIExMessageBackupManager manager, String server, String user, String mailbox, String folderName, String filter, String destination)
    {
      this.manager = manager;
      this.server = server;
      this.user = user;
      this.mailbox = mailbox;
      this.folderName = folderName;
      this.filter = filter;
      this.destination = destination;
    }

    public Void action()
    {
      MAPIExMessageBackupManager.access$300(manager, server, user, mailbox, folderName, filter, destination, this);
      return null;
    }
  }
