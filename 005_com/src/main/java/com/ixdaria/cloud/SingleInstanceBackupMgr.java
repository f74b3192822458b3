package com.ixdaria.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;

import java.io.InputStream;
import java.util.Iterator;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;

/**
 * Backup file manager working on a single root path.
 */
public class SingleInstanceBackupMgr extends com.ixdaria.obx.core.backup.file.CloudBackupFileMgr
{
	protected final String rootPath; // the current complete root path
	final AbstractGwsAppBackupMgr manager;

	public SingleInstanceBackupMgr(AbstractGwsAppBackupMgr manager, String rootPath, CloudStorage fileMgr)
	{
		// The backup set is taken from the owning manager, so every instance shares it.
		super(manager.backupSet, fileMgr);
		this.manager = manager;
		// A root path must not be null or empty, because getRelativePath strips it as a prefix.
		if (rootPath == null || rootPath.isEmpty())
			throw new IllegalArgumentException("[AbstractGwsAppBackupMgr.SingleInstance] Root path cannot be null or empty");
		this.rootPath = rootPath; // no need to provide the leading slash
	}

	@Override
	protected CloudStorage getCloudManagerInstance(com.ixdaria.obx.core.backup.file.BackupSourceConfig source, BandwidthControlSettings bcs, boolean overwriteDestination, boolean checkConnection)
	{
		// The cloud manager is passed into the constructor, so this factory hook must never run.
		throw new RuntimeException("[AbstractGwsAppBackupMgr.SingleInstance.getCloudManagerInstance] Should not be called!");
	}

	/**
	 * Gets the root path of this instance
	 *
	 * @return The root path
	 */
	public final String getRootPath()
	{
		return rootPath;
	}

	/**
	 * Gets the cloud manager of this instance.
	 *
	 * @return CloudManager
	 */
	public CloudStorage getFileMgr()
	{
		return (CloudStorage) cloudManager;
	}

	/**
	 * Extracts the path relative to the root path of this instance. For a path equal to the root path, the
	 * relative path will be empty string.
	 *
	 * @param path The full path to extract
	 * @return The relative path from the root path.
	 */
	public String getRelativePath(String path)
	{
		// Precondition: the path starts with the root path; otherwise the call throws
		// IllegalArgumentException.
		if (!path.startsWith(rootPath))
		{
			throw new IllegalArgumentException("[AbstractGwsAppBackupMgr.SingleInstance.getRelativePath] Path '" + path + "' does not start with root path '" + rootPath + "'");
		}
		// One extra character, the separator, is skipped after the root. With root "a/b", path
		// "a/b/c" gives "c" and path "a/b" gives "". The check is a plain prefix test, so "a/bc"
		// passes it and loses its first character.
		return rootPath.equals(path) ? "" : path.substring(rootPath.length() + 1);
	}

	/**
	 * Extract the single resource destination from the BackupSet
	 *
	 * @param backupSet The BackupSet
	 * @return The single resource destination
	 */
	@Override
	public AbstractDestination getDestination(BackupSet backupSet)
	{
		return manager.getDestination(backupSet);
	}

	/**
	 * Gets backup cloud file at this path
	 *
	 * @param path Path of the cloud node
	 * @return File, or null if there is no node at this path
	 */
	@Override
	public CloudFile getBackupFile(String path)
	{
		CloudEntryCopy node = this.getFileMgr().getNode(getRelativePath(path));
		if(node != null)
		{
			return CloudFile.create(path, node);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Iterator for Backup mode
	 *
	 * @param path       Remote path
	 * @param excludeSet The set of files to exclude
	 * @param filters    The set of filters
	 * @return Object's container
	 */
	@Override
	public Iterator getIterator(String path, String excludeSet, String filters)
	{
		return getIterator(path, excludeSet, filters, false);
	}

	/**
	 * Iterator for Backup mode
	 *
	 * @param path                   Remote path
	 * @param excludeSet             The set of files to exclude
	 * @param filters                The set of filters
	 * @param isRetrieveFullFilePath Whether to retrieve the full remote file path
	 * @return Object's container
	 */
	@Override
	public Iterator getIterator(String path, String excludeSet, String filters, boolean isRetrieveFullFilePath)
	{
		// The relative path is used for the config, while the full path is passed on to the
		// iterator.
		FileSystemConfig config = this.getFileMgr().getFileSystemConfig(getRelativePath(path), false, false,
			isRetrieveFullFilePath,
			filters, null);
		return manager.iterate(path, excludeSet, filters, isRetrieveFullFilePath, config);
	}

	@Override
	public boolean exists(String path)
		throws CloudException
	{
		return this.getFileMgr().exists(getRelativePath(path));
	}

	/**
	 * Check the existence of the remote node based on parent path and name
	 *
	 * @param path Parent path
	 * @param name Node name
	 * @return boolean Whether the remote exists
	 * @throws CloudException If an error occurs.
	 */
	@Override
	public boolean exists(String path, String name) throws CloudException
	{
		return exists(getFileMgr().composePath(path, name));
	}

	/**
	 * Opens InputStream of the cloud node
	 *
	 * @param src    The full path
	 * @param offset The start offset
	 * @return InputStream
	 * @throws CloudException If an error occurs.
	 */
	@Override
	public InputStream getInputStream(String src, long offset)
		throws CloudException
	{
		return this.getFileMgr().getInputStream(getRelativePath(src), offset);
	}

	/**
	 * Gets InputStream for the backup file
	 *
	 * @param path The full path
	 * @return InputStream
	 * @throws CloudException If an error occurs.
	 */
	@Override
	public InputStream getInputStream(String path)
		throws CloudException
	{
		return this.getFileMgr().getInputStream(getRelativePath(path));
	}

	/**
	 * Gets the node for the path given.
	 *
	 * @param src The full path
	 * @return The node
	 */
	@Override
	public CloudEntryCopy getEntry(String src)
	{
		return this.getFileMgr().getNode(getRelativePath(src));
	}

	/**
	 * Closes this instance and removes it from the instance pool of the manager.
	 */
	@Override
	public void close()
	{
		// Removing by root path lets a later call to getOrCreateInstance build a new instance for
		// the same root.
		super.close();
		// remove ourselves from the instance pool so our memory can be freed
		manager.instances.remove(rootPath);
	}

	/**
	 * Convert the CloudFile to BackupFile instance. This method is designed to hide some sub-class implementation details.
	 *
	 * @param file            The CloudFile to convert
	 * @param backupSetId     The backup set ID
	 * @param destinationPath The destination path
	 * @param computerInfo    The computer information
	 */
	@Override
	public BackupFile convertFileAttributeToBackupFile(CloudFile file, String backupSetId, String destinationPath, ComputerInfo computerInfo)
	{
		// creates a BackupFile
		if (this.manager.context.isRootPath(backupSetId))
		{
			// A root-path backup set id is converted through the context rather than by the
			// app-specific manager.
			try
			{
				return this.manager.context.convertFileAttribute(this.manager.context.getBackupFile(backupSetId), backupSetId, destinationPath, computerInfo);
			}
			catch (CloudException e)
			{
				throw new RuntimeException("[AbstractGwsAppBackupMgr.SingleInstance.convertFileAttributeToBackupFile] Failed to get cloud file node" + backupSetId, e);
			}
		}
		else
		{
			BackupFile result = manager.convertFileAttributeToBackupFile(file, backupSetId, destinationPath, computerInfo);
			// now resolve the id if needed
			result.setDisplayPath(this.resolveId(result.getPath(), result.getTitle()));
			return result;
		}
	}

	/**
	 * Resolve the display path of a node
	 *
	 * @param nodeType  The node path
	 * @param returnKey The node name
	 * @return The display path
	 */
	public String resolveId(String nodeType, String returnKey)
	{
		// Root paths are shown through the context; deeper paths use the app-specific
		// getDisplayPath.
		if (this.manager.context.isRootPath(nodeType))
		{
			return manager.context.toDisplayPath(nodeType, returnKey);
		}
		else
		{
			return manager.getDisplayPath(this.getFileMgr(), nodeType, returnKey);
		}
	}

	/**
	 * @return The cloud manager of this instance
	 */
	@Override
	public CloudStorage getCloudManager()
	{
		return this.getFileMgr();
	}
}
