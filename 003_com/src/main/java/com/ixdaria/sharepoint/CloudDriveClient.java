/*
 * Reuses S3CompatibleManager's storage handling as is, changing only two things: debug output
 * turns on when either of two flags is set, and certificate checks go through a new
 * CertificateTrustManager.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.List;

import javax.net.ssl.X509TrustManager;
import com.ixdaria.afc.cloud.CtYunAccessInfo;

public class CloudDriveClient extends S3CompatibleManager
{
	public CloudDriveClient(CtYunAccessInfo oCtx, File f, com.ixdaria.afc.util.ProgressLog oProgLog,
							ProgressListener2 listener, com.ixdaria.afc.io.DbManager dbm, boolean immutableBackupEnabled, boolean retentionEnabled, boolean skipFeatureCheck)
	{
		super(oCtx, f, oProgLog, listener, dbm, immutableBackupEnabled, retentionEnabled, skipFeatureCheck);
	}

	@Override
	protected boolean isDebug()
	{
		return (CloudConfig2.debug5 || ctyunDebug);
	}

	@Override
	protected X509TrustManager createTrustManager(List resourcesList)
	{
		// The resources list is ignored, so each call builds a fresh CertificateTrustManager.
		return new CertificateTrustManager();
	}
}
