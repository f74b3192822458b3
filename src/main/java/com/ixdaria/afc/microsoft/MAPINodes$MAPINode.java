/*
 * Base node that holds a server name, a location, a type, a directory flag, a display name and a
 * node-properties string. The constructor stores the location in entryId and the type in path, so
 * getPath returns entryId and getType returns path. Equality rests only on getPath.
 */
package com.ixdaria.afc.microsoft;

public class MAPINodes$MAPINode extends MAPINodes$Node
{
    private String serverName;
    private String nodeProperties;
    
    public MAPINodes$MAPINode(String serverName, String entryId, String path, boolean isDir, String displayName)
    {
        // Node properties default to "".
        this(serverName, entryId, path, isDir, displayName, "");
    }
    
    public MAPINodes$MAPINode(String serverName, String entryId, String path, boolean isDir, String displayName, String nodeProperties)
    {
        this.serverName = serverName;
        this.entryId = entryId;
        this.path = path;
        this.dir = isDir;
        this.displayName = displayName;
        this.nodeProperties = nodeProperties;
    }
    
    @Override
    public String getDisplayName()
    {
        return displayName;
    }
    
    @Override
    public String getEntryID()
    {
        // Nothing to return
        return "";
    }
    
    @Override
    public String getPath()
    {
        return entryId;
    }
    
    public String getServerName()
    {
        return serverName;
    }
    
    public void setServerName(String serverName)
    {
        this.serverName = serverName;
    }
    
    @Override
    public String getType()
    {
        return path;
    }
    
    @Override
    public boolean isDir()
    {
        return dir;
    }
    
    public String getNodeProperties()
    {
        return nodeProperties;
    }
    
    @Override
    public boolean equals(Object other)
    {
        // Nodes with the same path are equal even when their servers or types differ. A null
        // argument or one that is not a MAPINode throws instead of returning false.
        MAPINodes$MAPINode apiData = (MAPINodes$MAPINode)other;
        if(getPath().equals(apiData.getPath()))
            return true;
        else
            return false;
    }
}
