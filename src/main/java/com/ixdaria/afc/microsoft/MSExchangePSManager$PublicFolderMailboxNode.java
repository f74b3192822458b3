/*
 * Public folder mailbox node that also records the name and guid of the database that owns it.
 */
package com.ixdaria.afc.microsoft;

public class MSExchangePSManager$PublicFolderMailboxNode
    extends MSExchangePSManager$PublicFolderDatabaseNode
{
    private String databaseOwner;
    private String databaseOwnerGuid;
    
    public MSExchangePSManager$PublicFolderMailboxNode(String serverName, String string,
        String verDisplayStr, String guid, String databaseOwmer, String databaseOwnerGuid,
        String displayName)
    {
        // The string argument becomes both the member and witness servers. Mounted and circular
        // logging are fixed as true, and the file paths and group are empty.
        super(serverName, verDisplayStr, displayName, "PUBLIC_FOLDER_MAILBOX_TYPE",
            string, true, guid, "", "", "", true);
        this.databaseOwner = databaseOwmer;
        this.databaseOwnerGuid = databaseOwnerGuid;
    }
    
    public String getDatabaseOwner()
    {
        return databaseOwner;
    }
    
    public String getDatabaseOwnerGuid()
    {
        return databaseOwnerGuid;
    }
}
