package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.PathUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The file placement of an alternate Oracle database restore, built by OracleRestoreConfig from the
 * backed-up file lists and the original / alternate database profiles:
 * <ul>
 * <li>source entry: the database area (DB_CREATE_FILE_DEST) the files go under;</li>
 * <li>source entries: the control file multiplex locations (one per original control file folder);</li>
 * <li>option maps (original file -&gt; new path): 1 control files, 2 redo logs, 3 data files,
 * 4 the third list (temp files);</li>
 * <li>target entry: the recovery area (DB_RECOVERY_FILE_DEST); target entries: the archive log
 * destinations.</li>
 * </ul>
 * Reloading rebuilds a part from the file lists under the current area (so a changed area moves the
 * files with it). Written from its callers (OracleRestoreConfig, OracleDbFileLocationPanel,
 * OracleRecoveryLocationPanel, ObcRestoreFileCmd): in no file.
 */
public class RestoreParams
{
	public static final String DATABASE_AREA = "DB_CREATE_FILE_DEST";
	public static final String RECOVERY_AREA = "DB_RECOVERY_FILE_DEST";
	public static final String ARCHIVE_DEST = "LOG_ARCHIVE_DEST_1";

	/** Passwords given for the alternate instances, by connect string (read when the restore starts). */
	private static final Map<String, String> passwords = new ConcurrentHashMap<String, String>();

	private final ArrayList<String> logFiles = new ArrayList<String>();
	private final ArrayList<String> dataFiles = new ArrayList<String>();
	private final ArrayList<String> tempFiles = new ArrayList<String>();
	private final ArrayList<String> controlFiles = new ArrayList<String>();
	private final OracleConfigProfile dbConfig;
	private final OracleConfigProfile extendedConfig;

	private final RestoreParamEntry sourceEntry;
	private final RestoreParamEntry targetEntry;
	private final ArrayList<RestoreParamEntry> sourceEntries = new ArrayList<RestoreParamEntry>();
	private final ArrayList<RestoreParamEntry> targetEntries = new ArrayList<RestoreParamEntry>();
	private final Map<String, String> optionMap1 = new LinkedHashMap<String, String>();
	private final Map<String, String> optionMap2 = new LinkedHashMap<String, String>();
	private final Map<String, String> optionMap3 = new LinkedHashMap<String, String>();
	private final Map<String, String> optionMap4 = new LinkedHashMap<String, String>();

	public RestoreParams(List<String> logFiles, List<String> dataFiles, List<String> tempFiles, List<String> controlFiles, OracleConfigProfile dbConfig, OracleConfigProfile extendedConfig)
	{
		if (logFiles != null) this.logFiles.addAll(logFiles);
		if (dataFiles != null) this.dataFiles.addAll(dataFiles);
		if (tempFiles != null) this.tempFiles.addAll(tempFiles);
		if (controlFiles != null) this.controlFiles.addAll(controlFiles);
		this.dbConfig = dbConfig;
		this.extendedConfig = extendedConfig;

		// The areas start under the Oracle base of the alternate home (the folder above it).
		String home = (extendedConfig != null) ? extendedConfig.getHomeDir() : null;
		String base = (home != null && !"".equals(home)) ? PathUtil.getParentPath(PathUtil.normalize(home)) : "";
		String name = (extendedConfig != null && extendedConfig.getConnectString() != null) ? extendedConfig.getConnectString() : "";
		this.sourceEntry = new RestoreParamEntry(DATABASE_AREA, PathUtil.combine(PathUtil.combine(base, "oradata"), name));
		this.targetEntry = new RestoreParamEntry(RECOVERY_AREA, PathUtil.combine(base, "flash_recovery_area"));

		reloadSourceEntries();
		reloadTargetEntries();
		reloadOptionMap1();
		reloadOptionMap2();
		reloadOptionMap3();
		reloadOptionMap4();
	}

	// --- checks of the alternate database input (Oracle naming rules) ---

	/** A SID: a letter, then letters, digits, _, $ or #; at most 30 characters. */
	public static boolean isValidConnectString(String connString)
	{
		return connString != null && connString.matches("[A-Za-z][A-Za-z0-9_$#]{0,29}");
	}

	/** A global database name: SID-like labels joined by dots. */
	public static boolean isValidLocation(String location)
	{
		return location != null && location.matches("[A-Za-z][A-Za-z0-9_$#]{0,29}(\\.[A-Za-z0-9_$#-]+)*");
	}

	public static boolean isValidUserName(String userName)
	{
		return userName != null && !"".equals(userName.trim());
	}

	/** The service name of a global database name (Oracle registers it lower-case). */
	public static String toServiceName(String location)
	{
		return (location != null) ? location.trim().toLowerCase() : null;
	}

	/** Keeps the password of the alternate instance with this connect string for the restore. */
	public static void applyPassword(String pass, String connectString) throws Exception
	{
		if (connectString == null || "".equals(connectString)) {
			throw new IllegalStateException("The alternate database has no connect string.");
		}
		if (pass == null) {
			passwords.remove(connectString);
		}
		else {
			passwords.put(connectString, pass);
		}
	}

	public static String getPassword(String connectString)
	{
		return (connectString != null) ? passwords.get(connectString) : null;
	}

	// --- database area and control file multiplex locations ---

	public String getSourcePath() { return sourceEntry.getValue(); }

	public RestoreParamEntry getSourceEntry() { return sourceEntry; }

	public ArrayList<RestoreParamEntry> getSourceEntries() { return sourceEntries; }

	/** One multiplex location per original control file folder, under the database area. */
	public void reloadSourceEntries()
	{
		sourceEntries.clear();
		ArrayList<String> folders = new ArrayList<String>();
		for (String file : controlFiles)
		{
			String folder = PathUtil.getParentPath(PathUtil.normalize(file));
			if (folder != null && !folders.contains(folder)) {
				folders.add(folder);
			}
		}
		for (String folder : folders) {
			sourceEntries.add(new RestoreParamEntry(folder, PathUtil.combine(getSourcePath(), PathUtil.getName(folder))));
		}
	}

	// --- file maps ---

	public Map<String, String> getOptionMap1() { return optionMap1; }
	public Map<String, String> getOptionMap2() { return optionMap2; }
	public Map<String, String> getOptionMap3() { return optionMap3; }
	public Map<String, String> getOptionMap4() { return optionMap4; }

	public void reloadOptionMap1() { placeFiles(controlFiles, optionMap1); }
	public void reloadOptionMap2() { placeFiles(logFiles, optionMap2); }
	public void reloadOptionMap3() { placeFiles(dataFiles, optionMap3); }
	public void reloadOptionMap4() { placeFiles(tempFiles, optionMap4); }

	/** Each original file (normalized, the key isFileSelected looks up) goes under the database area by name. */
	private void placeFiles(List<String> files, Map<String, String> map)
	{
		map.clear();
		for (String file : files)
		{
			String key = PathUtil.normalize(file);
			map.put(key, PathUtil.combine(getSourcePath(), PathUtil.getName(key)));
		}
	}

	// --- recovery area and archive log destinations ---

	public RestoreParamEntry getTargetEntry() { return targetEntry; }

	public ArrayList<RestoreParamEntry> getTargetEntries() { return targetEntries; }

	public void reloadTargetEntries()
	{
		targetEntries.clear();
		targetEntries.add(new RestoreParamEntry(ARCHIVE_DEST, PathUtil.combine(targetEntry.getValue(), "archivelog")));
	}

	public OracleConfigProfile getDbConfig() { return dbConfig; }

	public OracleConfigProfile getExtendedConfig() { return extendedConfig; }
}
