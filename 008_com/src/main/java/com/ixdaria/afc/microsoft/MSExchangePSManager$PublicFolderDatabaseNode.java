/*
 * Mailbox-database node typed PUBLIC_FOLDER_DATABASE_TYPE whose single server fills both the
 * server list and the active server, so it is ACTIVE only when that server equals the local
 * server, ignoring case.
 */
package com.ixdaria.afc.microsoft;

public class MSExchangePSManager$PublicFolderDatabaseNode extends MSExchangePSManager$MailboxDatabaseNode
    {

        public MSExchangePSManager$PublicFolderDatabaseNode(final String localServer, final String name, final String server)
        {
            super(localServer, name, "PUBLIC_FOLDER_DATABASE_TYPE", server, server, true);
        }

        public MSExchangePSManager$PublicFolderDatabaseNode(final String localServer, final String name, final String server, final boolean mounted)
        {
            super(localServer, name, "PUBLIC_FOLDER_DATABASE_TYPE", server, server, mounted);
        }
    }
