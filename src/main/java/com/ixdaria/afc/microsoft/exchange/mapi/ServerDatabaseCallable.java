/*
 * Retryable MAPI task that saves a message found by server, group, database and folder. execute
 * passes these four strings and this task to saveMessageInternal and returns its string result.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

class ServerDatabaseCallable extends MapiCallable {
    /**
     * These fields are final, so every execute call on one task passes the same arguments.
     */
    final String server;
    final String group;
    final String database;
    final String folder;
    final MAPIExMessageBackupManager backupManager;

    ServerDatabaseCallable(MAPIExMessageBackupManager backupManager, String server, String group, String database, String folder) {
        this.backupManager = backupManager;
        this.server = server;
        this.group = group;
        this.database = database;
        this.folder = folder;
    }

    public String fetch() throws MapiException {
        return this.backupManager.saveMessageInternal(server, group, database, folder, ServerDatabaseCallable.this);
    }

    @Override
    public Object execute() throws MapiException {
        return fetch();
    }
}
