/*
 * Holds the server version, read once from OsUtil.getServerInfo() when the class is initialized.
 */
package com.ixdaria.sharepoint;

public class ServerVersion
{
    private static final String SERVER_VERSION = OsUtil.getServerInfo().getServerVersion();
}
