package com.ixdaria.sharepoint;

public class Office365Connection
{

    private String accountName;

    private AccountInfo credentials;

    private CloudAuthenticator session;

    public String accessToken;

    protected Office365Connection(String consentToken, AccountInfo accInfo)
    {
        accountName = consentToken;

        credentials = accInfo;
        
        // The consent token is stored as the account name; the authenticator is created and the
        // access token fetched right away in the constructor.
        session = CloudAuthenticator.create(CloudStorageType.Office365, accountName, "", accInfo);

        accessToken = session.getAccessToken();

    }

    public synchronized String sendRequest(String permission, String scope)
    {
        // This assumes the authenticator made for Office365 is an Office365OAuth; any other type
        // throws ClassCastException.
        String result = ((Office365OAuth)session).getGrantAppPermissionUrl(permission, scope);

        return result;
    }

}
