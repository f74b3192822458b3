package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.OneDriveAccessInfo;
import com.ixdaria.afc.cloud.office365.Office365Constants;
import com.ixdaria.afc.cloud.onedrive.OneDriveManager;
import com.ixdaria.afc.cloud.onedrive.OneDriveRestClient;
import com.ixdaria.afc.cloud.restclient.AbstractAppCredentials;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;

import java.io.File;

public class M365OneDrivePersonalManager extends OneDriveManager
{
    private final AppCredentials settings;
    private final AbstractAppCredentials restClient;

    /**
     * Requests are made through restClient, returned by createCredential, and not through the fixed
     * id, secret and token strings given to OneDriveAccessInfo.
     */
    public M365OneDrivePersonalManager(AppCredentials settings, AbstractAppCredentials restClient, File cacheDir, RuntimeContext cacheScheduler, CloudOptions client, ThrottleSetting context, boolean verbose)
    {
        super(
            new OneDriveAccessInfo(
                "Office365OneDrivePersonalManager-dummy-client-id",
                "Office365OneDrivePersonalManager-dummy-client-secret",
                "Office365OneDrivePersonalManager-dummy-refresh-token",
                "",
                settings.getEncryptKey(),
                settings.getProxyInfo()
            ),
            cacheDir, cacheScheduler,
            client, context,
            verbose
        );
                
        this.settings = settings;
        this.restClient = restClient;
        // Initialization runs here, after settings and restClient are assigned. super.initialize()
        // is called directly because the override below does nothing.
        super.initialize();
    }

    /**
     * Left empty so that a call to initialize() through this class cannot run before the fields
     * are set.
     */
    @Override
    protected void initialize()
    {
    }

    @Override
    protected String resolveAppName()
    {
        return "M365 OneDrive Personal";
    }

    @Override
    protected AbstractAppCredentials createCredential()
    {
        return restClient;
    }

    @Override
    protected String getLoginFailureMessage()
    {
        return "Failed to access Microsoft 365 OneDrive Personal";
    }

    protected M365OneDrivePersonalGraphClient createPersonalClient()
    {
        // The region from settings decides which Graph host the client calls.
        return new M365OneDrivePersonalGraphClient(credential, (OneDriveAccessInfo) getAccessInfo(), this, Office365Constants.Region.parse(settings.getRegionCode()));
    }

    @Override
    protected OneDriveRestClient createSession()
    {
        return createPersonalClient();
    }

    /**
     * The new path of a move of from to to (Office365OneDrivePersonalBackupMgr.moveObject; 003 twin
     * resolveTargetPath): a bare name renames the item in its own folder, e.g. "/R/a/x.txt" and
     * "y.txt" give "/R/a/y.txt"; a path is the target as given.
     */
    public String rename(String from, String to)
    {
        if (to.indexOf('/') >= 0)
        {
            return to;
        }
        String parent = com.ixdaria.afc.util.FileUtil.getParent(from);
        return parent == null || parent.isEmpty() ? to : parent + "/" + to;
    }
}
