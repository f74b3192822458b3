/*
 * Base for virtual-disk restore managers that restores a file list and answers virtual file system
 * calls from the inherited caches. restore walks the backup files, has the monitor open each one,
 * and passes files to restoreEntry, which wraps them as redirect files and materializes in the
 * stream cache those the subclass accepts. A final downloadAll fetches everything cached. File
 * system calls then use a cached redirect stream when one exists for the path, and otherwise fall
 * back to a read-write handle on the real file.
 */
package com.ixdaria.cloudbacko.core.bset.opendirect.manager;

import com.ixdaria.afc.adt.AbstractCache;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.UnboundedCache;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.io.SeekableStream;
import com.ixdaria.afc.util.LogSink;
import com.ixdaria.afc.vmware.VMOperationException;
import com.ixdaria.backup.cmd.DiskConfig;
import com.ixdaria.backup.cmd.RedirectFile;
import com.ixdaria.backup.cmd.RedirectUtil;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk.VDiskNode;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualfilesystem.VfsFileAttributes;
import com.ixdaria.obx.core.restore.BackupFileIterator;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

public abstract class OpenDirectVirtualDiskRestoreManager extends OpenDirectRestoreManager
{
	// information for open direct redirect restore source files
	private final DiskConfig diskConfig;

	protected OpenDirectVirtualDiskRestoreManager(RestoreManagerCallback monitor, DiskConfig diskConfig, FileRestoreSession restoreJob, String cachePath, int cacheCapacity, int restoreWindowInSec, LogSink logger, Locale locale) throws IOException
	{
		super(monitor, restoreJob, cachePath, cacheCapacity, restoreWindowInSec, logger, locale);
		this.diskConfig = diskConfig;
	}
	
	/**
	 * Open real-file handles are capped at the cache capacity given to the constructor.
	 */
	@Override
	protected AbstractCache<NamedEntry, NamedEntry> createFileCache()
	{
		return new BoundedCache<NamedEntry, NamedEntry>(cacheCapacity);
	}

	/**
	 * Materialized redirect files are kept in an unbounded cache, so none is evicted before
	 * downloadAll or dispose handles it.
	 */
	@Override
	protected AbstractCache<FileCacheEntry, FileCacheEntry> createStreamCache()
	{
		return new UnboundedCache<FileCacheEntry, FileCacheEntry>(32);
	}

	/**
	 * A null entry ends the walk, and nodes that are skipped or that the monitor declines to open
	 * are passed over; directories only get their timestamp. The iterator is closed even on
	 * failure, but downloadAll runs only when the loop finishes without an exception.
	 */
	public void restore(RestoreJobListUtil restoreList) throws Exception
	{
		BackupFileIterator iterator = restoreList.getFileIterator();
		try
		{
			while (iterator.hasNext())
			{
				BackupFile bf = (BackupFile) iterator.next();
				if (bf == null)
				{
					break;
				}
				if (isSkippedNode(bf))
				{
					continue;
				}
				boolean isDir = bf.isDir();
				FileRestorer rf = monitor.openRedirectFile(bf, isDir);
				if(rf == null)
				{
					continue;
				}
				if (isDir)
				{
					// set time stamp for directory
					RedirectUtil.setDirectoryLastModified(rf.getFile(), bf.getLongLastModified());
					continue;
				}
				restoreEntry(rf);
			}
		}
		finally
		{
			iterator.close();
		}
		downloadAll();
	}

	/**
	 * The monitor's shouldRestore filter is applied before a redirect file is built. Only files
	 * the subclass reports as supported are materialized into the stream cache.
	 */
	protected void restoreEntry(FileRestorer rf) throws VMOperationException, IOException
	{
		if (rf == null)
		{
			return;
		}
		RestoreFile restoreFile = rf.getView().getCurrentFile();
		if (!monitor.shouldRestore(restoreFile))
		{
			return;
		}
		RedirectFile redirectFile = new RedirectFile(restoreJob, diskConfig, this, rf.getFile().getAbsolutePath(), restoreFile);
		if (isSupportedVmFile(redirectFile))
		{
			materializeFile(redirectFile);
		}
	}

	@Override
	public boolean isDirectory(File file)
	{
		return getCachedStream(file) != null;
	}

	@Override
	public void createDirectory(File file)
	{
	}

	/**
	 * Cached redirect files report their own size and directory flag; other paths report the real
	 * file length as a plain file. Any failure is logged as a warning and null is returned.
	 */
	@Override
	public VfsFileAttributes openFile(File file)
	{
		try
		{
			RedirectFile redirectFile = getCachedStream(file);
			if (redirectFile != null)
			{
				return new VfsFileAttributes(redirectFile.getSize(), redirectFile.isDirectory());
			}
			else
			{
				return new VfsFileAttributes(file.length(), false);
			}
		}
		catch (Throwable t)
		{
			monitor.logWarning("Fail to get file attribute for '"+ file.getPath() +"'", t);
			return null;
		}
	}

	/**
	 * Returns the redirect file's stream when one is cached. Otherwise it returns a shared
	 * read-write handle that is opened once and kept in the bounded file cache.
	 */
	@Override
	public SeekableStream getFileStream(File file)
	{
		RedirectFile redirectFile = getCachedStream(file);
		if (redirectFile != null)
		{
			return redirectFile.getStream();
		}
		else
		{
			return getCachedFileHandle(file);
		}
	}

	/**
	 * Nothing is removed from disk here. A cached redirect file only has its stream rewound to the
	 * start and stays cached, while a real file has its cached handle closed and evicted.
	 */
	@Override
	public void deleteFile(File file)
	{
		RedirectFile redirectFile = getCachedStream(file);
		if (redirectFile != null)
		{
			redirectFile.getStream().seek(0L);  // just reset the position
		}
		else
		{
			closeCachedFileHandle(file);
		}
	}

	/**
	 * Subclasses override this to leave backup files out of the restore; the default keeps all of
	 * them.
	 */
	protected boolean isSkippedNode(BackupFileMetadata file)
	{
		return false;
	}
	
	protected abstract boolean isSupportedVmFile(RedirectFile redirectFile) throws VMOperationException, IOException;
	
	public abstract List<VDiskNode> getVDiskNodes(String filePath);
}
