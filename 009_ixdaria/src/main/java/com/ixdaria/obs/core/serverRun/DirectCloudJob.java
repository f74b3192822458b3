/*
 * Separate-process job that uses the app version object itself as its local cloud manager when
 * that object is a CloudSession, and null otherwise. It accepts every destination.
 */
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudSession;
import com.ixdaria.afc.cloud.obs.ObsConfig;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.obx.core.AppVersion;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;

public class DirectCloudJob extends SeparateProcessJob
{
	public DirectCloudJob(AppVersion appVer, String rootDir, String homeDir, com.ixdaria.obx.cxp.cloud.User userProfile,
	                      ObsConfig obsConf, String _jobId)
	{
		// Uses the constructor without a fixed directory, so resolveFile falls back to the
		// parent's lookup.
		super(appVer, rootDir, homeDir, userProfile, obsConf, _jobId);
	}

	@Override
	protected CloudSession<? extends FileAttribute, ?> getLocalCloudManager(BandwidthControlSettings bsettings,
	                                                                        IAccessInfo accessInfo,
	                                                                        String encryptKey, CloudEvent cldevt,
	                                                                        String bsUserHome, ProgressInfo pInfo,
	                                                                        boolean markDownloaded)
	{
		// No new session is built; every call returns the same appVersion instance, and all
		// arguments are ignored.
		return (CloudSession<? extends FileAttribute, ?>)(appVersion instanceof CloudSession ? appVersion : null);
	}

	@Override
	protected boolean isDestinationAllowed(AbstractDestination abstractDest) 
	{
		return true;
	}

}
