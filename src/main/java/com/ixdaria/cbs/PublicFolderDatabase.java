package com.ixdaria.cbs;

/**
 * Marks a database entry as a public folder database; the manager files these under its mailbox
 * lists.
 */
public class PublicFolderDatabase extends DatabaseEntry {
    public PublicFolderDatabase() {
        super();
    };
}
