/*
 * Configures a GraphDriveManager for a personal drive. The OneDriveConfig takes its user name and
 * password from AccountInfo, and getCredentials returns the session passed in. buildEndpoint
 * returns a OneDrivePersonalEndpoint built from the credentials, the config, this manager and the
 * account's region. Service name and error text are fixed strings.
 */
package com.ixdaria.sharepoint;

import java.io.File;

import com.ixdaria.afc.io.FileStore;
import com.ixdaria.afc.util.ConcurrencyManager;

public class OneDrivePersonalManager extends GraphDriveManager
{
    private final AccountInfo config;

    private final OAuthCredentials session;

    public OneDrivePersonalManager(AccountInfo config, OAuthCredentials session, File homeFolder, ConcurrencyManager threadManager, ProgressListener2 logger, FileStore parent, boolean allowCache)
    {
        super(new OneDriveConfig("Office365OneDrivePersonalManager-dummy-client-id", "Office365OneDrivePersonalManager-dummy-client-secret", "Office365OneDrivePersonalManager-dummy-refresh-token", "", config.getUserName(), config.getPassword()), homeFolder, threadManager, logger, parent, allowCache);

        this.config = config;
        this.session = session;

        // Called explicitly, after config and session are assigned, so base initialisation can
        // already see this class's state.
        super.init();
    }

    /**
     * Empty, so any init() call dispatched to this class does nothing; the real initialisation
     * runs through super.init() at the end of the constructor.
     */
    @Override
    protected void init()
    {
    }

    @Override
    protected String getServiceName()
    {
        return "M365 OneDrive Personal";
    }

    @Override
    protected OAuthCredentials getCredentials()
    {
        return session;
    }

    @Override
    protected String getErrorMessage()
    {
        return "Failed to access Microsoft 365 OneDrive Personal";
    }

    /**
     * Reads the region from the stored AccountInfo, so it must not run before the constructor has
     * assigned config.
     */
    protected OneDrivePersonalEndpoint createEndpoint()
    {
        return new OneDrivePersonalEndpoint(credentials, (OneDriveConfig) getConfig(), this, config.getRegion());
    }

    @Override
    protected ApiEndpoint buildEndpoint()
    {
        return createEndpoint();
    }
}
