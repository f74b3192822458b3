/*
 * Endpoint for one user's drive. The API URL is the base URL plus /v1.0/users/ and the user id,
 * with the cdn argument ignored. Token lookup is left to the parent.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.obx.core.backup.file.BackupException;

public class OneDriveUserEndpoint extends OneDriveStorageService
{
    private final String userId;

    public OneDriveUserEndpoint(OAuthCredentials session, OneDriveBizConfig config, String userId)
    {
        super(session, config);
        this.userId = userId;
    }

    @Override
    public String buildApiUrl(String cdn)
    {
        return getBaseUrl() + "/" + "v1.0" + "/users/" + userId;

    }

    @Override
    protected String getAuthToken() throws BackupException
    {
        return super.getAuthToken();
    }
}
