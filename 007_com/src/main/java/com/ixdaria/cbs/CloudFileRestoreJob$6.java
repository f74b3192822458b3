/*
 * A OneDrive business client whose user id is fixed to the tenant name given at construction. The
 * job argument is not stored or used.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.ReplicateScheduler;

import java.io.File;

class CloudFileRestoreJob$6 extends AbstractM365OneDriveBiz
{
	final String tenantName;

    CloudFileRestoreJob$6(CloudFileRestoreJob job, AppCredentials cloudInfo, File bfsDir, ReplicateScheduler replicateScheduler, CloudEvent cloudEvent, ThrottleSetting fileIO, boolean keepLog, String tenantName)
    {
        super(cloudInfo, bfsDir, replicateScheduler, cloudEvent, fileIO, keepLog);

        this.tenantName = tenantName;
    }

    @Override
    public String getUserId()
    {
        // Returns the tenant name in place of a user id, so every call of getUserId on this
        // instance yields the same value.
        return (this.tenantName);
    }
}
