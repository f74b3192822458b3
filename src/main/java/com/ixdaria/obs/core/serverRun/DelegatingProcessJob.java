/*
 * A SeparateProcessJob that builds no destination storage of its own: createDestinationCloudAccess
 * hands back the inherited cloudInfo when it is a CloudStorage, and every destination is allowed.
 */
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.obs.ObsApi;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.obx.core.ProductInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.User;

public class DelegatingProcessJob extends SeparateProcessJob
{
	
	public DelegatingProcessJob(ProductInfo productInfo, String bSetID, String destID, User<BackupSet> user, ObsApi obsApi,
			String clientVersion)
	{
		super(productInfo, bSetID, destID, user, obsApi, clientVersion);
	}

	@Override
	protected CloudStorage<? extends FileAttribute, ?> createDestinationCloudAccess(BandwidthControlSettings btcSettings,
			IAccessInfo accInfo, String workingDir, CloudEvent cloudEvent, String backupPath, ProgressInfo pInfo,
			boolean isAutoShutdownEnabled)
	{
		// For example, when cloudInfo is not a CloudStorage the caller receives null rather than a
		// newly built store.
		return cloudInfo instanceof CloudStorage ? (CloudStorage) cloudInfo : null;
	}

	@Override
	protected boolean isDestinationAllowed(AbstractDestination dest)
	{
		return true;
	}
}
