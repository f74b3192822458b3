package com.ixdaria.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;

/**
 * Abstraction class for GWS Google APIs backup/restore file manager
 */
public abstract class AbstractGwsAppBackupMgr extends com.ixdaria.obx.core.backup.file.CloudBackupFileMgr
	implements GwsBackupMgrApi
{
	/**
	 * Kept as its own reference because the per-root managers read the cache path and the
	 * file-name-map flag from it.
	 */
	protected final com.ixdaria.obx.core.backup.file.BackupSourceConfig config;
	protected final GwsBackupMgr context;
	/**
	 * Maps each root path to its SingleInstanceBackupMgr; an instance removes itself from here
	 * when it is closed.
	 */
	protected final ConcurrentHashMap instances = new ConcurrentHashMap();

	protected AbstractGwsAppBackupMgr(BackupSet backupSet, com.ixdaria.obx.core.backup.file.BackupSourceConfig fss, GwsBackupMgr context)
		throws IOException
	{
		super(backupSet, fss);
		this.config = fss; // save reference for our own reuse
		this.context = context;
	}

	/**
	 * @see com.ixdaria.obx.core.backup.file.CloudBackupFileMgr#getCloudManagerInstance(com.ixdaria.obx.core.backup.file.BackupSourceConfig, BandwidthControlSettings, boolean, boolean)
	 */
	@Override
	protected CloudStorage getCloudManagerInstance(com.ixdaria.obx.core.backup.file.BackupSourceConfig source, BandwidthControlSettings bcs, boolean overwriteDestination, boolean checkConnection)
	{
		// Returning null is intended; each root path gets its own cloud manager in
		// getOrCreateInstance.
		return null; // we keep different instances of cloud manager internally. so nothing to do here
	}

	/**
	 * Not supported, each instance keeps its own cloud manager.
	 */
	@Override
	public CloudStorage getCloudManager()
	{
		throw new UnsupportedOperationException("[AbstractGwsAppBackupMgr] Unsupported");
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
		return backupSet.getGoogleWorkspaceSource();
	}

	/**
	 * Gets backup cloud file at this path from the context
	 *
	 * @param path Path of the cloud node
	 * @return File
	 */
	@Override
	public CloudFile getBackupFile(String path)
	{
		return context.getBackupFile(path);
	}

	/**
	 * Gets the root path that the given path belongs to.
	 *
	 * @param path Path to check
	 * @return The actual root path
	 */
	protected abstract String getRootPath(String path);

	/**
	 * Gets or creates the single instance for the root path of the given path.
	 *
	 * @param path The path to map
	 * @return The instance of the mapping
	 * @throws CloudException If an error occurs.
	 */
	protected SingleInstanceBackupMgr getOrCreateInstance(String path)
		throws CloudException
	{
		// Every operation is routed by root path, so paths under the same root share one instance
		// and one cloud manager.
		String key = getRootPath(path);
		if (key == null || key.isEmpty()) // no root path
			throw new CloudException("Invalid root path: " + key);
		try
		{
			// computeIfAbsent runs the factory at most once per key, so concurrent callers for the
			// same root get the same instance.
			return (SingleInstanceBackupMgr) instances.computeIfAbsent(key, (Function<String, SingleInstanceBackupMgr>) (k) -> {
				try
				{
					GwsManager manager = context.getGoogleService();
					File cache = new File(this.config.cachePath);
					CloudStorage cloudManager = createCloudManager(k, cache, CloudStorage.newTaskPool(),
						manager.getFileSystemSettings(), BandwidthLimiterFactory.create(backupSet.getBandwidthControlSettings()),
						this.config.throwExceptionOnFileNameMapTableError, manager.getConfig());
					return createInstance(k, cloudManager);
				}
				catch (IOException e)
				{
					// The lambda cannot throw checked exceptions, so IOException is wrapped here
					// and unwrapped in the catch below.
					throw new RuntimeException(e);
				}
			});
		}
		catch (RuntimeException e)
		{
			// A CloudException wrapped on the way out is rethrown as it is; any other cause is
			// wrapped in a new CloudException, and a RuntimeException with no cause is wrapped
			// itself.
			if (e.getCause() instanceof CloudException)
			{
				throw (CloudException) e.getCause();
			}
			Throwable cause = e.getCause();
			if (cause != null)
			{
				throw new CloudException(cause.toString(), cause);
			}
			else
			{
				throw new CloudException(e.toString(), e);
			}
		}
	}

	protected abstract CloudStorage createCloudManager(String key, File cache, com.ixdaria.afc.util.ResourceManager defaultMgr,
		FileSystemSettings fss, com.ixdaria.afc.io.BandwidthLimiter acs, boolean isThrowExceptionOnFileNameMapTableError,
		AccountInfo accountInfo) throws CloudException;

	protected abstract SingleInstanceBackupMgr createInstance(String rootPath, CloudStorage cloudManager);

	/**
	 * Iterator for Backup mode
	 *
	 * @param path       Remote path
	 * @param excludeSet The set of files to exclude
	 * @param filters    The set of filters
	 * @return Object's container
	 * @throws CloudException If an error occurs.
	 */
	@Override
	public Iterator getIterator(String path, String excludeSet, String filters)
		throws CloudException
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
	 * @throws CloudException If an error occurs.
	 */
	@Override
	public Iterator getIterator(String path, String excludeSet, String filters, boolean isRetrieveFullFilePath)
		throws CloudException
	{
		return getOrCreateInstance(path).getIterator(path, excludeSet, filters, isRetrieveFullFilePath);
	}

	/**
	 * Creates the Google specific iterator
	 *
	 * @param pathToTraverse         Path to traverse
	 * @param excludeSet             The set of files to exclude
	 * @param filters                The set of filters
	 * @param isRetrieveFullFilePath Whether to return absolute paths
	 * @param fileConfig             The config to go through
	 * @return File iterator instance
	 */
	protected Iterator iterate(String pathToTraverse, String excludeSet, String filters, boolean isRetrieveFullFilePath,
		FileSystemConfig fileConfig)
	{
		return new FileIterator(this, pathToTraverse, fileConfig, isRetrieveFullFilePath);
	}

	@Override
	public boolean exists(String path)
		throws CloudException
	{
		return getOrCreateInstance(path).exists(path);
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
		// The full path is composed first so the lookup goes through the same root-path routing as
		// exists(path).
		return exists(context.getGoogleService().composePath(path, name)); // we try to compose the full path first and then lookup it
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
		return getOrCreateInstance(src).getInputStream(src, offset);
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
		return getOrCreateInstance(path).getInputStream(path);
	}

	/**
	 * Gets the CloudEntryCopy for the path given
	 *
	 * @param path Path of the cloud entry
	 * @return CloudEntryCopy
	 */
	@Override
	public CloudEntryCopy getEntry(String path)
		throws CloudException
	{
		return getOrCreateInstance(path).getEntry(path);
	}

	/**
	 * @return true if there are no instances
	 */
	@Override
	public boolean isEmpty()
	{
		return instances.isEmpty();
	}

	/**
	 * Closes all instances and clears them. The first failure, if any, is rethrown afterwards.
	 */
	@Override
	public void close()
	{
		Exception ex = null;
		// Every instance is closed even if an earlier one fails; only the first failure is kept.
		for (Object i : instances.values())
		{
			try
			{
				((SingleInstanceBackupMgr) i).close();
			}
			catch (Exception e)
			{
				if (ex == null)
				{
					ex = e;
				}
			}
		}
		// Cleared after the loop because each close() also removes its own entry from this map.
		instances.clear();

		if (ex != null)
		{
			// rethrow lets a checked exception pass through close() without declaring it.
			throw rethrow(ex);
		}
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
	public abstract BackupFile convertFileAttributeToBackupFile(CloudFile file, String backupSetId, String destinationPath, ComputerInfo computerInfo);

	/**
	 * Gets the working directory of this cloud manager.
	 *
	 * @return java.io.File
	 */
	@Override
	public File getWorkDir()
	{
		return context.getWorkDir();
	}

	/**
	 * Gets the FileNameMapTable of this cloud manager instance.
	 *
	 * @return FileNameMapTable
	 */
	@Override
	public FileNameMapTable getFileNameMapTable()
	{
		return context.getFileNameMapTable();
	}

	/**
	 * Creates the specific resource node path depends on each module
	 *
	 * @param cloudManager The CloudFileMgr instance
	 * @param id           The full path to convert
	 * @param name         Node name
	 * @return The display path
	 */
	protected abstract String getDisplayPath(CloudStorage cloudManager, String id, String name);

	/**
	 * Resolve the id to the display name depends on each module
	 *
	 * @param id The id to resolve
	 * @return The display name
	 */
	protected String resolvePath(String id)
	{
		return context.getUserKey(id);
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// The unchecked cast is erased, so the original exception is thrown unchanged; the return
		// type only lets callers write "throw rethrow(ex)".
		throw (T) thrown;
	}
}
