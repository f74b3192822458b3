/*
 * Static helpers for debug-gated console logging, getting and setting tags on backup file records,
 * and classifying entries as databases or links.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.lotus.LotusBackupManager;
import com.ixdaria.afc.lotus.LotusDatabaseEntry;
import com.ixdaria.afc.util.FileUtil;

public class LotusUtils {

	private static boolean isDebug() {
		return LotusBackupManager.debugEnabled;
	}

	public static void logRunning(String msg) {
		print("[Lotus] RUNNING : " + msg, false);
	}

	public static void log(String msg) {
		print(msg, false);
	}

	/**
	 * Prints only when the manager's debug flag is on or alwaysprint is true.
	 */
	public static void print(String msg, boolean alwaysprint) {
		if (isDebug() || alwaysprint) {
			System.out.println(msg);
		}
	}

	/**
	 * True when FileUtil.getParent gives null or an empty string, meaning the path has no parent
	 * part.
	 */
	static boolean isBlank(String s) {
		String t = FileUtil.getParent(s);
		return t == null || "".equals(t);
	}

	// Tag related functions
	public static void setTagContent(BackupFile backupFile, String tag) {
		backupFile.setTag(tag);
	}

	public static String getTagText(FileMetaInfo backupFileInfo) {
		return backupFileInfo.getTag();
	}

	/**
	 * Counts as a database if the tag has db=Y or the file name's extension is a database
	 * extension.
	 */
	public static boolean isDatabaseFile(BackupFile backupFile) {
		return LotusTagCodec.isDatabase(getTagText(backupFile)) || LotusBackupManager.isDatabaseExtension(LotusBackupManager.getFileExtension(backupFile.getName()));
	}

	private static boolean hasLinkName(String tag) {
		String name = LotusTagCodec.getLinkName(tag);
		return name != null && !"".equals(name);
	}

	public static boolean isLinkOrFile(BackupFile backupFile) {
		// True if the tag names a link or the record's type is 17 or 18.
		return hasLinkName(getTagText(backupFile)) || backupFile.getType() == 18
				|| backupFile.getType() == 17;
	}

	/**
	 * An empty data path is shown as "Lotus Data Directory", and a link with a non-empty target
	 * gets the target appended in parentheses.
	 */
	public static String getDisplayName(LotusDatabaseEntry entry) {
		String name = entry.getDataPath();
		if ("".equals(name)) {
			name = "Lotus Data Directory";
		}
		if (entry.isLink()) {
			if (entry.getLinkTarget() != null && !"".equals(entry.getLinkTarget())) {
				name += " (" + entry.getLinkTarget() + ")";
			}
		}

		return name;
	}

}
