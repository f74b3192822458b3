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

	/** Releases the browser (User, on dropping a temporary one): the built finish. */
	public void cleanup()
	{
		finish();
	}

	/**
	 * The child nodes of a source path as a list (MS365SourceExplorer lists them): the built listObjects
	 * of the path, not recursive, no data source or filter.
	 */
	public java.util.List<com.ixdaria.obx.core.backup.office365.CloudNode> getChildNodes(String parentPath)
	{
		java.util.List<com.ixdaria.obx.core.backup.office365.CloudNode> nodes = new java.util.ArrayList<com.ixdaria.obx.core.backup.office365.CloudNode>();
		java.util.Iterator<? extends com.ixdaria.obx.core.backup.office365.CloudNode> it = listObjects(parentPath, null, null);
		while (it != null && it.hasNext())
		{
			nodes.add(it.next());
		}
		return nodes;
	}

	/** The Exchange Online side of this browser (EditSourceAPI reads its ExchangeOnlineManager): the built getExchangeBackupMgr. */
	public ExchangeAppManager getCloudClient()
	{
		return getExchangeBackupMgr();
	}

	/**
	 * Whether the last name of a SharePoint backup path is a stored raw file (its FileType prefix is
	 * RAW_FILE, "F01_"), as the restore explorer lists document library files (ListSourceContent).
	 */
	public static boolean isFilePath(String path)
	{
		String name = lastName(path);
		return name.length() > 0 && com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType.parseFileTypeByFileName(name) == com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType.RAW_FILE;
	}

	/**
	 * Whether the last name of a SharePoint backup path is a list item holding a file: a LIST_ITEM
	 * folder ("D914_") or a list file item entry ("lfi_").
	 */
	public static boolean isFileItemPath(String path)
	{
		String name = lastName(path);
		if (name.length() == 0)
		{
			return false;
		}
		return com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType.parseFolderTypeByFolderName(name) == com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType.LIST_ITEM
			|| com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType.parseMetaDataTypeByFileName(name) == com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType.LIST_FILE_ITEM;
	}

	private static String lastName(String path)
	{
		if (path == null)
		{
			return "";
		}
		String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
		return p.substring(p.lastIndexOf('/') + 1);
	}

	@Override
	protected Office365SharePointOnlineBackupMgr createSharePointMgr(BackupSet aSet, AppCredentials aCredentials,
																	 String aMachineId, boolean isResume)
	{
		return new SharePointBackupMgr(aSet, aCredentials, aMachineId, isResume);
	}
}
