/*
 * Writes and rewrites the tag strings on backup file records for a Lotus backup, with
 * LotusTagCodec doing the building. setBackupInfo supplies the paths, times, file map, database
 * list and filters; until it is called, root tags carry only a version, database tags are skipped
 * and findDatabase returns null. On Unix a LotusPathConverter rewrites the paths inside each tag.
 * The converter keeps the first error it meets, and throwPendingError later rethrows it.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.lotus.LotusDatabaseEntry;
import com.ixdaria.afc.util.StringUtil;
import lombok.SneakyThrows;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class LotusBackupTagger {

	/**
	 * Both flags only go from false to true; nothing here resets them.
	 */
	private boolean rootTagSet = false;

	private boolean linkTagSet = false;

	private String ipath = null;

	private String dpath = null;

	private String lpath = null;

	private String startTime = null;

	private String endTime = null;

	private LotusPathMap fileMap = null;

	private ArrayList databases = null;

	private ArrayList filters = null;

	private LotusPathConverter pathConverter = null;

	/**
	 * The converter exists only on Unix, and its constructor throws if iniPath or workDir is null
	 * or empty.
	 */
	public LotusBackupTagger(String iniPath, String workDir) {
		if (SystemInfo.isUnix) {
			pathConverter = new LotusPathConverter(iniPath, workDir);
		}
	}

	public boolean isRootTagSet() {
		return rootTagSet;
	}

	public void setRootTagSet() {
		this.rootTagSet = true;
	}

	public boolean isLinkTagSet() {
		return linkTagSet;
	}

	public void setLinkTagSet() {
		this.linkTagSet = true;
	}

	/**
	 * Scans the database list in order and returns the first entry whose data path is the same
	 * File as the given path.
	 */
	public LotusDatabaseEntry findDatabase(String entryPath) {
		String absPath = normalizePath(entryPath);
		if (databases != null) {
			LotusDatabaseEntry entry;
			for (Iterator iter = databases.iterator(); iter.hasNext(); ) {
				entry = (LotusDatabaseEntry) iter.next();
				if (new File(absPath).equals(new File(entry.getDataPath()))) {
					return entry;
				}
			}
		}
		return null;
	}

	public void setBackupInfo(String ipath, String dpath, String lpath, String startTime, String endTime,
			LotusPathMap fileMap, ArrayList databases, ArrayList filters) {
		this.ipath = ipath;
		this.dpath = dpath;
		this.lpath = lpath;
		this.startTime = startTime;
		this.endTime = endTime;
		this.fileMap = fileMap;
		this.databases = databases;
		this.filters = filters;
	}

	/**
	 * Writes the root tag (version, ini, data and log paths, start and end times) only when
	 * LotusUtils.isBlank finds no parent part in the record's path; returns whether it wrote one.
	 */
	public boolean writeRootTag(BackupFileLocal currentFile) {
		if (LotusUtils.isBlank(currentFile.getPath())) {
			String tag = LotusTagCodec.buildTag("1.0", ipath, dpath, lpath, startTime, endTime,
					null, null, null, null, null, null, null, pathConverter);
			LotusUtils.setTagContent(currentFile, tag);
			LotusUtils.log("[LotusUtils.Backup.setRootTag] " + LotusUtils.getTagText(currentFile));
			return true;
		} else {
			return false;
		}
	}

	public void writeLinkTag(BackupFileLocal currentFile, String linkName, String linkTag, String linkTarget,
			boolean isDatabase, String tagDesc) {
		String tag = LotusTagCodec.buildTag("1.0",
				null, null, null,
				null, null,
				isDatabase, tagDesc, null, null,
				linkName, linkTag, linkTarget, pathConverter);
		LotusUtils.setTagContent(currentFile, tag);
		LotusUtils.log("[LotusUtils.Backup.setLinkFile] " + LotusUtils.getTagText(currentFile));
	}

	/**
	 * Looks up the record's path in the file map. A missing map or key means no tag; a value that
	 * is not a LotusDatabaseEntry throws.
	 */
	public void writeDatabaseTag(BackupFileLocal currentFile) {
		if (fileMap == null) {
			return;
		}

		String entryPath = normalizePath(currentFile.getPath());
		Object mapvalue = fileMap.get(entryPath);
		if (mapvalue == null) {
			return;
		}

		if (mapvalue instanceof LotusDatabaseEntry) {
			LotusDatabaseEntry entry = (LotusDatabaseEntry) mapvalue;
			String tag = LotusTagCodec.buildTag("1.0",
					null, null, null,
					null, null,
					true, entry.getTitle(), entry.getReplicaId(), entry.getFileUnid(),
					null, null, null, pathConverter);
			LotusUtils.setTagContent(currentFile, tag);
			LotusUtils.log("[LotusUtils.Backup.setDatabaseFile] "
					+ "filename = " + currentFile.getFileName() + ", tag = " + LotusUtils.getTagText(currentFile));
		} else {
			throw new RuntimeException("[LotusUtils.Backup.setDatabaseFile] "
					+ "Invalid value is kept in Lotus File map.");
		}
	}

	/**
	 * Applies only to non-DATABASE types and only when the new record has a tag. The start time
	 * comes from the new tag, and every other field comes from the current record's tag. The db
	 * flag and description are passed as null, so the rebuilt tag drops them. A current tag
	 * without a version is left untouched.
	 */
	public void modifyTag(String backupType, BackupFileLocal cbf, BackupFile bf) {
		if (!"DATABASE".equals(backupType)) {
			String tag = LotusUtils.getTagText(bf);
			if (tag != null && !"".equals(tag)) {
				String oldTag = LotusUtils.getTagText(cbf);
				String version = LotusTagCodec.getVersion(oldTag);
				if (version == null || "".equals(version)) {
					return;
				}

				String newTag = LotusTagCodec.buildTag(version,
						LotusTagCodec.getIpath(oldTag),
						LotusTagCodec.getDpath(oldTag),
						LotusTagCodec.getLpath(oldTag),
						LotusTagCodec.getTimeStart(tag),
						LotusTagCodec.getTimeEnd(oldTag),
						null, null,
						LotusTagCodec.getDbId(oldTag),
						LotusTagCodec.getDbIid(oldTag),
						LotusTagCodec.getLinkName(oldTag),
						LotusTagCodec.getLinkContent(oldTag),
						LotusTagCodec.getLinkTarget(oldTag),
						pathConverter);
				LotusUtils.setTagContent(cbf, newTag);
				LotusUtils.log("[LotusUtils.Backup.modifyRootTag] " + newTag);
			}
		}
	}

	/**
	 * Returns the path unchanged.
	 */
	public static String normalizePath(String path) {
		String ret = path;
		return ret;
	}

	/**
	 * Requires setBackupInfo to have set filters. Returns true at the first filter entry whose
	 * data path matches by StringUtil.isEqual, with SystemInfo.isUnix as the third argument.
	 */
	public boolean matchesFilter(String normalizedPath) {
		for (LotusDatabaseEntry filterEntry : (Iterable<LotusDatabaseEntry>) filters) {
			if (StringUtil.isEqual(filterEntry.getDataPath(), normalizedPath, SystemInfo.isUnix)) {
				return true;
			}
		}
		return false;
	}

	final String convertPath(String path) {
		return (pathConverter != null) ? pathConverter.convertPath(path) : path;
	}

	public void convertTagPaths(BackupFile cbf) {
		if (cbf == null)
			return;

		cbf.setPath(convertPath(cbf.getPath()));
		cbf.setLinkPath(convertPath(cbf.getLinkPath()));
		cbf.setTargetPath(convertPath(cbf.getTargetPath()));
	}

	/**
	 * SneakyThrows lets the stored checked Exception leave without a throws clause. The error is
	 * cleared before the throw, so each stored error is thrown at most once.
	 */
	@SneakyThrows
	public void throwPendingError() {
		if (pathConverter != null && pathConverter.error != null) {
			Exception ex = pathConverter.error;
			pathConverter.error = null;
			throw ex;
		}
	}

}
