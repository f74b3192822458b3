/*
 * Adds storage details to a DAG node: a guid, database file and log folder paths, a circular
 * logging flag, and an upload path supplied later. The inherited member and witness servers serve
 * as the server list and the active server. getStatus compares the active server with this node's
 * own serverName. The constructors chain to the ten-argument form, and the shorter ones supply the
 * type tag "STORAGE_GROUP_TYPE" and empty defaults.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.FileUtil;

public class MSExchangePSManager$StorageGroupNode
    extends MSExchangePSManager$DAGNode
{
    /**
     * No constructor sets this, so it stays null until setUploadPath is called.
     */
    private String uploadPath;

    private String guid;

    protected String edbFilePath;

    protected String logFolderPath;

    /**
     * The false initializer is always replaced, because every constructor path supplies a value.
     */
    private boolean circularLoggingEnabled = false;

    public String getServers()
    {
        return getMemberServers();
    }

    /**
     * Returns the witness server, read here as the active server.
     */
    public String getActiveServer()
    {
        return getWitnessServer();
    }

    public String getUploadPath()
    {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath)
    {
        this.uploadPath = uploadPath;
    }

    /**
     * Compares the active server with serverName, ignoring case. Null or empty gives UNKNOWN,
     * "EX1" against "ex1" gives ACTIVE, and "EX2" against "ex1" gives PASSIVE.
     */
    @Override
    public String getStatus()
    {
        String activeServer;

        if ((activeServer = getActiveServer()) == null || "".equals(activeServer))
        {
            return "UNKNOWN";
        }
        else if (activeServer.equalsIgnoreCase(serverName))
        {
            return "ACTIVE";
        }
        else
        {
            return "PASSIVE";
        }
    }

    public String getGuid()
    {
        return guid;
    }

    public void setGuid(String guid)
    {
        this.guid = guid;
    }

    public String getEdbFilePath()
    {
        return edbFilePath;
    }

    public String getLogFolderPath()
    {
        return logFolderPath;
    }

    public boolean isCircularLoggingEnabled()
    {
        return circularLoggingEnabled;
    }

    public MSExchangePSManager$StorageGroupNode(String serverName, String verDisplayStr,
        String displayName, String memberServers, String witnessServer)
    {
        this(serverName, verDisplayStr, displayName, memberServers, witnessServer, "", "", "",
            false);
    }

    public MSExchangePSManager$StorageGroupNode(String serverName, String verDisplayStr,
        String displayName, String memberServers, String witnessServer, String guid,
        String edbFilePath, String logFolderPath, boolean circularLoggingEnabled)
    {
        this(serverName, verDisplayStr, displayName, "STORAGE_GROUP_TYPE", memberServers,
            witnessServer, guid, edbFilePath, logFolderPath, circularLoggingEnabled);
    }

    /**
     * Hands the shared fields to DAGNode, then stores the storage fields exactly as given, without
     * null checks.
     */
    public MSExchangePSManager$StorageGroupNode(String serverName, String verDisplayStr,
        String displayName, String name, String memberServers, String witnessServer, String guid,
        String edbFilePath, String logFolderPath, boolean circularLoggingEnabled)
    {
        super(serverName, verDisplayStr, displayName, name, memberServers, witnessServer);
        this.guid = guid;
        this.edbFilePath = edbFilePath;
        this.logFolderPath = logFolderPath;
        this.circularLoggingEnabled = circularLoggingEnabled;
    }

    /**
     * An empty guid keeps the inherited path. Otherwise the parent of selectionPath is joined to
     * the guid with a backslash, so parent Root\DAG and guid abc give Root\DAG\abc.
     */
    @Override
    public String getSelectionPath()
    {
        if ("".equals(guid))
        {
            return super.getSelectionPath();
        }
        else
        {
            return FileUtil.getParentPath(selectionPath) + "\\" + guid;
        }
    }

}
