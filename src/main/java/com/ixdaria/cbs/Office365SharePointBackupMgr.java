package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.cxp.cloud.BackupSet;

/**
 * Specialises the Office 365 backup manager by overriding its two factory methods so each returns
 * the SharePoint-specific subclass. The constructor arguments pass through unchanged.
 */
public class Office365SharePointBackupMgr extends Office365BackupMgr
{
	public Office365SharePointBackupMgr(BackupSet aBSet, String aMachineId)
	{
		super(aBSet, aMachineId);
	}

	public Office365SharePointBackupMgr(BackupSet aBSet, String aMachineId, boolean isResume)
	{
		super(aBSet, aMachineId, isResume);
	}

	/**
	 * Returns the SharePoint variant typed as ExchangeAppManager. Set, machine id and resume flag
	 * are forwarded as given.
	 */
	@Override
	protected ExchangeAppManager createExchangeMgr(BackupSet aSet, String aMachineId, boolean isResume) throws com.ixdaria.afc.cloud.office365.Office365Exception
	{
		return new Office365SharePointBackup(aSet, aMachineId, isResume);
	}

	@Override
	protected Office365SharePointOnlineBackupMgr createSharePointMgr(BackupSet aSet, AppCredentials aCredentials,
																	 String aMachineId, boolean isResume)
	{
		return new SharePointBackupMgr(aSet, aCredentials, aMachineId, isResume);
	}
}
