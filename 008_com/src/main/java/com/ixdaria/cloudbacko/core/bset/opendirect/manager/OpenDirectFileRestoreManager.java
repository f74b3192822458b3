/*
 * Serves a virtual folder tree over a file restore set and restores items on demand. A disk-backed
 * temporary cache of VirtualFileInfoRow records the known virtual paths. It is seeded with the
 * root, and createDirectory adds a folder's children the first time that folder is expanded.
 * isDirectory, openFile and getFileStream look up canonical paths in that cache, and getFileStream
 * opens a redirect restore and caches the stream. restore instead walks a job list and queues one
 * task per file.
 */
package com.ixdaria.cloudbacko.core.bset.opendirect.manager;

import com.ixdaria.afc.adt.AbstractCache;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.db.tmp.cache.DiskUsageMonitor;
import com.ixdaria.afc.db.tmp.cache.TemporaryCacheTable;
import com.ixdaria.afc.db.tmp.cache.ThresholdUsageMonitor;
import com.ixdaria.afc.io.RandomAccessStream;
import com.ixdaria.afc.util.ProgressMonitor;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualfilesystem.VirtualFileAttributes;
import com.ixdaria.backup.cmd.ActionableVerifier;
import com.ixdaria.backup.cmd.LocalFileUtil;
import com.ixdaria.backup.cmd.OpenDirectRedirectFile;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.BackupFileIterator;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.ifdv3.RedirectFileRestoreTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Restore efficiently files and folder.
 */
public class OpenDirectFileRestoreManager extends OpenDirectRestoreManager
{
	private final RestoreSet restoreSet;
	/**
	 * High and low thresholds given to the memory usage monitor of fileInfoCache.
	 */
	private final long memCacheMax = 512;
	private final long memCacheMin = 384;
	private final TemporaryCacheTable<VirtualFileInfoRow, VirtualFileInfoRow> fileInfoCache;
	
	public OpenDirectFileRestoreManager(RestoreManagerCallback monitor, FileRestoreSession restoreJob, RestoreSet restoreSet, String baseDir, int proxyThreadCount, int streamCacheCapacity, ProgressMonitor progressMonitor, Locale locale) throws IOException
	{
		super(monitor, restoreJob, baseDir, proxyThreadCount, streamCacheCapacity, progressMonitor, locale);
		
		this.restoreSet = restoreSet;
		
		CClosure tfLogger = new CClosure(this);
		
		// Stored as ts.fi under baseDir. Usage is watched in memory (FI-M) and on disk (FI-D), and
		// both monitors report through the same logger closure.
		fileInfoCache = new TemporaryCacheTable(
			new File(baseDir, "ts.fi"), 
			VirtualFileInfoRow.class, 
			true, 
			true, 
			"ChunkInfoRow", 
			new ThresholdUsageMonitor<VirtualFileInfoRow, VirtualFileInfoRow>("FI-M", memCacheMax, memCacheMin, null, tfLogger),
			new DiskUsageMonitor<VirtualFileInfoRow, VirtualFileInfoRow>("FI-D", tfLogger), 
			null, 
			tfLogger
		);
		
		// Seed row for the virtual root, with an empty storage path and parent and not yet listed.
		// The first createDirectory on the root therefore lists its storage path "".
		fileInfoCache.put(new VirtualFileInfoRow(vfsPath, "", 0, "", false));
	}
	
	protected String getManagerName()
	{
		return "OpenDirectFileRestoreManager";
	}
	
	protected AbstractCache<NamedEntry, NamedEntry> createFileCache()
	{
		return new BoundedCache(cacheCapacity);
	}
	
	protected AbstractCache<ParseRuntimeException, ParseRuntimeException> createStreamCache()
	{
		return new BoundedCache(cacheCapacity);
	}
	
	public void dispose()
	{
		try
		{
			try
			{
				// If clearAll fails, close still runs. Errors are printed and super.dispose always
				// follows.
				fileInfoCache.clearAll();
			}
			finally
			{
				fileInfoCache.close();
			}
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
		finally
		{
			super.dispose();
		}
	}

	public void restore(RestoreJobListUtil poJobList) throws Exception
	{
		// restore files and folder via the file restoration
		if (!LocalFileUtil.enabled) return;

		BackupFileIterator loIter = poJobList.getBackupFileIterator();

		try
		{
			while (loIter.hasNext())
			{
				BackupFile currentEntry = (BackupFile)loIter.next();
				// A null entry ends the walk as if the iterator were exhausted.
				if (currentEntry == null) break;

				boolean lbIsDir = currentEntry.isDir();
				FileRestorer loFileRestorer = monitor.openRedirectFile(currentEntry, lbIsDir);
				// Entries with no restorer are skipped.
				if (loFileRestorer == null) continue;

				if(lbIsDir)
				{
					// if the entry is a directory, just set the last modified time
					LocalFileUtil.setDirModifiedTime(loFileRestorer.getTargetFile(), currentEntry.getLongLastModified());
				}
				else
				{
					// Files are only queued here. waitForTasks below blocks until they finish, and
					// it runs after the iterator is closed.
					restoreJob.addTask(new RedirectFileRestoreTask(loFileRestorer.getFileInfo().getCurrentFile(), loFileRestorer));
				}
			}
		}
		finally
		{
			loIter.close();
		}

		restoreJob.waitForTasks();
	}
	
	public String resolveAliasPath(BackupFileMetadata poBfm, String psItemPath)
	{
		return null;
	}
	
	public ArrayList<ActionableVerifier> listRootItems()
	{
		return null;
	}
	
	private RestoreFile findRestoreFile(VirtualFileInfoRow poInfoRow)
	{
		// Rows built from a bare virtual path have no parent and cannot be matched.
		String parentPath = poInfoRow.getParentPath();
		if (parentPath == null) return null;
		
		// Lists the parent folder at the set's point in time and matches by full path, so the cost
		// grows with the parent's size.
		List<RestoreFile> restoreFileList = restoreSet.getFileLister().listFiles(restoreSet.getPointInTime(), parentPath, "", "", "");
		
		for (RestoreFile restoreFile : restoreFileList)
		{
			if (restoreFile.getFullPath().equals(poInfoRow.getPath())) return restoreFile;
		}
		
		return null;
	}
	
	public boolean isDirectory(File f)
	{
		try
		{
			// The canonical path is the key. Row equality uses only the virtual path, so a probe
			// row holding just the path finds the stored row.
			String sVirtualPath = f.getCanonicalPath();
			
			VirtualFileInfoRow dir = fileInfoCache.get(new VirtualFileInfoRow(sVirtualPath));
			// True for any path with a cached row, whether that row was added for a file or a
			// folder.
			return dir != null;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	
	public void createDirectory(File f) throws IOException
	{
		String sVirtualPath = f.getCanonicalPath();
		
		VirtualFileInfoRow dir = fileInfoCache.get(new VirtualFileInfoRow(sVirtualPath));
		
		// Unknown paths and folders already listed are left alone, so each folder's children are
		// fetched at most once.
		if (dir == null || dir.isListed()) return;
		
		for (RestoreFile restoreFile : restoreSet.getFileLister().listFiles(restoreSet.getPointInTime(), dir.getPath(), "", "", ""))
		{
			// Items the callback rejects get no row, so later lookups do not see them.
			if (!monitor.shouldRestore(restoreFile)) continue;
			
			FileRestorer loFileRestorer = monitor.openRedirectFile(restoreFile, false);
			if (loFileRestorer == null) continue;
			
			File actualFile = loFileRestorer.getTargetFile();
			if (restoreFile.isDir()) LocalFileUtil.setDirModifiedTime(actualFile, restoreFile.getLongLastModified());
			else LocalFileUtil.setFileModifiedTime(actualFile, restoreFile.getLongLastModified());
			// Child row: the canonical target path is the key, followed by the backup full path
			// and the original size. This folder's storage path is stored as the parent for
			// findRestoreFile.
			fileInfoCache.put(new VirtualFileInfoRow(actualFile.getCanonicalPath(), restoreFile.getFullPath(), restoreFile.getOriginalFileSize(), dir.getPath(), false));
		}
		
		dir.setListed();
		fileInfoCache.replace(dir, dir);
	}
	
	public VirtualFileAttributes openFile(File file)
	{
		try
		{
			String sVirtualPath = file.getCanonicalPath();
			
			VirtualFileInfoRow fileInfo = fileInfoCache.get(new VirtualFileInfoRow(sVirtualPath));
			if (fileInfo == null) return null;
			
			// The size comes from the cached original file size, and nothing is restored here.
			return new VirtualFileAttributes(fileInfo.getFileSize(), true);
		}
		catch (Throwable t)
		{
			// Failures are logged as warnings and reported as a missing file.
			monitor.logWarning("Fail to get file attribute for '" + file.getPath() + "'", t);
			return null;
		}
	}

	public RandomAccessStream getFileStream(File file)
	{
		OpenDirectRedirectFile loOpenDirectRedirectFile = getCachedStream(file);
		if (loOpenDirectRedirectFile != null)
		{
			return loOpenDirectRedirectFile.getStream();
		}
		
		try
		{
			String sVirtualPath = file.getCanonicalPath();
			VirtualFileInfoRow fileInfo = fileInfoCache.get(new VirtualFileInfoRow(sVirtualPath));
			
			if (fileInfo != null)
			{
				RestoreFile fileRestore = findRestoreFile(fileInfo);
				// The virtual path is passed as the restore file path. A null from either lookup
				// yields a null stream.
				FileRestorer fileRestorer = fileRestore != null ? monitor.openRedirectFile(fileRestore, sVirtualPath, false) : null;
				if (fileRestorer == null) return null;
				
				loOpenDirectRedirectFile = new OpenDirectRedirectFile
					(
						restoreJob, 
						null, 
						this, 
						fileRestorer.getTargetFile().getAbsolutePath(),
						fileRestore
					);
				
				putCachedStream(file, loOpenDirectRedirectFile);
				return loOpenDirectRedirectFile.getStream();
			}
			else
			{
				// Paths with no cached row fall back to the inherited file handle cache.
				return getCachedFileHandle(file);
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	public void deleteFile(File file)
	{
		OpenDirectRedirectFile loOpenDirectRedirectFile = getCachedStream(file);
		// An open redirect stream is rewound rather than closed. Otherwise the cached file handle
		// is closed.
		if (loOpenDirectRedirectFile != null) loOpenDirectRedirectFile.getStream().seek(0);
		else closeCachedFileHandle(file);
	}

	public List listRootNodes()
	{
		return listRootItems();
	}

	// Rethrows the given throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
