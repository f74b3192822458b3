/*
 * Defines the platform-specific operations an upload handler must supply: listing paths, building
 * backup items, link targets, and coverage and filter checks against source lists. It also
 * provides static helpers that resolve a link path against its parent, and a default exact-match
 * check against the backup set's selected sources.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public abstract class UploadHandler {

	public abstract FileInfoResult listPath(String path, boolean isFull) throws IOException;

	public abstract boolean shouldSkip(BackupFileLocal bf);

	public abstract Object getItemValue(FileBackupOperator fileOperator);

	public abstract boolean isItemValid(FileBackupOperator fileOperator);

	public abstract FileBackupOperator createItem(HotUploader process, BackupFileLocal bf, String description)
			throws IOException;

	public abstract String getLinkTarget(FileEntry o, String path);

	public abstract boolean isListed(com.ixdaria.ani.util.PathEntry cadTwoEntry);

	public abstract boolean isAccessible(com.ixdaria.ani.util.PathEntry entry);

	public abstract boolean containsPath(String filePath, List pathList);

	public abstract boolean isRelatedTo(com.ixdaria.ani.util.PathEntry entry, boolean checkParent, boolean checkChildren,
			boolean nameOnly);

	public abstract boolean isCoveredBy(List pathList, com.ixdaria.ani.util.PathEntry entry, boolean checkParent,
			boolean checkChildren, boolean nameOnly);

	public abstract boolean isCoveredByList(GoodList list, com.ixdaria.ani.util.PathEntry entry, boolean checkParent,
			boolean checkChildren, boolean nameOnly);

	public abstract boolean isPathCovered(List pathList, String path, boolean strict);

	/**
	 * A path is absolute when it starts with "/", has a drive colon as its second character (as in
	 * "C:\\a"), or starts with the UNC "\\\\" prefix. "a\\b" and "" are not absolute.
	 */
	public static final boolean isAbsolutePath(String path) {

		return path.startsWith("/") || (path.length() > 1 && path.charAt(1) == ':') || path.startsWith("\\\\");
	}

	/**
	 * Keeps the parent up to and including its last separator, then appends path. With '/' as
	 * separator, parent "/data/link" and path "t/f" give "/data/t/f" before normalizing. A parent
	 * without a separator yields an index of -1, so only path remains.
	 */
	public static final String resolveRelativePath(String parent, String path) {
		int separatorIndex = parent.lastIndexOf(File.separatorChar);
		String part1 = parent.substring(0, separatorIndex + 1);

		return normalizePath(part1 + path);
	}

	/**
	 * Absolute paths are only normalized. Relative paths are placed beside the parent entry, not
	 * under it.
	 */
	public static final String resolvePath(String parentPath, String path) {
		String targetPath = isAbsolutePath(path) ? normalizePath(path)
				: resolveRelativePath(parentPath, path);

		return targetPath;
	}

	public static final String normalizePath(String path) {
		return FileUtil.normalizePath(path);
	}

	public abstract FileBackupOperator createRootItem(HotUploader uploaded) throws CloudException2, FileNotFoundException;

	public abstract BackupFileLocal createFileItem(FileEntry o, String fileName, HotUploader uploader,
			BackupTimestamp timestamp);

	public abstract BackupFileLocal createEntryItem(FileEntry2 FileEntry2, String fileName, HotUploader uploader,
			BackupTimestamp timestamp);

	public abstract String getItemPath(BackupFileLocal bf);

	public abstract String getItemDisplayName(BackupFileLocal bf);

	public abstract void reset();

	public abstract int getFilterCode(com.ixdaria.ani.util.PathEntry cadTwoEntry, boolean status);

	public abstract String toStoragePath(String path);

    public abstract String getRootPath();
	
	public abstract BackupSet getBackupSet();
	
	public abstract AbstractCloudBackupMgr getFileBackup();

	/**
	 * The match is exact and case-sensitive against each source string of the backup set. A null
	 * or empty path, or a null backup set, gives false.
	 */
	public boolean isSelectedSource(String filePath, String selectionStatus) {
		if (filePath == null || "".equals(filePath)) {
			return false;
		}

		BackupSet set = getBackupSet();
		if (set == null) {
			return false;
		}

		for (Iterator iter1 = set.getSelectedSourceList().iterator(); iter1.hasNext();) {
			String sourcePath = (String) iter1.next();
			if (filePath.equals(sourcePath)) {
				return true;
			}
		}
		return false;
	}
}
