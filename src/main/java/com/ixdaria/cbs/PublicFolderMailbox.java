package com.ixdaria.cbs;

/**
 * Being a PublicFolderDatabase lets these mailboxes share public folder lists and casts.
 */
public class PublicFolderMailbox extends PublicFolderDatabase {

    public PublicFolderMailbox() {
        super();
    }

}
