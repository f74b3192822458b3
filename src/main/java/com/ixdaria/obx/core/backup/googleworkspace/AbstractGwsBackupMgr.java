package com.ixdaria.obx.core.backup.googleworkspace;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.google.workspace.GwsFileAttribute;
import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.cbs.BandwidthControlConverter;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.CloudInitInfo;
import com.ixdaria.obx.core.backup.file.NodeIterator;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import lombok.SneakyThrows;

/**
 * <pre>
 * 
 * Google Workspace abstract backup manager.
 * </pre>
 */
public abstract class AbstractGwsBackupMgr<CM extends AbstractCachedCloudManager<F, ?>, 
										   F extends GwsFileAttribute<?>,
										   BF extends BackupFileLocal> extends AbstractCloudBackupMgr implements GoogleWorkspaceBackupApi
{
	protected final CloudInitInfo fileContext;
	protected final GoogleWorkspaceBackupMgr gwsMgr;   // GW connection manager

	/**
	 * Keys are root paths, values SingleInstanceBackupMgr; one instance, with its own cloud
	 * manager, per user app root.
	 */
	protected final ConcurrentHashMap instances = new ConcurrentHashMap();

	protected AbstractGwsBackupMgr(BackupSet backupSet, CloudInitInfo fileContext, GoogleWorkspaceBackupMgr gwsMgr)
	{
		super(backupSet, fileContext);
		this.fileContext = fileContext;
		this.gwsMgr = gwsMgr;
	}

	/**
	 * The backup set, for the per-root SingleInstanceBackupMgr (once an inner class of this one),
	 * which cannot reach the inherited protected field through this class from its own.
	 */
	BackupSet getBackupSet()
	{
		return backupSet;
	}

	protected CM newCloudMgr(CloudInitInfo source, BandwidthControlSettings bandwidthControlSettings, boolean isSyncOffDays, boolean compress)
	{
		// Returns null, since cloud managers are made per root in getInstance, not once per set.
		return null;
	}

	public CM getCloudMgr2()
	{
		throw new UnsupportedOperationException("[AbstractGwsAppBackupMgr] Unsupported");
	}

	/**
	 * get cloud source.
	 * 
	 * @param backupSet - backup set
	 * @return GoogleWorkspaceSource
	 */
	@Override
	public AbstractDestination findDestination(BackupSet backupSet)
	{
		return backupSet.getGoogleWorkspaceSource();
	}

	/**
	 * get cloud file node info for the specified path.
	 * 
	 * @param fullPath - local path
	 */
	@Override
	public FileEntry getCloudObject(String fullPath)
	{
		return gwsMgr.getCloudObject(fullPath);
	}

	protected abstract String getRootPath(String fullPath);

	/**
	 * SneakyThrows lets the checked CloudException escape although the signature does not declare
	 * it.
	 */
	@SneakyThrows
	protected SingleInstanceBackupMgr getInstance(String fullPath)
	{
		// The root is taken from the parent of fullPath, so callers passing a folder itself must
		// add a child segment.
		String rootPath = getRootPath(FileUtil.getParent(fullPath));
		if (rootPath == null || rootPath.isEmpty())
		{
			throw new CloudException("Invalid root path: " + rootPath);
		}

		try
		{
			// computeIfAbsent makes at most one instance per root even with concurrent callers.
			// The lambda cannot throw checked exceptions, so IOException is wrapped and unwrapped
			// below.
			return (SingleInstanceBackupMgr) instances.computeIfAbsent(rootPath, (path) ->
			{
				try
				{
					GwsManager gwsManager = gwsMgr.getGwsManager2();
					return newSingleInstance(rootPath, createCloudMgr(rootPath, new File(fileContext.path), CloudStorage.newTaskPool(), gwsManager.getOptions(), BandwidthControlConverter.convertBandwidthSettings(backupSet.getBandwidthControlSettings()), fileContext.readOnly, gwsManager.getCloudSettings()));
				}
				catch (IOException e)
				{
					throw new RuntimeException(e);
				}
			});
		}
		catch (RuntimeException e)
		{
			// The wrapped cause is unwrapped so callers see the original CloudException rather
			// than the RuntimeException wrapper.
			Throwable cause = e.getCause();
			if (cause instanceof CloudException)
			{
				throw (CloudException) cause;
			}
			throw cause != null ? new CloudException(cause.toString(), cause) : new CloudException(e.toString(), e);
		}
	}

	protected abstract CM createCloudMgr(String root, File cacheFolder, RuntimeContext runtimeContext, CloudOptions cloudOptions, ThrottleSetting throttleSetting, boolean cacheEnabled, CloudSettings cloudSettings)
			throws CloudException;

	protected abstract SingleInstanceBackupMgr newSingleInstance(String rootPath, AbstractCachedCloudManager cloudMgr);

	/**
	 * get file node list for the specified virtual path.
	 * 
	 * @param fullPath - virtual path
	 * @param virtualTopPath - virtual top path
	 * @param defaultDisplayName - default display name
	 */
	@Override
	public Iterator<? extends FileEntry> listObjects(String fullPath, String virtualTopPath, String defaultDisplayName)
	{
		return listObjects(fullPath, virtualTopPath, defaultDisplayName, false);
	}

	/**
	 * get filtered file node list for the specified virtual path.
	 * 
	 * @param fullPath - virtual path
	 * @param virtualTopPath - virtual top path
	 * @param defaultDisplayName - default display name
	 */
	@Override
	public Iterator<? extends FileEntry> listObjects(String fullPath, String virtualTopPath, String defaultDisplayName, boolean isAppendPathDelimiter)
	{
		// instances are looked up by the parent path, so append a child segment
		return getInstance(fullPath + "/dummy")
				.listObjects(fullPath, virtualTopPath, defaultDisplayName, isAppendPathDelimiter);
	}

	protected NodeIterator newFileIterator(final String fullPath, String virtualTopPath, String defaultDisplayName, boolean appendPathDelimiter, final SingleInstanceBackupMgr instance)
	{
		// The cloud manager is listed with the path relative to the instance root; entries get the
		// full path rebuilt from path.
		RowIterator<GwsFileAttribute<?>> source = instance.getCloudMgr3().listFiles(instance.getRelativePath(fullPath), false, false, appendPathDelimiter, defaultDisplayName, null);

		return new NodeIterator(fullPath, source)
		{
			public synchronized FileEntry nextEntry()
			{
				if (source == null)
				{
					return null;
				}

				// A null attribute marks the end of the listing.
				GwsFileAttribute<?> attr = (GwsFileAttribute<?>) source.next();
				if (attr == null)
				{
					return null;
				}

				String attrPath = attr.getName();
				if (path != null && !path.isEmpty())
				{
					attrPath = path + "/" + attrPath;
				}

				String displayName = instance.getDisplayPath(attrPath, attr.getDisplayName());
				// The leading delimiter is added to the display name too, so both paths stay
				// aligned.
				if (appendPathDelimiter && !attrPath.startsWith("/"))
				{
					attrPath = "/" + attrPath;
					displayName = "/" + displayName;
				}

				return FileEntry.create(attrPath, displayName, attr);
			}

			@Override
			public Object next()
			{
				return nextEntry();
			}
		};
	}

	@Override
	public boolean existsPath(String fullPath)
	{
		return getInstance(fullPath).existsPath(fullPath);
	}

	@Override
	public boolean moveObject(String oldPath, String newPath)
	{
		String path = gwsMgr.getGwsManager2().resolveTarget(oldPath, newPath); // rename -> resolveTarget (007 twin AbstractGwsAppBackupMgr.moveObject)
		return existsPath(path);
	}

	@Override
	public InputStream openContent(String fullPath, long fileChecksum)
	{
		return getInstance(fullPath).openContent(fullPath, fileChecksum);
	}

	@Override
	public InputStream openFileStream(String fullPath)
	{
		return getInstance(fullPath).openFileStream(fullPath);
	}

	/**
	 * get file attribute for the specified path
	 * 
	 * @param fullPath - full path of file to be returned
	 * @return file attribute
	 */
	public F fetchAttribute(String fullPath)
	{
		return (F) getInstance(fullPath).getAttribute2(fullPath);
	}

	@Override
	public boolean isCacheEnabled()
	{
		// Returns true only while no per-root instance exists yet.
		return instances.isEmpty();
	}

	@Override
	@SneakyThrows
	public void finish()
	{
		Exception ex = null;
		// Every instance is shut down even if one fails; the first exception is rethrown after the
		// map is cleared.
		for (SingleInstanceBackupMgr instance : (Collection<SingleInstanceBackupMgr>) instances.values())
		{
			try
			{
				instance.finish();
			}
			catch (Exception e)
			{
				if (ex == null)
				{
					ex = e;
				}
			}
		}
		// Cleared after the loop; each instance's own finish also removes its key, which
		// ConcurrentHashMap allows during iteration.
		instances.clear();

		if (ex != null)
		{
			throw ex;
		}
	}

	@Override
	@SneakyThrows
	public void flushPending()
	{
		Exception ex = null;
		// Every instance is flushed even if one fails; the first exception is rethrown after the
		// loop.
		for (SingleInstanceBackupMgr instance : (Collection<SingleInstanceBackupMgr>) instances.values())
		{
			try
			{
				instance.flushPending();
			}
			catch (Exception e)
			{
				if (ex == null)
				{
					ex = e;
				}
			}
		}
		if (ex != null)
		{
			throw ex;
		}
	}

	/**
	 * Convert FileEntry to BackupFileLocal for events.
	 * 
	 * @param fileInfo   FileEntry
	 * @param fullPath   backup item full path
	 * @param folderPath backup item parent path
	 * @param setEvent   BackupSetEventDispatcher
	 * @return BackupFileLocal
	 */
	public abstract BF convertToBackupFile(FileEntry fileInfo, String fullPath, String folderPath, BackupSetEventDispatcher setEvent);

	@Override
	public File getTempDir()
	{
		return gwsMgr.getTempDir();
	}

    @Override
    public TempDatabase getTempDb()
    {
        return gwsMgr.getTempDb();
    }

	/**
	 * convert object node path to display path.
	 */
	protected abstract String getDisplayPath(CM cloudMgr, String tempDefaultDisplayPath, String defaultDisplayPath);

	protected String joinPath(String[] paths)
	{
		for (int i = 0; i < paths.length; i++)
		{
			// Escapes entries in place, so the caller's array is changed.
			paths[i] = CloudStorage.escapeFileName(paths[i]);
		}

		return StringUtil.merge(paths, "/");
	}


	/**
	 * Get user display name.
	 */
	protected String getUserDisplayName(String userId)
	{
		return gwsMgr.getUserName(userId);
	}

	@Override
	public FileAttribute getFileAttribute(String fullPath)
	{
		return fetchAttribute(fullPath);
	}

	@Override
	public CloudStorage getCloudMgr()
	{
		return getCloudMgr2();
	}

	@Override
	protected CloudStorage createCloudMgr(CloudInitInfo source, BandwidthControlSettings bandwidthControlSettings, boolean isSyncOffDays, boolean compress)
	{
		return newCloudMgr(source, bandwidthControlSettings, isSyncOffDays, compress);
	}

}
