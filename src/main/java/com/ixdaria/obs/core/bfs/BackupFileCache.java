package com.ixdaria.obs.core.bfs;

import com.ixdaria.afc.bfs.BackupFile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The server's cache of backup-file records by user, backup set and client path
 * (ServerConfig.getCacheManager). Holds only what its callers use: BackupSetBfs invalidates a path
 * when the file there is deleted or changed (no caller fills it yet).
 */
public class BackupFileCache
{
	private final Map<String, BackupFile> entries = new ConcurrentHashMap<String, BackupFile>();

	private static String key(String loginName, String backupSetId, String clientPath)
	{
		return loginName + "\n" + backupSetId + "\n" + clientPath;
	}

	/**
	 * Drops the record of the path and of everything under it (a folder's entries go with it).
	 */
	public void invalidate(String loginName, String backupSetId, String clientPath)
	{
		String path = key(loginName, backupSetId, clientPath);
		entries.keySet().removeIf(k -> k.equals(path) || k.startsWith(path + "/") || k.startsWith(path + "\\"));
	}
}
