/*
 * Public folder database node built on MailboxDatabaseNode. The constructors chain from the
 * shortest, which assumes the database is mounted and has an empty guid, paths and group. The
 * middle form adds the type tag "PUBLIC_FOLDER_DATABASE_TYPE", and the last hands everything to
 * the parent.
 */
package com.ixdaria.afc.microsoft;

public class MSExchangePSManager$PublicFolderDatabaseNode
    extends MSExchangePSManager$MailboxDatabaseNode
{
    public MSExchangePSManager$PublicFolderDatabaseNode(String serverName, String verDisplayStr,
        String displayName, String memberServers, boolean circularLoggingEnabled)
    {
        // The default mounted value of true differs from circular logging, which this short form
        // takes from the caller and does not default.
        this(serverName, verDisplayStr, displayName, memberServers, true, "", "", "", "", circularLoggingEnabled);
    }
    
    public MSExchangePSManager$PublicFolderDatabaseNode(String serverName, String verDisplayStr,
        String displayName, String memberServers, boolean mounted, String guid, String edbFilePath,
        String logFolderPath, String group, boolean circularLoggingEnabled)
    {
        this(serverName, verDisplayStr, displayName, "PUBLIC_FOLDER_DATABASE_TYPE", memberServers,
            mounted, guid, edbFilePath, logFolderPath, group, circularLoggingEnabled);
    }

    
    public MSExchangePSManager$PublicFolderDatabaseNode(String serverName, String verDisplayStr,
        String displayName, String name, String memberServers, boolean mounted, String guid,
        String edbFilePath, String logFolderPath, String group, boolean circularLoggingEnabled)
    {
        // Passes memberServers as both the member and witness servers, so getActiveServer returns
        // the member string. getStatus then reports ACTIVE only when that string equals
        // serverName, ignoring case.
        super(serverName, verDisplayStr, displayName, name, memberServers, memberServers, mounted,
            guid, edbFilePath, logFolderPath, group, circularLoggingEnabled);
    }
}
