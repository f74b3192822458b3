package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudLoginInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.OffsiteDestination;
import com.ixdaria.obx.ui.AdvancedConfirmController;

import java.io.File;

/**
 * Restores Exchange Online mail. Every manager it uses comes from createLocationHandler, so the
 * login and proxy choices are made in one place.
 */
public class CloudExchangeRestoreJob extends AbstractExchangeOnlineRestore implements com.ixdaria.afc.cloud.office365.exchange.Constant
{
	public CloudExchangeRestoreJob(CloudRestoreSet aRestoreFile, String aSourceFolder, RestoreLocation aDest, CloudFileFilterHolder aBase, ProfileOptions aOption, ReportLogger aFrom, boolean aToUtc, AdvancedConfirmController.OPTION aPermissionOption, AdvancedConfirmController.OPTION aTimestampOption, AdvancedConfirmController.OPTION aTransferOption)
	{
		super(aRestoreFile, aSourceFolder, aDest, aBase, aOption, aFrom, aToUtc, aPermissionOption, aTimestampOption, aTransferOption);
	}

	/**
	 * <b>Creates the mail manager for the given path, with login info when restoring to an alternate cloud location</b>
	 */
	protected ExchangeServerMailBackupManager createLocationHandler(String aTag)
	{
		// Stays null for the original location, or for an alternate location without cloud
		// details; the manager then gets no separate login.
		CloudLoginInfo office365ILInfo = null;
		RestoreLocation restoreLocn = context.getRestoreLocation();
		if (restoreLocn.isAlternate() && (restoreLocn.getAlternateInfo() instanceof AlternateCloudInfo))
		{
			AlternateCloudInfo alterInfo = (AlternateCloudInfo)restoreLocn.getAlternateInfo();

			ProxyConfig proxyConfig = null;
			// The proxy is taken from the backup set only when the alternate target asks for one;
			// without a backup set no proxy is used.
			if (alterInfo.isUseProxy())
			{
				BackupSet set = context.restoreSet.getBackupSet();
				proxyConfig = set != null ? OffsiteDestination.getProxyInfo(set.getProxySettings()) : null;
			}

			office365ILInfo = new CloudLoginInfo(alterInfo.getUsername(), alterInfo.getPassword(), alterInfo.getDomain(), alterInfo.getRegion(), IConstant.exchangeObjectTypeList, Constant.ListAllUsersStatus.NOT_SET, "", proxyConfig);
		}

		return new ExchangeServerMailBackupManager(context.restoreSet, office365ILInfo, restoreLocn, aTag, context.logger);

	}

	/**
	 * <b>Returns null; there is no export manager for this restore.</b>
	 */
	@Override
	protected RestoreFileSetBase createExportManager()
	{
		return null;
	}

	/**
	 * Creates the restore file instance for the downloaded file set
	 * @param aBF              <i>DownloadFileSet</i>
	 * @param aTargetFile      <i>File</i>; targeted download file
	 * @param aFixedFileName   <i>String</i>; final file name i.e. after fix bad character
	 * @param aSession         <i>BlockDB</i>
	 * @param aSharedCloudData <i>BlockDB</i>
	 * @throws com.ixdaria.afc.cloud.CloudException
	 */
	@Override
	protected FileRestorer createDownloadFile(DownloadFileSet aBF, File aTargetFile, String aFixedFileName, BlockDB aSession, BlockDB aSharedCloudData) throws CloudException
	{
		// The restorer receives this job, the shared file system manager and the ensured root
		// paths, so every downloaded item is written through the same location handler.
		return new ExchangeOnlineRestoreFileSet(context, aBF, aTargetFile, aFixedFileName, aSession, aSharedCloudData, this, fileSystem, ensureRootPathsExist());
	}

	/**
	 * Returns a command instance of MSExchange Mail Manager
	 */
	@Override
	protected ExchangeMailManagerBase getCommand(String aFullPath)
	{
		return createLocationHandler(aFullPath);
	}

	@Override
	protected AbstractCloudBackupMgr createFileSystem(String aTag)
	{
		return createLocationHandler(aTag);
	}
}
