package com.ixdaria.obx.core.restore.file.ifdv3.download;

import java.io.File;

/**
 * Keeps track of the .bak files that a restore has downloaded into its local cache, so that a
 * later read of the same file can use the cached copy. Paths are relative to the cache (see
 * relativePath). RestoreChunkCache implements it.
 */
public interface DownloadTracker
{
	/** The path of a .bak file of a backup job as it is kept in the cache. */
	public String relativePath(String bakJobPath);

	/** The cache file for the path; null where there is no cache. */
	public File getBakFile(String relPath);

	/** Records a fully downloaded cache file. */
	public void addBakFile(String relPath, long expectedSize, File cacheFile, long lastModified) throws Exception;

	/** Forgets the cache file of the path (its download failed). */
	public void removeBakFile(String relPath);

	/** Locks the cache file of the path for reading; false when it is not in the cache. */
	public boolean lockBakFile(String relPath, File cacheFile);

	/** Releases the lock taken by lockBakFile. */
	public void unlockBakFile(String relPath);
}
