/*
 * Hot-upload file source for a local directory. getFileIterator yields a single entry for rootPath
 * under the log-mode prefix from HotUploadPaths.checkLogMode(), and toBackupPath places paths
 * below rootPath under that same prefix. buildLocalPath puts any path under the prefix, with
 * toSafePath removing the drive colon on Windows or the leading slash elsewhere.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadContext;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadFileSource;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class LocalDirHotUpload extends HotUploadFileSource {
	public LocalDirHotUpload(BackupSet paramBackupSet, BackupTimestamp paramBackupSetting, String MachineName, long BackupRunDate, boolean paramBoolean) {
		super(paramBackupSet.getProjectInfo(), paramBackupSet, paramBackupSetting, MachineName, BackupRunDate, paramBoolean, null);
	}

	@Override
	protected Iterator getFileIterator(HotUploadContext paramd) {
		List localLinkedList = new LinkedList();
		File localFile = new File(rootPath);

		localLinkedList.add(createBackupFile(localFile, HotUploadPaths.checkLogMode()));
		return localLinkedList.iterator();
	}

	@Override
	protected String toBackupPath(String paramString) {
		// Assumes the argument starts with rootPath plus one separator, and the substring skips
		// both: with root "/data", "/data/x" becomes prefix + separator + "x".
		return HotUploadPaths.checkLogMode() + File.separator + paramString.substring(rootPath.length() + 1);
	}

	private static String toSafePath(String paramString) {
		if (SystemInfo.isWindows) {
			// Only drive paths shaped like "C:\..." are rewritten; null, paths starting with "/",
			// paths shorter than three characters, or paths without ":\" at index 1 come back
			// unchanged.
			if (((paramString == null) || (paramString.startsWith("/")) || (paramString.length() < 3) || (paramString.indexOf(":\\") != 1)) == true) {
				return paramString;
			}

			File localFile = new File(paramString);

			String str;
			try {
				str = localFile.getCanonicalPath();
			}catch (Exception localException) {
				str = localFile.getAbsolutePath();
			}
			// "C:\dir" becomes "_C_\dir"
			paramString = "_" + str.substring(0, 1) + "_" + str.substring(2);
		} else {
			paramString = StringUtil.removePrefix(paramString, "/");
		}

		return paramString;
	}

	public static String buildLocalPath(String paramString) {
		if ((paramString == null) || ("".equals(paramString))) {
			return HotUploadPaths.checkLogMode();
		}

		return HotUploadPaths.checkLogMode() + File.separator + toSafePath(paramString);
	}
}
