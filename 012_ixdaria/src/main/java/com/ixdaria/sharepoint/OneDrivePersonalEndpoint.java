/*
 * Endpoint for a personal drive. The API URL is built from the region's Graph host, the v1.0
 * segment and /me/, and the cdn argument is ignored. The owning manager also serves as the
 * resumable target.
 */
package com.ixdaria.sharepoint;

public class OneDrivePersonalEndpoint extends ApiEndpoint
{
    private final OneDrivePersonalManager manager;

    private final CloudRegion account;

    public OneDrivePersonalEndpoint(OAuthCredentials session, OneDriveConfig config, OneDrivePersonalManager manager, CloudRegion account)
    {
        super(session, config);
        this.manager = manager;
        this.account = account;
    }

    @Override
    public String buildApiUrl(String cdn)
    {
        return "https://" + account.getGraphHost() + "/" + "v1.0" + "/me/";
    }

    public OneDrivePersonalManager getManager()
    {
        return manager;
    }

    @Override
    public ResumableTarget getResumableTarget()
    {
        return getManager();
    }
}
