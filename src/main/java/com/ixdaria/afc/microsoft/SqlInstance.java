/*
 * Holds one SQL Server instance. The name, version and host type go to BaseInstance, and this
 * class adds a server name, an edition and a cluster flag. toString shows only the instance name,
 * and clone returns a new object that copy builds from the getters.
 */
package com.ixdaria.afc.microsoft;

public class SqlInstance extends BaseInstance {
    
    private String serverName;
    private String edition;
    private boolean clustered;
    
    public SqlInstance(
            String instanceName,
            String productVersion,
            String serverName,
            String edition,
            boolean clustered,
            String _hostType) {
        super(instanceName, productVersion, _hostType);
        this.serverName = serverName;
        this.edition = edition;
        this.clustered = clustered;
    }
    
    public String getServerName() {
        return this.serverName;
    }
    
    public String getEdition() {
        return this.edition;
    }
    
    public boolean isClustered() {
        return this.clustered;
    }
    
    @Override
    public String toString()
    {
        return instanceName;
    }
    
    public SqlInstance copy()
    {
        return new SqlInstance(getInstanceName(), getProductVersion(), getServerName(), getEdition(), isClustered(), getHostType());
    }
    
    @Override
    public Object clone()
    {
        return copy();
    }

}
