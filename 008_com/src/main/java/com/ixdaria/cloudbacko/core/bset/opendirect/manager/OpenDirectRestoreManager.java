package com.ixdaria.cloudbacko.core.bset.opendirect.manager;

import com.ixdaria.afc.adt.AbstractCache;
import com.ixdaria.afc.adt.CacheEntry2;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.io.SeekableInput;
import com.ixdaria.afc.util.AccessControl;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogSink;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.backup.cmd.ActionableVerifier;
import com.ixdaria.backup.cmd.RedirectFile;
import com.ixdaria.backup.cmd.RedirectUtil;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualfilesystem.VfsCallback;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreCallbackFactory;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Base restore manager that backs a virtual file system: restored files appear under vfsPath and
 * are read through two caches, one for redirected virtual disk streams and one for plain file
 * handles.
 */
public abstract class OpenDirectRestoreManager implements VfsCallback
{

	// monitor interface for the restore manager
	protected final RestoreManagerCallback monitor;
	// restore job
	protected final FileRestoreSession restoreJob;
	// cache capacity
	protected final int cacheCapacity;
	// Locale
	protected final Locale locale;
	
	// absolute path to virtual file system root folder
	protected final String vfsPath;
	// absolute path to temp folder
	private final String tmpPath;
	// cache for generally restored files to keep track of an opened 
	// file handles
	private final AbstractCache<NamedEntry, NamedEntry> fileCache;
	// cache for virtual disk files to store open file to keep track
	// of all virtual disk files in a waiting list to be 
	// downloaded/merged by VDDK at a later stage
	private final AbstractCache<FileCacheEntry, FileCacheEntry> streamCache;
	// download queue to manage virtual disk download tasks
	private final RuntimeContext downloadQueue;
	// indicator checked by OpenDirectRestoreManager to verify if the restore job 
	// has been stopped or not
	private boolean stopped = false;
	private final AccessControl bufferPool;

	/**
	 * Constructor for OpenDirectRestoreManager
	 * @param monitor monitor instance
	 * @param restoreJob restore job instance
	 * @param cacheFolder cache folder
	 * @param bufferPoolCapacity buffer pool capacity
	 * @param restoreWindowInSec restore window
	 * @param logger log sink for debugging
	 * @param locale locale
	 * @throws IOException if fail to create object due to I/O failure
	 */
	public OpenDirectRestoreManager(RestoreManagerCallback monitor, FileRestoreSession restoreJob, String cacheFolder, int bufferPoolCapacity, int restoreWindowInSec, LogSink logger, Locale locale) throws IOException
	{
		this.monitor = monitor;
		this.restoreJob = restoreJob;
		this.cacheCapacity = bufferPoolCapacity;
		this.locale = locale;

		// create virtual file system folder
		File vfs = new File(cacheFolder, "vfs");
		// Any vfs folder left in the cache folder is wiped first, so every manager starts from an
		// empty tree.
		if (FileUtil.exists(vfs))
		{
			FileUtil.deleteTree(vfs);
		}
		FileUtil.mkdirs(vfs);
		// Canonical form is kept because getRelativePath compares incoming paths against it by
		// prefix.
		this.vfsPath = vfs.getCanonicalPath();

		// create temp folder
		File tmp = new File(cacheFolder, "tmp");
		if (FileUtil.exists(tmp))
		{
			FileUtil.deleteTree(tmp);
		}
		FileUtil.mkdirs(tmp);
		this.tmpPath = tmp.getCanonicalPath();
		
		// intialize download queue
		downloadQueue = new RuntimeContext(new RestoreCallbackFactory().createContext());
		
		fileCache = createFileCache();
		streamCache = createStreamCache();
		
		// Queue capacity is twice the restore window counted in buffer wait intervals; for example
		// a 3600 second window gives 7200. The default of 60 applies only when the
		// window is zero or negative.
		int bufferWaitTimeInMillis = 1000;
		int bufferQueueCapacity = 60;
		if (restoreWindowInSec > 0)
		{
			bufferQueueCapacity = (int) ((restoreWindowInSec * 1000L * 2) / bufferWaitTimeInMillis);
		}
		bufferPool = new AccessControl(bufferWaitTimeInMillis, bufferQueueCapacity, bufferPoolCapacity, logger);
	}
	
	/**
	 * Name used as the prefix of exception messages in subclasses.
	 */
	protected abstract String getManagerName();
	
	protected abstract AbstractCache<NamedEntry, NamedEntry> createFileCache();
	
	protected abstract AbstractCache<FileCacheEntry, FileCacheEntry> createStreamCache();
	
	/**
	 * cleanup resource
	 */
	public void dispose()
	{
		// close all virtual disk streams
		synchronized(streamCache)
		{
			for (Iterator<? extends CacheEntry2<FileCacheEntry, FileCacheEntry>> i = streamCache.values().iterator(); i.hasNext();)
			{
				try
				{
					FileCacheEntry entry = i.next().getValue();
					if (entry.redirectFile != null)
					{
						entry.redirectFile.flush();
					}
				}
				catch (Throwable t)
				{
					if (RedirectUtil.traceEnabled)
					{
						t.printStackTrace();
					}
				} 
			}
			streamCache.clear();
		}

		// close all other file handles
		synchronized(fileCache)
		{
			for (Iterator<? extends CacheEntry2<NamedEntry, NamedEntry>> i = fileCache.values().iterator(); i.hasNext();)
			{
				try
				{
					NamedEntry entry = i.next().getValue();
					if (entry.source != null)
					{
						entry.source.close();
					}
				}
				catch (Throwable t)
				{
					if (RedirectUtil.traceEnabled)
					{
						t.printStackTrace();
					}
				} 
			}
			fileCache.clear();
		}
		
		// delete vfsFilePath and tmpPath
		FileUtil.deleteTree(vfsPath);
		// The folders are deleted only after both caches are cleared, so no cached handle still
		// points into them.
		FileUtil.deleteTree(tmpPath);
	}
	
	public String getVfsPath()
	{
		return vfsPath;
	}

	public String getTmpPath()
	{
		return tmpPath;
	}
	
	public abstract void restore(RestoreJobListUtil restoreList) throws Exception;
	
	public abstract String resolveAliasPath(BackupFileMetadata file, String vfsDir) throws IOException;
	
	public abstract List<ActionableVerifier> listRootNodes() throws Exception;

	/**	
	 * translate VFS absolute path to relative path
	 */
	public String getRelativePath(String virtualFilePath) 
	{
		// This is a plain string prefix test, so a sibling folder whose name starts with the vfs
		// folder name also passes.
		if(virtualFilePath.startsWith(vfsPath))
		{
			return StringUtil.lTrim(virtualFilePath, vfsPath);
		}
		throw new IllegalArgumentException("[OpenDirectRestoreManager.getRelativePathFromVirtualPath] Invalid virtual file path \""+ virtualFilePath +"\"");
	}

	/**
	 * Cache keys are canonical and lower-cased, so paths differing only in letter case or in
	 * relative segments map to the same entry.
	 */
	@SneakyThrows
	private String toCanonicalKey(File file)
	{
		return file.getCanonicalPath().toLowerCase();
	}

	protected RedirectFile getCachedStream(File file)
	{
		synchronized(streamCache)
		{
			FileCacheEntry probe = new FileCacheEntry(toCanonicalKey(file));
			FileCacheEntry entry = streamCache.get(probe);
			return (entry != null) ? entry.redirectFile : null;
		}
	}

	protected void putCachedStream(File file, RedirectFile redirectFile)
	{
		synchronized(streamCache)
		{
			FileCacheEntry entry = new FileCacheEntry(toCanonicalKey(file), redirectFile);
			// Replacing an existing stream flushes the stream it replaces. The new entry still
			// takes that key.
			CacheEntry2<FileCacheEntry, FileCacheEntry> oldEntry = streamCache.put(entry, entry);
			if (oldEntry != null)
			{
				entry = oldEntry.getValue();
				if ((entry != null) && (entry.redirectFile != null))
				{
					entry.redirectFile.flush();
				}
			}
		}
	}

	protected RedirectFile removeCachedStream(File file)
	{
		synchronized(streamCache)
		{
			FileCacheEntry probe = new FileCacheEntry(toCanonicalKey(file));
			FileCacheEntry entry = streamCache.remove(probe);
			return (entry != null) ? entry.redirectFile : null;
		}
	}

	/**
	 * Opens the file read-write on a miss and caches the handle. If put returns an evicted or
	 * replaced entry, its handle is closed here.
	 */
	protected SeekableInput getCachedFileHandle(File file)
	{
		synchronized (fileCache)
		{
			String key = toCanonicalKey(file);
			NamedEntry entry = fileCache.get(new NamedEntry(key));
			if (entry == null)
			{
				entry = new NamedEntry(key, NamedEntry.openRandomAccess(file, "rw"));
				CacheEntry2<NamedEntry, NamedEntry> oldEntry = fileCache.put(entry, entry);
				if (oldEntry != null)
				{
					NamedEntry oldValue = oldEntry.getValue();
					if ((oldValue != null) && (oldValue.source != null))
					{
						oldValue.source.close();
					}
				}
			}
			return entry.source;
		}
	}

	protected void closeCachedFileHandle(File file)
	{
		synchronized(fileCache)
		{
			NamedEntry entry = fileCache.remove(new NamedEntry(toCanonicalKey(file)));
			if ((entry != null) && (entry.source != null))
			{
				entry.source.close();
			}
		}
	}

	/**
	 * Creates the parent folders and sets the timestamp under vfsPath, then registers the stream.
	 * The file content itself is only written later by download.
	 */
	public void materializeFile(RedirectFile redirectFile) throws IOException
	{
		File file = new File(vfsPath, redirectFile.getPath());
		FileUtil.mkdirs(file.getParentFile());
		RedirectUtil.setLastModified(file, redirectFile.getRestoreFile().getLongLastModified());
		putCachedStream(file, redirectFile);
	}

	public void flushStream(File file)
	{
		RedirectFile redirectFile = getCachedStream(file);
		if (redirectFile != null)
		{
			redirectFile.flush();
		}
	}

	/**
	 * Removes the stream from the cache before the file on disk is deleted. The caller receives
	 * the detached stream and may re-register it under a new path.
	 */
	public RedirectFile deleteCachedFile(File file)
	{
		RedirectFile redirectFile = removeCachedStream(file);
		if (FileUtil.exists(file))
		{
			FileUtil.delete(file);
		}
		return redirectFile;
	}

	/**
	 * Downloads every cached disk stream, in parallel when a queue is present. It does nothing
	 * when downloading is disabled globally.
	 */
	protected void downloadAll() throws IOException
	{
		if (!RedirectUtil.downloadEnabled)
		{
			return;
		}

		// download all cached virtual disk files, through the download queue when it is defined
		synchronized (streamCache)
		{
			for (Iterator<? extends CacheEntry2<FileCacheEntry, FileCacheEntry>> i = streamCache.values().iterator(); i.hasNext();)
			{
				// Cancelling stops further submissions, but tasks already queued still run.
				if (monitor.isCancelled())
				{
					break;
				}
				final RedirectFile redirectFile = i.next().getValue().redirectFile;
				if (downloadQueue != null)
				{
					Task2 task = new Task2()
					{
						@Override
						public void run()
						{
							try
							{
								downloadFile(redirectFile);
							}
							catch (Throwable t)
							{
								monitor.logError3("Fail to download '"+ redirectFile.getPath() +"'", t);
							}
						}

						@Override
						public void onComplete()
						{
							// disabled
						}
					};
					downloadQueue.submit(task, redirectFile.getPath());
				}
				else
				{
					downloadFile(redirectFile);
				}
			}
			if (downloadQueue != null)
			{
				Sleeper sleeper = new Sleeper();
				// wait until all pending tasks are completed
				while ((downloadQueue.pendingCount() > 0) && !monitor.isCancelled())
				{
					sleeper.sleep(1000L);
				}
			}
			streamCache.clear();
		}
	}

	public void downloadFile(RedirectFile redirectFile) throws IOException
	{
		redirectFile.download(ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", locale, new Object[] {ObxResources.resources.getMessage("BS_RESTORE_FILE", locale)}));
	}

	/**
	 * stop restore
	 */
	public void stop() 
	{
		stopped = true;
	}

	@Override
	public void logInfo(String util, String obj)
	{
		if (monitor != null)
		{
			monitor.logDebug2("File System Info - "+ util +" - "+ obj);
		}
	}

	@Override
	public void logError(String util, String obj, Throwable t)
	{
		if (monitor != null)
		{
			monitor.logDebug2("File System Error - "+ util +" - "+ RedirectUtil.describeError(obj, t, true));
		}
	}

	@Override
	public boolean isDebugEnabled() 
	{
		// Follows the global trace setting.
		return RedirectUtil.traceEnabled;
	}

	@Override
	public String getVolumeName() 
	{
		return getVfsPath();
	}

	@Override
	public AccessControl getFileInfoProvider()
	{
		return bufferPool;
	}
}
