package com.ixdaria.obs.core.serverJobRunner.gcpCloudRun;

import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.GwsServiceAccountAccessInfo; // GoogleServiceAccountInfo -> built GwsServiceAccountAccessInfo (service-account key JSON + email + proxy)
import com.ixdaria.obs.core.serverJobRunner.DockerContainerMgr.HostType;

/**
 * Service account details plus the project that hosts the Cloud Run jobs and the identity the
 * tasks run as.
 */
public class GcpCloudRunConfig extends GwsServiceAccountAccessInfo
{
    private final String projectId;
    private final String serviceAccount;

    public GcpCloudRunConfig(String accountId, String accountKey, String projectId, String serviceAccount, ProxyInfo proxy)
    {
        super(accountId, accountKey, proxy);

        this.projectId = projectId;
        this.serviceAccount = serviceAccount;
    }

    public String getProjectId()
    {
        return projectId;
    }

    /**
     * Set as the task template's service account, so the container runs as this identity.
     */
    public String getServiceAccount()
    {
        return serviceAccount;
    }

    /**
     * The deployer service account's key JSON (the first constructor argument, as OffloadedJobsManager
     * passes it), which GcpCloudRunManager loads its credentials from.
     */
    public String getCredentialsJson()
    {
        return getServiceAccountJsonKey();
    }

    @Override
    public String getCloudName()
    {
        return HostType.GCP.name();
    }
}
