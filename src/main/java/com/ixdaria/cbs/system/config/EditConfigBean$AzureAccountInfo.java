/*
 * Carries Azure account details for a configuration form: sign-in name, region, tenant,
 * subscription, resource group, app client credentials, a proxy flag and two refresh tokens. The
 * two clone methods copy every field through the setters, either into a new default object or into
 * one the caller supplies.
 */
package com.ixdaria.cbs.system.config;

import com.ixdaria.afc.cloud.azure.AzureConstants;

import org.apache.struts.action.ActionForm;

public class EditConfigBean$AzureAccountInfo extends ActionForm
{
    private String username;
    private String region;
    private String tenantId;
    private String subscriptionId;
    private String subscriptionName;
    private String resourceGroup;
    private String appClientId;
    private String appClientSecret;
    private boolean proxy;
    /**
     * Neither constructor sets the two token fields, so they stay null until their setters run.
     */
    private String graphRefreshToken;
    private String modernAuthRefreshToken;

    /**
     * Defaults to empty strings, proxy off and the GLOBAL region stored by its enum constant name.
     */
    public EditConfigBean$AzureAccountInfo()
    {
        this("", AzureConstants.Region.GLOBAL.name(), "", "", "", "", "", "", false);
    }

    /**
     * region is kept as a plain string; nothing here checks it against the region enum.
     */
    public EditConfigBean$AzureAccountInfo(String username, String region, String tenantId, String subscriptionId, String subscriptionName, String resourceGroup, String appClientId, String appClientSecret, boolean proxy)
    {
        this.username = username;
        this.region = region;
        this.tenantId = tenantId;
        this.subscriptionId = subscriptionId;
        this.subscriptionName = subscriptionName;
        this.resourceGroup = resourceGroup;
        this.appClientId = appClientId;
        this.appClientSecret = appClientSecret;
        this.proxy = proxy;
    }

    public String getUsername()
    {
        return this.username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getRegion()
    {
        return this.region;
    }

    public void setRegion(String region)
    {
        this.region = region;
    }

    public String getTenantId()
    {
        return this.tenantId;
    }

    public void setTenantId(String tenantId)
    {
        this.tenantId = tenantId;
    }

    public String getSubscriptionId()
    {
        return this.subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId)
    {
        this.subscriptionId = subscriptionId;
    }

    public String getSubscriptionName()
    {
        return this.subscriptionName;
    }

    public void setSubscriptionName(String subscriptionName)
    {
        this.subscriptionName = subscriptionName;
    }

    public String getResourceGroup()
    {
        return this.resourceGroup;
    }

    public void setResourceGroup(String resourceGroup)
    {
        this.resourceGroup = resourceGroup;
    }

    public String getAppClientId()
    {
        return this.appClientId;
    }

    public void setAppClientId(String appClientId)
    {
        this.appClientId = appClientId;
    }

    public String getAppClientSecret()
    {
        return this.appClientSecret;
    }

    public void setAppClientSecret(String appClientSecret)
    {
        this.appClientSecret = appClientSecret;
    }

    public boolean isProxy()
    {
        return this.proxy;
    }

    public void setProxy(boolean proxy)
    {
        this.proxy = proxy;
    }
    
    public String getModernAuthRefreshToken()
    {
        return modernAuthRefreshToken;
    }

    public void setModernAuthRefreshToken(String modernAuthRefreshToken)
    {
        this.modernAuthRefreshToken = modernAuthRefreshToken;
    }

    public String getGraphRefreshToken()
    {
        return graphRefreshToken;
    }

    public void setGraphRefreshToken(String graphRefreshToken)
    {
        this.graphRefreshToken = graphRefreshToken;
    }

    /**
     * Builds the copy through setters into a fresh default instance instead of using
     * super.clone().
     */
    @Override
    public EditConfigBean$AzureAccountInfo clone()
    {
        return clone(new EditConfigBean$AzureAccountInfo());
    }

    /**
     * Overwrites all eleven fields of copy and returns that same object; a null copy falls back to
     * clone(), which allocates a new one. String fields are shared by reference, which is harmless
     * because strings are immutable.
     */
    public EditConfigBean$AzureAccountInfo clone(EditConfigBean$AzureAccountInfo copy)
    {
        if(copy == null)
        {
            return clone();
        }

        copy.setUsername(getUsername());
        copy.setRegion(getRegion());
        copy.setTenantId(getTenantId());
        copy.setSubscriptionId(getSubscriptionId());
        copy.setSubscriptionName(getSubscriptionName());
        copy.setResourceGroup(getResourceGroup());
        copy.setAppClientId(getAppClientId());
        copy.setAppClientSecret(getAppClientSecret());
        copy.setProxy(isProxy());
        // The tokens are copied too, so a null token in the source also becomes null in the copy.
        copy.setModernAuthRefreshToken(getModernAuthRefreshToken());
        copy.setGraphRefreshToken(getGraphRefreshToken());

        return copy;
    }
    
}
