package com.ixdaria.cbs;

/**
 * The Azure application settings of one cloud (global or China) that the management sign-in flow
 * uses: the app's client id, its two redirect URIs (sign-in and grant permission) and the hosts of
 * the login authority, Microsoft Graph and Azure Resource Manager. AzureAuthorization.getConfig
 * builds one per region; AzureCloudAccount keeps it.
 */
public class AzureAppConfig
{
    public final String clientId;
    public final String redirectUri;
    public final String grantPermissionRedirectUri;
    public final String authorityHost;
    public final String graphHost;
    public final String managementHost;

    public AzureAppConfig(String clientId, String redirectUri, String grantPermissionRedirectUri,
        String authorityHost, String graphHost, String managementHost)
    {
        this.clientId = clientId;
        this.redirectUri = redirectUri;
        this.grantPermissionRedirectUri = grantPermissionRedirectUri;
        this.authorityHost = authorityHost;
        this.graphHost = graphHost;
        this.managementHost = managementHost;
    }
}
