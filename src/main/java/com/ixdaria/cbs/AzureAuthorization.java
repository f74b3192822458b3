/*
 * Holds one browser OAuth sign-in: building an instance creates the OAuth client and its
 * authorization URL, which a caller must return before redeeming a code, and static helpers choose
 * the sign-in, Graph and management hosts for the global or China cloud and form the default
 * management scope.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.azure.AzureConstants;
import com.ixdaria.afc.cloud.restclient.OAuthTokens;

public class AzureAuthorization
{
    private AzureOAuthClient authFlow;
    /**
     * Set once in the constructor. AzureAciManager compares it with the URL that a caller hands
     * back.
     */
    public String authUrl;

    public AzureAuthorization(AzureCloudAccount sAzureCloudAccount)
    {
        this.authFlow = new AzureOAuthClient(sAzureCloudAccount);
        this.authUrl = authFlow.getBrowserAuthorizationUrl();
    }

    /**
     * Synchronized together with getGrantPermissionUrl, so calls on one session never overlap
     * inside the client.
     */
    public synchronized OAuthTokens getTokensByTempKey(String sTempKey) throws CloudException
    {
        return authFlow.getOAuthTokensFromAuthorization(sTempKey);
    }

    public synchronized String getGrantPermissionUrl()
    {
        return authFlow.getAzureArmGrantAppPermissionUrl();
    }

    /**
     * Only the name CHINA selects the China client settings and hosts. Any other value, null
     * included, selects the global ones.
     */
    public static AzureAppConfig getConfig(String sRegion)
    {
        int idx = 0;
        if (AzureConstants.Region.CHINA.name().equals(sRegion))
        {
            return new AzureAppConfig(
                IConstant$Customizable.AZURE_MGT_IXDARIA_CLIENT_ID_CHINA.getValue(idx),
                IConstant$Customizable.AZURE_MGT_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.getValue(idx),
                IConstant$Customizable.AZURE_MGT_IXDARIA_NATIVE_GRANT_PERMISSION_REDIRECT_URI_CHINA.getValue(idx),
                "login.partner.microsoftonline.cn",
                "microsoftgraph.chinacloudapi.cn",
                "management.chinacloudapi.cn"
            );
        }

        return new AzureAppConfig(
            IConstant$Customizable.AZURE_MGT_IXDARIA_CLIENT_ID.getValue(idx),
            IConstant$Customizable.AZURE_MGT_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(idx),
            IConstant$Customizable.AZURE_MGT_IXDARIA_NATIVE_GRANT_PERMISSION_REDIRECT_URI.getValue(idx),
            "login.microsoftonline.com",
            "graph.microsoft.com",
            "management.azure.com"
        );
    }

    public static String getDefaultScope(AzureAppConfig oAzureAppConfig)
    {
        return "https://" + oAzureAppConfig.managementHost + "/.default";
    }
}
