/*
 * Holds the connection details for an Azure account. Storage and user settings go to the
 * AppCredentials constructor, and the client id, client key and resource group are then set
 * through its setters. The subscription id, tenant id and app configuration are kept here. Once
 * setTenantName has been called, the tenant name reported at sign-in replaces the inherited one.
 * The cloud name is always the AZURE host type's name, and no location is given.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ListAllUsersStatus;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.ListAllSitesStatus;
import com.ixdaria.obs.core.serverJobRunner.DockerContainerMgr.HostType;

import java.util.ArrayList;

public class AzureCloudAccount extends AppCredentials
{
    private String subscriptionId;

    private String tenantId;

    private AzureAppConfig azureConfig;

    public AzureCloudAccount(String logicalId, String storageAcc, String storageName,
        String sasKey, String user, String clientId, String clientKey,
        String resourceGroup, String subscriptionId, String tenantId, String container, AzureAppConfig azureConfig,
        ProxyInfo proxyinfo)
    {
        // The empty strings, the empty list, the fixed flags and the NOT_SET list statuses are
        // passed by position, so their meaning is set by the AppCredentials constructor.
        super(logicalId, "", "", storageAcc, storageName, sasKey, user, container, new ArrayList<String>(), true, false,
            false, ListAllUsersStatus.NOT_SET, ListAllSitesStatus.NOT_SET, null, proxyinfo);
        setClientId(clientId);
        setClientKey(clientKey);
        setResourceGroup(resourceGroup);
        this.subscriptionId = subscriptionId;
        this.tenantId = tenantId;
        this.azureConfig = azureConfig;
    }

    public String getSubscriptionId()
    {
        return subscriptionId;
    }

    public String getTenantId()
    {
        return tenantId;
    }

    /** The tenant's name as the Graph sign-in reports it (AzureAciManager.login stores it); null until then. */
    private String tenantName;

    public void setTenantName(String tenantName)
    {
        this.tenantName = tenantName;
    }

    /** The name stored at login, else the connection's own (its tenant id). */
    @Override
    public String getTenantName()
    {
        // Passing null to setTenantName brings back the inherited name.
        return tenantName != null ? tenantName : super.getTenantName();
    }

    public AzureAppConfig getAzureConfig()
    {
        return azureConfig;
    }

    @Override
    public String getCloudName()
    {
        return HostType.AZURE.name();
    }

    @Override
    public String getLocation()
    {
        return null;
    }
}
