/*
 * Exchange Server mail backup manager built on ExchangeAppManager. Every destination lookup
 * returns the backup set's Exchange Server mail source, and the Exchange, online and cloud manager
 * getters all return the superclass's cloud manager cast to ExchangeServerManager. The key-file
 * constructor can first check that the server's version matches the backup set's application
 * version, and a separate constructor serves restores.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.IAccessInfo; // CloudRestoreContext = IAccessInfo: the cloud login the restore connects with, as the ExchangeAppManager/AbstractBreakDownableBackupMgr restore constructors take it
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeServerManager;
import com.ixdaria.afc.cloud.office365.Office365Exception;
import com.ixdaria.afc.cloud.office365.exchange.ServerVersionInfo;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.afc.microsoft.MSExchangeExpt$ExchangeVersionMismatch;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.ExchangeServerMailSource;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import lombok.SneakyThrows;

public class ExchangeServerMailBackupManager extends com.ixdaria.cbs.ExchangeAppManager
{
	protected ExchangeServerMailBackupManager(BackupSet backupSet, ExchangeServerManager cloudStorageManager)
	{
		super(backupSet, cloudStorageManager);
	}

	@SneakyThrows
	public ExchangeServerMailBackupManager(BackupSet backupSet, String keysFileName, boolean checkVersion) throws Office365Exception
	{
		super(backupSet, keysFileName);

		// The check runs only on request. Missing version info fails with RuntimeException, and
		// SneakyThrows lets checked exceptions outside the throws clause escape.
		if (checkVersion)
		{
			String version = backupSet.getApplicationVersion();
			ServerVersionInfo serverVersionInfo = getExchangeManager().getServerVersionInfo();
			if (serverVersionInfo == null)
			{
				throw new RuntimeException("[ExchangeServerMailBackupMgr] Failed to get ServerVersionInfo.");
			}
			// The server version is joined as major.minor.build.minorBuild, so 15, 1, 2507 and 6
			// become "15.1.2507.6" before it is matched against the set's version.
			String serverVersion = serverVersionInfo.getMajorVersion() + "." + serverVersionInfo.getMinorVersion() + "." + serverVersionInfo.getMajorBuildNumber() + "." + serverVersionInfo.getMinorBuildNumber();
			if (!MSExchangeBackupManager.isVersionMatched(version, serverVersion))
			{
				throw new MSExchangeExpt$ExchangeVersionMismatch(ObcRes.INSTANCE.getMessage("BS_EXCHANGE_VERSION_MISMATCH"));
			}
		}
	}

	public ExchangeServerMailBackupManager(RestoreSet restoreSet, IAccessInfo restoreContext, RestoreLocation restoreLocation, String restoreToVer, ReportLogger restoreJobBase)
	{
		super(restoreSet, restoreContext, restoreLocation, restoreToVer, restoreJobBase);
	}

	public ExchangeServerMailSource getMailSource(BackupSet backupSet)
	{
		return backupSet.getExchangeServerMailSource();
	}

	public ExchangeServerManager getExchangeManager()
	{
		// This cast assumes the manager given to the superclass is an ExchangeServerManager.
		return (ExchangeServerManager)this.cloudMgr;
	}

	public ExchangeOnlineManager getOnlineManager()
	{
		return getExchangeManager();
	}

	/**
	 * Both destination lookups resolve to the mail source, which serves as the Office 365
	 * destination and the general destination alike.
	 */
	@Override
	public Office365ExchangeOnlineDestination getOffice365Destination(BackupSet backupSet)
	{
		return getMailSource(backupSet);
	}

	@Override
	public AbstractDestination findDestination(BackupSet backupSet)
	{
		return getMailSource(backupSet);
	}

	/**
	 * Returns the same manager as getExchangeManager, exposed under the cloud-manager contract.
	 */
	@Override
	public ExchangeOnlineManager getCloudManager()
	{
		return getExchangeManager();
	}

}
