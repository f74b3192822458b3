/*
 * Maps backup paths under rootPath onto the database cache directory and back. The root listing is
 * a single entry for rootPath, keyed by getCacheRoot(). toLocalPath swaps the rootPath prefix for
 * the cache root. getCachePath turns an absolute local path into a relative name under that root.
 */
package com.ixdaria.cloudbacko.core.backup.hotUpload;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoDatabase;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.hotUpload.FileBasedHotUpload;
import com.ixdaria.obx.core.backup.hotUpload.HotUploader;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CacheRootHotUpload extends FileBasedHotUpload {

	public CacheRootHotUpload(BackupSet backupSet, BackupSetEvent event, String rootStr, long snapshotTime, boolean includeLink) {
		super(backupSet.getProjectInfo(), backupSet, event, rootStr, snapshotTime, includeLink, null);
	}

	@Override
	protected Iterator<BackupFileLocal> listRootFiles(HotUploader context) {
		List<BackupFileLocal> entries = new LinkedList<BackupFileLocal>();
		// The single entry pairs the rootPath file with the cache root as its key, so every child
		// listing starts from there.
		entries.add(createBackupFile(new File(rootPath), TiberoDatabase.getCacheRoot()));
		return entries.iterator();
	}

	@Override
	protected String toLocalPath(String backupPath) {
		// backupPath must begin with rootPath plus one separator character. For example, rootPath
		// "/r" and "/r/a/b" give cacheRoot + separator + "a/b". A backupPath shorter than rootPath
		// plus one character throws StringIndexOutOfBoundsException.
		return TiberoDatabase.getCacheRoot() + File.separator + backupPath.substring(rootPath.length() + 1);
	}

	private static String toSafePath(String path) {
		String safePath = "";
		if (SystemInfo.IS_WINDOWS) {
			// Anything not shaped like "X:\..." is returned as given, including null and paths
			// starting with "/".
			if (path == null || path.startsWith("/") || path.length() < 3 || path.indexOf(":\\") != 1) {
				safePath = path;
			}
			else {
				File file = new File(path);
				String rootPath;
				try {
					rootPath = file.getCanonicalPath();
				} catch (Exception ee) {
					rootPath = file.getAbsolutePath();
				}
				// Turn the drive prefix "X:" into "_X_"
				safePath = "_" + rootPath.substring(0, 1) + "_" + rootPath.substring(2);
			}
		} else {
			// Off Windows, leading "/" characters are trimmed, so "/var/log" is appended as
			// "var/log".
			safePath = StringUtil.lTrim(path, "/");
		}
		return safePath;
	}

	public static String getCachePath(String path) {
		// Null or empty input yields the bare cache root, so toSafePath never receives null from
		// here.
		if (path == null || "".equals(path)) {
			return TiberoDatabase.getCacheRoot();
		}
		else {
			return TiberoDatabase.getCacheRoot() + File.separator + toSafePath(path);
		}
	}
}
