/*
 * Lists a local directory tree for hot upload and caches each directory's entries in listCache
 * under its indexName. Files that LogFilter2 recognises as mail are not listed directly. Each such
 * mail yields one "T" group entry keyed by parent-directory name plus mail id, and its files are
 * stored in listCache under that key, so a later listFiles call with that key returns them. Plain
 * files go through buildFileEntry, which derives a path relative to rootFile, nests mail files
 * under their mail id and attaches mail headers. Directories become entries whose backup path is
 * built from toLocalPath.
 */
package com.ixdaria.cloudbacko.core.backup.hotUpload;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ListEntry;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.backup.cmd.LogFilter2;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.hotUpload.FileBasedHotUpload;
import com.ixdaria.obx.core.backup.hotUpload.HotUploader;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public class LocalFileHotUpload extends FileBasedHotUpload {

	public LocalFileHotUpload(BackupSet backupSet, BackupSetEvent event, String rootStr, long snapshotTime, boolean includeLink, File rootFile) {
		super(backupSet.getProjectInfo(), backupSet, event, rootStr, snapshotTime, includeLink, rootFile);
	}

	@Override
	protected Iterator<BackupFileLocal> listRootFiles(HotUploader context) {
		// The absolute root path serves as both the directory to scan and the cache key, with no
		// hyperlink and an empty relative path.
		String rootPath = rootFile.getAbsolutePath();
		return listFiles(context, rootPath, rootPath, null, new ArrayList<String>(), "");
	}

	@Override
	protected Iterator<BackupFileLocal> listFiles(HotUploader context, String pathStr, String indexName,
			String hyperlink, ArrayList<String> relativePath, String filePath) {
		// listCache is created lazily and shared across calls, so the mail groups recorded in one
		// call are visible in later ones.
		if (listCache == null) {
			listCache = new HashMap<String, ArrayList<BackupFileLocal>>();
		}
		ArrayList<BackupFileLocal> ret = null;
		// A cached list is returned without rescanning the disk, so files added or removed after
		// the first listing of a directory are not seen.
		if (listCache.containsKey(indexName)) {
			ret = listCache.get(indexName);
		} else {
			ret = new ArrayList<BackupFileLocal>();
			File rootDir = new File(pathStr);
			for (ListEntry entry : (Collection<ListEntry>) listEntries(rootDir, fileFilter)) {
				File file = entry.getFile();

				// Missing and unreadable entries are reported as warnings and skipped rather than
				// failing the whole listing.
				if (!file.exists()) {
					String errMsg = ObxResources.resources.getMessage("BS_FILE_DOES_NOT_EXIST",
							file.getAbsolutePath());
					event.fireLogWarnEvent(errMsg);
					continue;
				}

				if (!file.canRead()) {
					String errMsg = ObcRes.resources.getMessage("BS_ACCESS_DENIED", file.getAbsolutePath());
					event.fireLogWarnEvent(errMsg);
					continue;
				}

				if (file.isFile()) {
					BackupFileLocal backupFile = buildFileEntry(file);
					// buildFileEntry returns null for unreadable files, which are then silently
					// dropped.
					if (backupFile != null) {
						// Mail files are diverted into per-mail groups and never added to ret
						// directly.
						if (LogFilter2.isMailFile(file)) {
							String mailId = LogFilter2.getMailId(file);
							String mailKey = file.getParentFile().getName() + File.separator + mailId;

							// The group entry's key is "parentName/mailId", which is also the
							// listCache key of its member files.
							BackupFileLocal mailEntry = createBackupFile(new File(mailKey), mailKey);
							mailEntry.setType("T");
							mailEntry.setExtType(LogFilter2.MAIL_EXT_TYPE);
							// The group entry is added only if contains finds no equal entry
							// already in ret; further files of the same mail only extend
							// mailItems.
							if (!ret.contains(mailEntry)) {
								ret.add(mailEntry);
							}

							ArrayList<BackupFileLocal> mailItems;
							if (listCache.containsKey(mailKey)) {
								mailItems = listCache.get(mailKey);
							} else {
								mailItems = new ArrayList<BackupFileLocal>();
								listCache.put(mailKey, mailItems);
							}
							mailItems.add(backupFile);

							continue;
						}
						// Files whose target resolves to null are excluded from the listing.
						if (resolveTarget(file.getAbsolutePath()) == null) {
							continue;
						}
						ret.add(backupFile);
					}
				} else {
					// Directory
					String safePath = toBackupPath(toLocalPath(file.getAbsolutePath()));
					BackupFileLocal dir = createBackupFile(file, safePath);
					// A directory whose last name equals the local host name is tagged with a
					// special ext type.
					if (FileUtil.getName(safePath).equals(SystemInfo.getLocalhostName())) {
						dir.setExtType("SHADOW_PROTECT_NODE_MACHINE");
					}
					ret.add(dir);
				}
			}
			// The list is cached before sorting, but the sort below works in place, so the cached
			// list ends up sorted too.
			listCache.put(indexName, ret);
		}
		// Sorting runs on every call, including cache hits.
		Collections.sort(ret, comparator);
		return ret.iterator();
	}

	protected BackupFileLocal buildFileEntry(File file) {
		String path = file.getAbsolutePath();
		// The path is replaced by buildKey's result first, so the warnings and the relative path
		// below are based on that key.
		path = buildKey(path).getPath();
		if (!file.exists() || !file.isFile()) {
			// This case only logs a warning and does not return, so the entry is still built.
			event.fireLogWarnEvent("File expected");
		}
		if (!file.canRead()) {
			event.fireLogWarnEvent(ObcRes.resources.getMessage("BS_ACCESS_DENIED", path));
			return null;
		}

		// For example, rootFile "/data" and path "/data/a/b.txt" give "a/b.txt". The path must be
		// longer than the root path.
		String safePath = path.substring(rootFile.getAbsolutePath().length() + 1);
		if (safePath.startsWith(File.separator)) {
			safePath = safePath.substring(1);
		}
		String backupPath = toBackupPath(safePath);

		// A mail file is nested under a folder named after its mail id. For example, "box/b.eml"
		// with id "m1" becomes "box/m1/b.eml", and "b.eml" with no parent becomes "m1/b.eml".
		String mailId = LogFilter2.getMailId(file);
		if (mailId != null) {
			File mailTarget = new File(backupPath);
			String mailParent = mailTarget.getParent();
			backupPath = (mailParent == null ? "" : mailParent + File.separator) + mailId + File.separator
					+ mailTarget.getName();
		}
		BackupFileLocal local = createBackupFile(file, backupPath);

		// Add mail info related to this file
		try {
			// Any exception here, including one from a null mailInfo, leaves all mail fields
			// unset, even the mail id, and the entry is still returned.
			OptionItem mailInfo = LogFilter2.getMailInfo(file.getAbsolutePath(),
					backupContext.getShadowProtectInstallLocation());
			String mailFrom = mailInfo.getFrom();
			String mailTo = mailInfo.getTo();
			local.setExMailId(mailId);
			local.setExMailFrom(mailFrom);
			local.setExMailTo(mailTo);
		} catch (Exception e) {
		}
		return local;

	}

}
