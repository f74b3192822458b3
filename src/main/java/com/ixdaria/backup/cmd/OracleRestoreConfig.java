/*
 * Holds the choices for restoring an Oracle backup: which tables, which point in time, which SID,
 * and the connection settings of an alternate instance. setRestoreConfig must run first, because
 * it clears all state but the handle, loads the table-to-files map and point-in-time list, loads
 * the original profile, and sets the valid and ready flags that gate later calls. Each change to
 * the table selection rebuilds unselectedFiles, which isFileSelected consults. Once the config is
 * ready, getExtendedConfig and getRestoreParams are built on first use and cached, and the
 * get/update methods read or edit that cached RestoreParams.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.restore.file.RestoreLocation;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.PathUtil; // the built path helper (normalize)
import com.ixdaria.sharepoint.ConfigException; // the built configuration exception (message only)
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.restore.file.OracleSettings2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OracleRestoreConfig extends RestoreLocation // RestoreBase -> built RestoreLocation (the restore job's location)
{
	// Oracle settings
	private String restoreLocation = null;
	/**
	 * Profile of the original database, loaded from the settings in setRestoreConfig; setSid,
	 * getPort and getConnectString read its version and port, so they need it loaded.
	 */
	private OracleConfigProfile dbConfig = null;
	private String sid = null;
	/**
	 * Set by checkConfig: the restore location and the profile's host both passed their checks.
	 */
	private boolean valid = false;
	/**
	 * Set by isConfigValid; getExtendedConfig, getRestoreParams and applyConfig do nothing or
	 * throw until it is true.
	 */
	private boolean ready = false;
	/**
	 * Null means no point in time is chosen; setPointInTime also leaves it null when the request
	 * is at or past the last entry.
	 */
	private String selectedPointInTime = null;
	private ArrayList<String> pointInTimeList = new ArrayList<String>(); // list of point-in-time strings
	private ArrayList<String> selectedTables = new ArrayList<String>();
	private ArrayList<String> restorableTables = new ArrayList<String>();
	private ArrayList<String> availableTables = new ArrayList<String>();
	private Map<String, ArrayList<String>> tableMap = new HashMap<String, ArrayList<String>>(); // Map{table : [list, of, files]}
	private ArrayList<String> unselectedFiles = new ArrayList<String>(); // files of the unselected tables
	
	// Recover settings
	private OracleConfigProfile extendedConfig = null;
	private ArrayList<String> dataFiles = new ArrayList<String>();
	private ArrayList<String> logFiles = new ArrayList<String>();
	private ArrayList<String> controlFiles = new ArrayList<String>();
	private ArrayList<String> archiveFiles = new ArrayList<String>();
	/**
	 * Cache built by getRestoreParams; applyConfig sets it back to null so the next call rebuilds
	 * it from the edited profile.
	 */
	private RestoreParams restoreParams = null;
	
	// handle kept by RestoreHandler
	private Object handle = null;

	/**
	 * Puts every field except the handle back to its starting value, so a failed or repeated
	 * setRestoreConfig leaves nothing from an earlier configuration behind.
	 */
	private void resetState()
	{
		this.restoreLocation = null;
		this.dbConfig = null;
		this.sid = null;
		this.valid = false;
		this.ready = false;
		this.selectedPointInTime = null;
		this.pointInTimeList.clear();
		this.selectedTables.clear();
		this.restorableTables.clear();
		this.availableTables.clear();
		this.tableMap.clear();
		this.unselectedFiles.clear();
		this.extendedConfig = null;
		this.dataFiles.clear();
		this.logFiles.clear();
		this.controlFiles.clear();
		this.archiveFiles.clear();
		this.restoreParams = null;
	}

	// ------------------------------------------------------------------------
	// public methods for session initialization / cleanup
	// ------------------------------------------------------------------------
	@SuppressWarnings("unchecked")
	public void initialize(CloudRestoreSet csRestSet, CloudFileFilterHolder backupHolder, ProfileOptions options) throws Exception
	{
		// The previous handle is passed in and the returned one replaces it, so calling initialize
		// again reuses or replaces the earlier session.
		handle = RestoreHandler.initialize(handle, csRestSet, this, backupHolder, options);
	}

	public void cleanup() throws Exception
	{
		RestoreHandler.cleanup(handle);
	}

	// ------------------------------------------------------------------------
	// public utility methods
	// ------------------------------------------------------------------------
	private String localize(String strDefault) {
		// Before initialize has run there is no handle, so the untranslated default message is
		// returned as is.
		return ((handle != null) ? RestoreHandler.localize(handle, strDefault) : strDefault);
	}


	@SuppressWarnings("unchecked")
	private ArrayList<String> orderPaths(ArrayList<String> paths)
	{
		// Paths that contain their own separator come first, then the rest, each group sorted on
		// its own; a null input gives an empty list. For example, with separator "/", ["b",
		// "/x/a"] becomes ["/x/a", "b"].
		ArrayList<String> orderedPaths = new ArrayList<String>();

		if (paths != null)
		{
			ArrayList<String> hasSlash = new ArrayList<String>();
			ArrayList<String> hasBoth = new ArrayList<String>();

			for (String path : paths)
			{
				String separator = FileUtil.getFileSeparatorString(path);

				if (separator != null && path.contains(separator)) {
					hasSlash.add(path);
				}
				else {
					hasBoth.add(path);
				}
			}

			if (hasSlash.size() > 0)
			{
				RestoreLogger.sortPaths(hasSlash);
				orderedPaths.addAll(hasSlash);
			}

			if (hasBoth.size() > 0)
			{
				RestoreLogger.sortPaths(hasBoth);
				orderedPaths.addAll(hasBoth);
			}
		}

		return orderedPaths;
	}


	// ------------------------------------------------------------------------
	// public methods - Oracle configuration
	// ------------------------------------------------------------------------
	@SuppressWarnings("unchecked")
	public void setRestoreConfig(OracleSettings2 dbSettings, String restoreLocation, Map<String, ArrayList<String>> tableMap, ArrayList<String> pointList, ArrayList<Integer> itemList) throws Exception
	{
		// Runs before the null check, so even a call that throws for missing settings discards the
		// earlier configuration.
		resetState();

		if (dbSettings == null) {
			throw new ConfigException(localize(ConfigException.MSG_NO_SETTINGS));
		}

		if (restoreLocation == null || "".equals(restoreLocation)) {
			// An empty location is not an error: the object stays in its reset state, with valid
			// and ready both false.
			return;
		}

		try
		{
			this.restoreLocation = restoreLocation;
			RestoreLogger.log("[RestoreLocation.Oracle.Config] " + this.restoreLocation);

			this.tableMap.clear();
			if (tableMap != null) {
				this.tableMap.putAll(tableMap);
			}

			this.pointInTimeList.clear();
			if (pointList != null) {
				this.pointInTimeList.addAll(pointList);
			}

			this.unselectedFiles.clear();
			this.availableTables.clear();

			ArrayList<String> allTables = new ArrayList<String>();
			for (Map.Entry<String, ArrayList<String>> entry : this.tableMap.entrySet()) {
				allTables.add(entry.getKey());
			}
			this.availableTables.addAll(orderPaths(allTables));

			RestoreLogger.log("[RestoreLocation.Oracle.PointInTime] " + this.pointInTimeList.toString());
			// The point-in-time list must already be filled here, because setPointInTime clamps
			// the default time against its first and last entries.
			setPointInTime(RestoreTimeUtil.getDefaultTime());

			dbConfig = new OracleConfigProfile();
			dbConfig.load(dbSettings, this.restoreLocation);

			this.restorableTables.clear();
			String xmlLocation = RestoreLocationUtil.getTableListPath(this.restoreLocation);
			ArrayList<String> configTables = PathListUtil.getPaths(xmlLocation);
			// Restorable tables come from a table list stored at the restore location, while
			// available tables come from the keys of the given map; isConfigValid compares the
			// two.
			this.restorableTables.addAll(orderPaths(configTables));

			this.valid = checkConfig(dbConfig, this.restoreLocation);
			// ready is computed before refreshUnselectedFiles clears the selection, and it does
			// not depend on which tables are selected.
			this.ready = isConfigValid();

			// Starts with no table selected, so unselectedFiles then holds the files of every
			// table in the map.
			refreshUnselectedFiles();

			// This local sid hides the field. When no default SID is set, the profile's SID path
			// is used, but only if that file exists; if neither gives a value, setSid is not
			// called and the field stays null.
			String sid = OracleUtil.getDefault().getSid();
			if (sid == null || "".equals(sid))
			{
				String alt_sid = dbConfig.getSidPath();
				if (FileUtil.exists(new File(alt_sid))) {
					sid = alt_sid;
				}
			}
			if (sid != null && !"".equals(sid)) {
				setSid(sid);
			}
		}
		catch (Exception e) {
			// A failure part way through must not leave a half-filled configuration, so everything
			// is reset again before the exception is passed on.
			resetState();
			throw e;
		}
	}


	public boolean setFileLists(ArrayList<String> dataFilesList, ArrayList<String> logFilesList, ArrayList<String> controlFilesList, ArrayList<String> archiveFilesList)
	{
		// Each list is replaced rather than merged; a null argument leaves that list empty, which
		// for the data, log or archive list makes the result false.
		dataFiles.clear();
		logFiles.clear();
		controlFiles.clear();
		archiveFiles.clear();

		if (dataFilesList != null) {
			dataFiles.addAll(dataFilesList);
		}

		if (logFilesList != null) {
			logFiles.addAll(logFilesList);
		}

		if (controlFilesList != null) {
			controlFiles.addAll(controlFilesList);
		}

		if (archiveFilesList != null) {
			archiveFiles.addAll(archiveFilesList);
		}

		return hasRequiredLists();
	}


	private boolean checkConfig(OracleConfigProfile db_config, String restoreLocation)
	{
		// check if the restore location is valid
		if (!RestoreLocationUtil.isValidLocation(restoreLocation)) {
			return false;
		}
		
		// check the database host
		if (!PathUtil.isValid(db_config.getHost())) {
			return false;
		}

		return true;
	}

	
	private boolean isConfigValid()
	{
		// check if the restore location can be restored from
		if (!RestoreLocationUtil.isRestorableLocation(this.restoreLocation)) {
			return false;
		}

		// check that all restorable tables are available
		boolean match = true;
		for (String table : this.restorableTables)
		{
			if (!this.availableTables.contains(table)) {
				match = false;
				break;
			}
		}
		if (!match) {
			return false;
		}

		return true;
	}
	
	protected boolean hasRequiredLists()
	{
		// Control files may be empty; only the data, log and archive lists must each hold at least
		// one entry.
		return (dataFiles.size() > 0 && logFiles.size() > 0 && archiveFiles.size() > 0);
	}
	// ------------------------------------------------------------------------
	//
	// ------------------------------------------------------------------------
	public void collectMissing(ArrayList<String> unrestorableTables, ArrayList<String> unselectedTables)
	{
		// Every available table that is not selected goes into unrestorableTables, and into
		// unselectedTables only when it is also restorable; either list may be null to skip it.
		for (String table : this.availableTables)
		{
			if (!this.selectedTables.contains(table))
			{
				if (unselectedTables != null && this.restorableTables.contains(table)) {
					unselectedTables.add(table);
				}

				if (unrestorableTables != null) {
					unrestorableTables.add(table);
				}
			}
		}
	}
	
	public boolean isValid() { return this.valid; }

	public boolean isReady() { return this.ready; }

	public boolean isFullyRestorable()
	{
		// An invalid configuration is never fully restorable, whatever is selected.
		if (isValid())
		{
			// check that every available table is selected
			ArrayList<String> tables = new ArrayList<String>();
			collectMissing(tables, null);
			return (tables.size() == 0);
		}
		
		return false;
	}
	
	public boolean isNothingSelected()
	{
		// Returns false when the configuration is not ready; otherwise true only when no
		// restorable table is left unselected.
		if (isReady())
		{
			// check that every restorable table is selected
			ArrayList<String> tables = new ArrayList<String>();
			collectMissing(null, tables);
			return (tables.size() == 0);
		}
		
		return false;
	}
	
	public OracleConfigProfile getDbConfig() { return this.dbConfig; }

	/** The original database instance (its Oracle home is the backed-up one). */
	public OracleConfigProfile getOriginalInstance() { return getDbConfig(); }

	/** The alternate database instance (built from the original once the configuration is ready). */
	public OracleConfigProfile getAlternateInstance() { return getExtendedConfig(); }

	/** Tablespace files were backed up for an original-location restore: some table has files. */
	public boolean hasOriginalTablespaceFiles()
	{
		for (ArrayList<String> files : this.tableMap.values())
		{
			if (files != null && !files.isEmpty()) {
				return true;
			}
		}
		return false;
	}

	/** The data, log and archive file lists an alternate database is built from are all there. */
	public boolean hasAlternateTablespaceFiles() { return hasRequiredLists(); }

	/**
	 * Returns a copy, so callers cannot change the list that isFileSelected reads.
	 */
	public ArrayList<String> getUnselectedFiles() { return new ArrayList<String>(this.unselectedFiles); }

	// ------------------------------------------------------------------------
	// public methods - selected tables
	// ------------------------------------------------------------------------
	private void rebuildUnselectedFiles()
	{
		this.unselectedFiles.clear();
		
		// Every file of each unselected table is appended, in the map's iteration order, so
		// isFileSelected can test one list.
		for (Map.Entry<String, ArrayList<String>> entry : this.tableMap.entrySet())
		{
			// skip selected tables
			if (this.selectedTables.contains(entry.getKey())) {
				continue;
			}

			this.unselectedFiles.addAll(entry.getValue());
		}
	}

	public void refreshUnselectedFiles()
	{
		this.selectedTables.clear();
		this.rebuildUnselectedFiles();
	}

	public String getRootPath() { return com.ixdaria.cloudbacko.OracleBackupManager.getRootPath(); } // PathUtil.getRootPath -> the built Oracle manager's prefix of the items' paths

	private ArrayList<String> buildPaths(String separator)
	{
		ArrayList<String> fullPaths = new ArrayList<String>();
		for (String table : this.availableTables) {
			// Each key path is the root path, the separator and the table name, in the order of
			// availableTables.
			fullPaths.add(getRootPath() + separator + table);
		}
		
		return fullPaths;
	}
	
	public ArrayList<String> getRestorePaths()
	{
		// One separator, taken from the first available table, is used for all paths; with no
		// tables it is taken from an empty string.
		String table = (this.availableTables.size() > 0) ? this.availableTables.get(0) : "";
		String separator = RestoreLogger.getSeparator(table);
		return buildPaths(separator);
	}
	
	@SuppressWarnings("unchecked")
	public void setTableSelected(String table, boolean select)
	{
		// The table argument is matched against full key paths, so it must include the root path.
		// For example, with root "/ORA", separator "/" and table "/ORA/users", the key path
		// "/ORA/users" matches, the prefix grows from "/ORA" to "/ORA/", and "users" is what gets
		// selected.
		String separator = FileUtil.getFileSeparatorString(table);
		ArrayList<String> keyPaths = buildPaths(separator);
		ArrayList<String> realPaths = new ArrayList<String>();
		
		for (String keyPath : keyPaths)
		{
			// keep paths equal to or under the given table
			if (keyPath.equals(table) || keyPath.startsWith(table + separator))
			{
				String rootPath = getRootPath();
				
				String prefix = "";
				if (keyPath.startsWith(rootPath)) {
					prefix = rootPath;
				}
				// The separator after the root is stripped as well, so the stored name matches the
				// bare table names in availableTables and tableMap.
				if (keyPath.startsWith(prefix + separator)) {
					prefix += separator;
				}

				if (!"".equals(prefix)) {
					realPaths.add(keyPath.substring(prefix.length()));
				}
				else {
					realPaths.add(keyPath);
				}
			}
		}

		// The unselected file list is rebuilt only when the selection really changed. Adding only
		// absent names keeps selectedTables free of duplicates, so the single remove in the other
		// branch takes a name out fully.
		boolean update = false;
		if (select)
		{
			for (String realPath : realPaths) {
				if (!this.selectedTables.contains(realPath)) {
					this.selectedTables.add(realPath);
					update = true;
				}
			}
		}
		else
		{
			for (String realPath : realPaths) {
				if (this.selectedTables.contains(realPath)) {
					this.selectedTables.remove(realPath);
					update = true;
				}
			}
		}
	
		if (update) {
			this.rebuildUnselectedFiles();
		}

		RestoreLogger.log("[RestoreLocation.Oracle.setSelectedTable] " + "(" + table + ") ---> " + this.selectedTables.size());
		for (String selectedTable : this.selectedTables) {
			RestoreLogger.log("[RestoreLocation.Oracle.setSelectedTable] " + selectedTable);
		}
	}
	
	public boolean isTableSelected(String table) { return this.selectedTables.contains(table); }


	// ------------------------------------------------------------------------
	// public methods - point in time selection
	// ------------------------------------------------------------------------
	// helper
	public String getFirstPointInTime() {
		return ((this.pointInTimeList.size() > 0) ? this.pointInTimeList.get(0) : null);
	}

	public String getLastPointInTime() {
		return ((this.pointInTimeList.size() > 0) ? this.pointInTimeList.get(this.pointInTimeList.size() - 1) : null);
	}

	public String getSelectedPointInTime() {
		return this.selectedPointInTime;
	}

	public void setPointInTime(String PointInTime)
	{
		this.selectedPointInTime = null;

		if (PointInTime != null && !"".equals(PointInTime))
		{
			String firstPointInTime = this.getFirstPointInTime();
			String lastPointInTime = this.getLastPointInTime();

			// Comparison is by string order, so the time strings must sort the same way as the
			// times they stand for. A request at or before the first entry is clamped up to that
			// entry.
			if (firstPointInTime != null && firstPointInTime.compareTo(PointInTime) >= 0) {
				this.selectedPointInTime = firstPointInTime;
			}
			else
			if (lastPointInTime != null && lastPointInTime.compareTo(PointInTime) <= 0) {
				this.selectedPointInTime = null; // do not choose the last point-in-time
			}
			else {
				// A request strictly between the first and last entries is kept as given, even if
				// it is not itself in the list.
				this.selectedPointInTime = PointInTime;
			}
		}
	}
	

	// ------------------------------------------------------------------------
	// public methods - Oracle SID
	// ------------------------------------------------------------------------
	public String getSid() { return sid; }

	public void setSid(String oraSid) throws Exception
	{
		// The normalized SID is the one checked against the profile's version, but the SID is
		// stored as given.
		if (oraSid != null && !"".equals(oraSid))
		{
			try {
				OracleUtil.checkSid(dbConfig.getVersion(), OracleUtil.normalizeSid(oraSid));
			}
			catch (ConfigException e) {
				// The check's message is localized and thrown again, so callers get a translated
				// ConfigException.
				throw new ConfigException(localize(e.getMessage()));
			}

			this.sid = oraSid;
		}
		else {
			// A null or empty SID is rejected instead of clearing the current one.
			throw new ConfigException(localize(ConfigException.MSG_EMPTY_SID));
		}
	}

	
	// ------------------------------------------------------------------------
	// public methods - Oracle connect string
	// ------------------------------------------------------------------------
	public boolean isFileSelected(String oraPath)
	{
		// The path is normalized first, so it matches only if unselectedFiles holds the same form
		// PathUtil.normalize produces; any path not in that list counts as selected.
		String strPath = PathUtil.normalize(oraPath);
		boolean isValid = !this.unselectedFiles.contains(strPath);

		return isValid;
	}


	public boolean isSidValid(String oraSid)
	{
		return OracleUtil.isValidSid(oraSid);
	}


	public String getConnectString()
	{
		// Built from a fixed "orcl" part, the current SID and the version of the original profile,
		// so setSid should run before this.
		return OracleUtil.buildConnectString("orcl", this.getSid(), this.dbConfig.getVersion());
	}
	
	public String getLocalHost() { return "127.0.0.1"; }

	public String getPort() { return this.dbConfig.getPort(); }


	// ------------------------------------------------------------------------
	// public methods - Oracle restore configuration
	// ------------------------------------------------------------------------
	public final OracleConfigProfile getExtendedConfig()
	{
		// Returns null until the configuration is ready. Once built, it is reused, and applyConfig
		// edits this same object.
		if (this.ready && this.extendedConfig == null)
		{
			// built from "dbConfig" on first use
			this.extendedConfig = new OracleConfigProfile();
			this.extendedConfig.setSettings(dbConfig.getSettings());
			this.extendedConfig.setUserName("");
			this.extendedConfig.setConnectString(getConnectString());
			// The service name and location start out equal to the connect string; applyConfig
			// later sets them separately.
			this.extendedConfig.setServiceName(this.extendedConfig.getConnectString());
			this.extendedConfig.setLocation(this.extendedConfig.getConnectString());
			this.extendedConfig.setHost(getLocalHost());
			this.extendedConfig.setPort(getPort());
			this.extendedConfig.setInstance(this.getSid(), Integer.valueOf(dbConfig.getVersion()));
		}
		
		return this.extendedConfig;
	}

	public RestoreParams getRestoreParams()
	{
		// Built only when the configuration is ready and the data, log and archive lists are
		// filled; otherwise it returns null and the get/update methods below do nothing or return
		// null.
		if (this.ready && this.hasRequiredLists() && restoreParams == null) {
			this.restoreParams = new RestoreParams(logFiles, dataFiles, archiveFiles, controlFiles, getDbConfig(), getExtendedConfig());
		}
		
		return this.restoreParams;
	}
	

	// ------------------------------------------------------------------------
	// public methods - Oracle restore parameters
	// ------------------------------------------------------------------------	
	public void applyConfig(String connString, String location, String username, String host, String port) throws ConfigException
	{
		// The checks run in a fixed order, and the first failure throws its own localized message,
		// so nothing is changed unless every check passes.
		if (!this.ready || !this.hasRequiredLists()) {
			throw new ConfigException(localize(ConfigException.MSG_NOT_READY));
		}
		else
		if (!RestoreParams.isValidConnectString(connString)) {
			throw new ConfigException(localize(ConfigException.MSG_INVALID_CONNECT_STRING));
		}
		else
		if (OracleUtil.isInUse(connString)) {
			throw new ConfigException(localize(ConfigException.MSG_CONNECT_STRING_IN_USE));
		}
		else
		if (!RestoreParams.isValidLocation(location)) {
			throw new ConfigException(localize(ConfigException.MSG_INVALID_LOCATION));
		}
		else
		if (!RestoreParams.isValidUserName(username)) {
			throw new ConfigException(localize(ConfigException.MSG_INVALID_USER_NAME));
		}
		else
		if (!PathUtil.isValid(host)) {
			throw new ConfigException(localize(ConfigException.MSG_INVALID_HOST));
		}

		// Cannot be null here, because ready was checked above.
		OracleConfigProfile orcConfig = getExtendedConfig();
		
		orcConfig.setConnectString(connString);
		orcConfig.setLocation(location);
		// The service name is derived from the location, unlike getExtendedConfig, which copies
		// the connect string.
		orcConfig.setServiceName(RestoreParams.toServiceName(location));
		orcConfig.setUserName(username);
		orcConfig.setHost(host);
		// The port is set without any check.
		orcConfig.setPort(port);
		
        // Reset to ensure the new profile settings are picked up
        this.restoreParams = null;
	}


	// ------------------------------------------------------------------------
	// public methods - settings for remote Oracle connection
	// ------------------------------------------------------------------------	
	public String getSourcePath()
	{
		RestoreParams params = getRestoreParams();
		return ((params != null) ? params.getSourcePath() : null);
	}
	
	public RestoreParamEntry getSourceEntry()
	{
		RestoreParams params = getRestoreParams();
		return ((params != null) ? params.getSourceEntry() : null);
	}

	
	public void updateSourceParam(String oraConn)
	{
		RestoreParams params = getRestoreParams();
		
		if (params != null)
		{
			RestoreParamEntry entry = params.getSourceEntry();
			
			setEntryValue(entry, oraConn);
		}
	}


	public ArrayList<RestoreParamEntry> getSourceEntries(boolean resume)
	{
		RestoreParams params = getRestoreParams();

		if (params != null)
		{
			// With resume true, the entries are reloaded before being returned; with false, the
			// cached ones are returned, including edits made through updateSourceEntry.
			if (resume) {
				params.reloadSourceEntries();
			}

			return params.getSourceEntries();
		}
		else {
			return null;
		}
	}

	public void updateSourceEntry(String key, String oraConn)
	{
		RestoreParams params = getRestoreParams();
		
		if (params != null)
		{
			ArrayList<RestoreParamEntry> entries = params.getSourceEntries();
			// A key with no matching entry gives null, and setEntryValue then does nothing.
			RestoreParamEntry entry = findEntryByName(entries, key);

			setEntryValue(entry, oraConn);
		}
	}

	
	public void updateOptionMap1(String key, String value)
	{
		RestoreParams params = getRestoreParams();
		
		if (params != null)
		{
			Map<String, String> map = params.getOptionMap1();
			
			updateParamValue(map, key, value);
		}
	}
	
	public Map<String, String> getOptionMap1(boolean resume)
	{
		RestoreParams params = getRestoreParams();
		
		if (params != null)
		{
			if (resume) {
				// The resume flag works the same way for all four option maps: reload first, then
				// return the live map, so updates made through the matching update method are
				// visible in it.
				params.reloadOptionMap1();
			}

			return params.getOptionMap1();
		}
		else {
			return null;
		}
	}


	public Map<String, String> getOptionMap2(boolean resume)
	{
		RestoreParams params = getRestoreParams();

		if (params != null)
		{
			if (resume) {
				params.reloadOptionMap2();
			}

			return params.getOptionMap2();
		}
		else {
			return null;
		}
	}

	public void updateOptionMap2(String key, String value)
	{
		RestoreParams params = getRestoreParams();

		if (params != null)
		{
			Map<String, String> map = params.getOptionMap2();

			updateParamValue(map, key, value);
		}
	}
	
	
	public Map<String, String> getOptionMap3(boolean resume)
	{
		RestoreParams params = getRestoreParams();

		if (params != null)
		{
			if (resume) {
				params.reloadOptionMap3();
			}

			return params.getOptionMap3();
		}
		else {
			return null;
		}
	}

	public void updateOptionMap3(String key, String value)
	{
		RestoreParams params = getRestoreParams();

		if (params != null)
		{
			Map<String, String> map = params.getOptionMap3();

			updateParamValue(map, key, value);
		}
	}
	
	
	public Map<String, String> getOptionMap4(boolean resume)
	{
		RestoreParams params = getRestoreParams();

		if (params != null)
		{
			if (resume) {
				params.reloadOptionMap4();
			}

			return params.getOptionMap4();
		}
		else {
			return null;
		}
	}

	public void updateOptionMap4(String key, String value)
	{
		RestoreParams params = getRestoreParams();

		if (params != null)
		{
			Map<String, String> map = params.getOptionMap4();

			updateParamValue(map, key, value);
		}
	}
	

	// ------------------------------------------------------------------------
	// public methods - settings for destination Oracle host
	// ------------------------------------------------------------------------
	public RestoreParamEntry getTargetEntry()
	{
		RestoreParams params = getRestoreParams();
		
		return ((params != null) ? params.getTargetEntry() : null);
	}

	
	public void applyPassword(String pass) throws Exception
	{
		// Uses the connect string of the extended profile, so a connect string set through
		// applyConfig is the one the password is applied to.
		OracleConfigProfile profile = getExtendedConfig();

		RestoreParams.applyPassword(pass, profile.getConnectString());
	}


	public void updateSelectedSource(String oraInst)
	{
		RestoreParams params = getRestoreParams();
		
		if (params != null)
		{
			RestoreParamEntry entry = params.getTargetEntry();

			setEntryValue(entry, oraInst);
		}
	}


	public ArrayList<RestoreParamEntry> getTargetEntries(boolean resume)
	{
		RestoreParams params = getRestoreParams();

		if (params != null)
		{
			if (resume) {
				params.reloadTargetEntries();
			}
			
			return params.getTargetEntries();
		}
		else {
			return null;
		}
	}

	public void updateTargetEntry(String key, String value)
	{
		RestoreParams params = getRestoreParams();

		if (params != null)
		{
			ArrayList<RestoreParamEntry> entries = params.getTargetEntries();
			RestoreParamEntry entry = findEntryByName(entries, key);

			setEntryValue(entry, value);
		}
	}


	// ------------------------------------------------------------------------
	// private helper methods
	// ------------------------------------------------------------------------
	private RestoreParamEntry findEntryByName(ArrayList<RestoreParamEntry> entries, String name)
	{
		RestoreParamEntry entry = null;
		
		if (entries != null)
		{
			for (RestoreParamEntry element : entries)
			{
				// compare the entry name to the given param name, ignoring case
				if (element != null && element.getName().compareToIgnoreCase(name) == 0)
				{
					// The first entry whose name matches, ignoring case, wins, so "SID" and "sid"
					// find the same entry.
					entry = element;
					break;
				}
			}
		}
		
		return entry;		
	}
	
	
	private void setEntryValue(RestoreParamEntry entry, String value)
	{
		if (entry != null)
		{
			// The log line reads the value back from the entry after setting it, so it shows what
			// the entry actually holds.
			entry.setValue(value);
			RestoreLogger.log("[RestoreLocation.Oracle.updateParamVal] from \"" + entry.getName() + "\" to \"" + entry.getValue() + "\"");
		}		
	}


	private void updateParamValue(Map<String, String> map, String key, String value)
	{
		// Only keys already present with a non-null value are updated; an unknown key is ignored
		// instead of being added to the map.
		if (map != null && map.get(key) != null)
		{
			map.put(key, value); // update the map with new value
			RestoreLogger.log("[RestoreLocation.Oracle.updateParamVal] from \"" + key + "\" to \"" + value + "\"");
		}
	}
}
