package com.ixdaria.obx.core.backup.googleworkspace;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.google.workspace.GwsFileAttribute;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.CloudInitInfo;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;

import java.io.InputStream;
import java.util.Iterator;

import lombok.SneakyThrows;

/**
 * <pre>
 * 
 * Backup manager bound to a single Google Workspace root path.
 * </pre>
 */
public class SingleInstanceBackupMgr extends AbstractCloudBackupMgr
{
	/**
	 * Never null or empty; every full path handled here must start with it.
	 */
	final protected String rootPath;

	final AbstractGwsBackupMgr outerMgr;

	public SingleInstanceBackupMgr(AbstractGwsBackupMgr outerMgr, String rootPath, AbstractCachedCloudManager cloudStorage)
	{
		super(outerMgr.getBackupSet(), cloudStorage);
		this.outerMgr = outerMgr;

		if (rootPath == null || rootPath.isEmpty())
		{
			throw new IllegalArgumentException("[AbstractGwsAppBackupMgr.SingleInstance] Root path cannot be null or empty");
		}
		this.rootPath = rootPath;
	}

	protected AbstractCachedCloudManager newCloudMgr(CloudInitInfo source, BandwidthControlSettings bandwidthControlSettings, boolean isSyncOffDays, boolean compress)
	{
		// The cloud manager is supplied in the constructor, so the factory path is unsupported.
		throw new RuntimeException("[AbstractGwsAppBackupMgr.SingleInstance.getCloudManagerInstance] Should not be called!");
	}

	public final String getRootPath()
	{
		return rootPath;
	}

	public AbstractCachedCloudManager getCloudMgr3()
	{
		return (AbstractCachedCloudManager) cloudMgr;
	}

	public GoogleWorkspaceBackupMgr getGwsMgr()
	{
		return outerMgr.gwsMgr;
	}

	public String getRelativePath(String path)
	{
		// Relative path is the part after root plus one delimiter. Example: root "a/b", path
		// "a/b/c/d" gives "c/d"; the root itself gives "".
		if (!rootPath.equals(path) && !path.startsWith(rootPath + "/"))
		{
			throw new IllegalArgumentException("[AbstractGwsAppBackupMgr.SingleInstance.getRelativePath] Path '" + path + "' does not start with root path '" + rootPath + "'");
		}

		if (rootPath.equals(path))
		{
			return "";
		}

		return path.substring(rootPath.length() + 1);
	}

	/**
	 * get data source.
	 * 
	 * @param backupSet - backup set
	 * @return AbstractDestination
	 */
	@Override
	public AbstractDestination findDestination(BackupSet backupSet)
	{
		return outerMgr.findDestination(backupSet);
	}

	/**
	 * get cloud file node info for the specified path.
	 * 
	 * @param fullPath - local path
	 */
	@Override
	public FileEntry getCloudObject(String fullPath)
	{
		String path = getRelativePath(fullPath);
		GwsFileAttribute<?> attr = (GwsFileAttribute<?>) getCloudMgr3().getFileAttributeByPath(path);
		if (attr == null)
		{
			return null;
		}
		return FileEntry.create(fullPath, getDisplayPath(fullPath, attr.getDisplayName()), attr);
	}

	/**
	 * get cloud file node list for the specified virtual path.
	 * 
	 * @param fullPath A virtual path
	 * @param virtualTopPath A top virtual path
	 * @param defaultDisplayName The default name for the display path
	 */
	@Override
	public Iterator<? extends FileEntry> listObjects(String fullPath, String virtualTopPath, String defaultDisplayName)
	{
		return listObjects(fullPath, virtualTopPath, defaultDisplayName, false);
	}

	/**
	 * get filtered cloud file node list for the specified virtual path.
	 * 
	 * @param fullPath A virtual path
	 * @param virtualTopPath A top virtual path
	 * @param defaultDisplayName The default name for the display path
	 * @param isAppendPathDelimiter True if append path delimiter
	 */
	@Override
	public Iterator<? extends FileEntry> listObjects(String fullPath, String virtualTopPath, String defaultDisplayName, boolean isAppendPathDelimiter)
	{
		return outerMgr.newFileIterator(fullPath, virtualTopPath, defaultDisplayName, isAppendPathDelimiter, this);
	}

	@Override
	public boolean existsPath(String fullPath)
	{
		return getCloudMgr3().exists(getRelativePath(fullPath));
	}

	@Override
	public boolean moveObject(String oldPath, String newPath)
	{
		// The rename is handed the given paths without making them relative to the root.
		String path = getCloudMgr3().resolveTarget(oldPath, newPath); // renameFile -> resolveTarget (007 twin GwsSingleInstanceBackupMgr.moveObject)
		return existsPath(path);
	}

	@Override
	@SneakyThrows
	public InputStream openContent(String fullPath, long fileChecksum)
	{
		return getCloudMgr3().openStream(getRelativePath(fullPath), fileChecksum);
	}

	@Override
	@SneakyThrows
	public InputStream openFileStream(String fullPath)
	{
		return getCloudMgr3().openStream(getRelativePath(fullPath));
	}

	/**
	 * get file attribute for the specified path.
	 * 
	 * @param fullPath - full path of file to be returned
	 * @return file attribute
	 */
	public GwsFileAttribute<?> getAttribute2(String fullPath)
	{
		return (GwsFileAttribute<?>) getCloudMgr3().getFileAttributeByPath(getRelativePath(fullPath));
	}

	@Override
	public void finish()
	{
		super.finish();
		// Removes itself from the outer map so a later getInstance builds a fresh instance for
		// this root.
		outerMgr.instances.remove(rootPath);
	}

	/**
	 * Convert FileEntry to BackupFileLocal for events.
	 * 
	 * @param fileInfo FileEntry
	 * @param fullPath backup item full path
	 * @param folderPath backup item parent path
	 * @param setEvent BackupSetEventDispatcher
	 * @return BackupFileLocal
	 */
	@Override
	public BackupFileLocal convertToBackupFile(FileEntry fileInfo, String fullPath, String folderPath, BackupSetEventDispatcher setEvent)
	{
		if (!(fileInfo instanceof GoogleWorkspaceFileNode))
		{
			throw new IllegalArgumentException("[AbstractGwsAppBackupMgr.SingleInstance.convertFileAttributeToBackupFile] Invalid cloud file node type: " + fileInfo.getClass().getName() + ", path: " + fullPath);
		}

		GoogleWorkspaceFileNode fNode = (GoogleWorkspaceFileNode) fileInfo;
		// Top-level paths are outside this user root and are converted by the Workspace manager
		// instead.
		if (outerMgr.gwsMgr.isTopLevelPath(fullPath))
		{
			try
			{
				return outerMgr.gwsMgr.convertToBackupFile(outerMgr.gwsMgr.getCloudObject(fullPath), fullPath, folderPath, setEvent);
			}
			catch (Exception l1)
			{
				throw new RuntimeException("[AbstractGwsAppBackupMgr.SingleInstance.convertFileAttributeToBackupFile] Failed to get cloud file node" + fullPath, l1);
			}
		}

		BackupFileLocal bfl = outerMgr.convertToBackupFile(fileInfo, fullPath, folderPath, setEvent);

		// The item id is overwritten with the node's display path, replacing whatever the Gmail
		// mapping set.
		bfl.setItemID(fNode.getDisplayPath());

		return bfl;
	}

	public String getDisplayPath(String path, String attrDisplayName)
	{
		// Top-level paths are named by the Workspace manager; deeper ones by the app-specific
		// outer manager.
		if (outerMgr.gwsMgr.isTopLevelPath(path))
		{
			return outerMgr.gwsMgr.getDisplayPath(path, attrDisplayName);
		}

		return outerMgr.getDisplayPath(getCloudMgr3(), path, attrDisplayName);
	}

	@Override
	public FileAttribute getFileAttribute(String fullPath)
	{
		return getAttribute2(fullPath);
	}

	@Override
	public CloudStorage getCloudMgr()
	{
		return getCloudMgr3();
	}

	@Override
	protected CloudStorage createCloudMgr(CloudInitInfo source, BandwidthControlSettings bandwidthControlSettings, boolean isSyncOffDays, boolean compress)
	{
		return newCloudMgr(source, bandwidthControlSettings, isSyncOffDays, compress);
	}

}
