/*
 * Adapts a VSS-based SQL Server backup library to the abstract MSSQL backup manager by delegating
 * listing, metadata and log-backup calls to one MSSQLBackupManager. The constructor checks the OS,
 * loads that delegate with the backup set's credentials, and then makes sure the sqlwriter service
 * is installed and running, starting it once if needed. A static, synchronized getInstance keeps
 * one shared manager and rebuilds it when the instance name or backup set changes; clearInstance
 * and clearCaches(true) drop it. Listing calls build ComponentInfo and VssInstance lists from
 * online VSS components combined with cached instance and database nodes. The file index set
 * through setFileIndex is what findLatestDatabaseFile searches.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.microsoft.ComponentInfo;
import com.ixdaria.afc.microsoft.LibraryLoadException;
import com.ixdaria.afc.microsoft.MSSQLBackupManager;
import com.ixdaria.afc.microsoft.SQLServerMgr;
import com.ixdaria.afc.microsoft.SqlDatabaseNode;
import com.ixdaria.afc.microsoft.SqlInstanceNode;
import com.ixdaria.afc.microsoft.SqlServerException;
import com.ixdaria.afc.microsoft.SqlServerNotFoundException;
import com.ixdaria.afc.microsoft.SqlVersionMismatchException;
import com.ixdaria.afc.microsoft.exchange.mapi.UnspecifiedExchangeException;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.vssdatabase.VSSDatabaseManager;
import com.ixdaria.afc.vssdatabase.VssComponent;
import com.ixdaria.afc.vssdatabase.VssEventHandler;
import com.ixdaria.afc.vssdatabase.VssFileDescriptor;
import com.ixdaria.afc.vssdatabase.VssFileListHandler;
import com.ixdaria.afc.vssdatabase.VssInstance;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;
import com.ixdaria.obx.core.backup.file.BackupFileNames;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MssqlVssBackupManager extends AbstractMssqlBackupManager {

	// Only DATABASE type is supported
	private static  final BackupTypeInfo[] BACKUP_TYPES = new BackupTypeInfo[] {
	        new BackupTypeInfo("DATABASE", Messages2.messages.getMessage("UI_V_BACKUP_DB_FULL_BACKUP"))};

	/**
	 * Null until the constructor's getInstance call returns; nearly every method dereferences it
	 * without checking.
	 */
	private MSSQLBackupManager vssManager = null;
    /**
     * Set from the manager's default instance, not from a version query.
     */
    private String serverVersion; // default instance name

	public static MssqlVssBackupManager instance = null;

	/**
	 * Static, so it is shared by every manager. It records that one start of sqlwriter has already
	 * been tried, which stops the start-and-recheck cycle from repeating.
	 */
	private static boolean sqlWriterStarting = false;

	/**
	 * 0 = DATABASE, 1 = COPY, 2 = LOG or INCREMENTAL, 3 = DIFFERENTIAL, as set by setBackupType.
	 */
	private int backupType = 0;

	private ArrayList skippedDatabases = new ArrayList();

	private ArrayList skippedInstances = new ArrayList();

	/**
	 * Both callbacks are built during field initialisation, so each one holds this manager before
	 * the constructor body runs.
	 */
	private VssFileListHandler listener = new ManagerCallback(this);
	VssEventHandler progressHandler = new ManagerProgressCallback(this);

	/**
	 * Reused on every listFiles call, so a collection returned earlier is emptied by the next
	 * call.
	 */
	private ArrayList results = new ArrayList();
	private ArrayList pendingNames = new ArrayList();
	/**
	 * Must be set through setFileIndex before findLatestDatabaseFile is called.
	 */
	public volatile BackupFileNames fileIndex = null;
	protected volatile String instanceName = "";

	public MssqlVssBackupManager(BackupSet backupSet, String instanceName) throws SqlServerException
	{
		super(backupSet);

		this.instanceName = instanceName;

		// Determine if vss is supported.
		isLegacyVersion();

		try
		{
			vssManager = MSSQLBackupManager.getInstance(backupSet.getApplicationVersion(),
					getAuthType(backupSet),
					backupSet.getMSSQLLoginID(),
					backupSet.getMSSQLPassword(),
					listeners
					);

			serverVersion = vssManager.getDefaultInstance();
		}
		catch(SqlServerNotFoundException se)
		{
			// Need to throw an exception since there was no sql server.
			throw new LibraryLoadException(Messages.messages.getMessage("BS_MSSQL_NOT_INSTALLED"));
		}
		catch(IOException ie)
		{
			// An IOException is logged and reported, since no usable manager could be loaded.
			listeners.d(ie.getMessage());
			throw new LibraryLoadException(ie.getMessage());
		}

		// Determine if required services are started.
		checkSqlWriterInstalled();
	}

	public static synchronized MssqlVssBackupManager getInstance(BackupSet backupSet, String instanceName) throws SqlServerException
	{
    	// A replacement is built when there is no manager yet, when the instance name differs, or
    	// when the backup set is not equal. If the constructor throws, the assignment never
    	// happens and the previous instance stays in place.
    	if (instance == null || !instance.instanceName.equals(instanceName) || !instance.backupSet.equals(backupSet))
    	{
    		instance = new MssqlVssBackupManager(backupSet, instanceName);
    	}

    	return instance;
	}

	public synchronized void setInstanceName(String instanceName, long serverAuthID)
	{
		this.instanceName = instanceName;
	}

    public void isLegacyVersion() throws SqlVersionMismatchException{
        // This backup type is not supported on legacy OS versions.
    	if (SystemInfo.isLegacyWindows || SystemInfo.isLegacyWindowsServer)
    	{
    		throw new SqlVersionMismatchException(Messages.messages.getMessage("SQL_VSS_NOT_SUPPORTED_OS"));
    	}
	}

	// Verify that the sqlwriter service is installed and running.
	public void checkSqlWriterInstalled() throws SqlServerNotFoundException {

		RegistryAccess registry = OsUtil.getWinRegistry();

		if (registry == null)
		{
			throw new SqlServerNotFoundException("Failed to load WindowsUtil");
		}

		String qualifiedName = "HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Services\\SQLWriter";
		String image = registry.readRegistryKey(qualifiedName);

		if (image.isEmpty()) {
			throw new SqlServerNotFoundException(Messages.messages.getMessage("SQLWRITER_NOT_FOUND_IN_REGISTRY"));
		}

		// Resetting the flag here allows each check to make one fresh start attempt.
		sqlWriterStarting = false;
		ensureSqlWriterRunning();
	}

	/**
	 * Returns if sqlwriter is running. On the first miss it sets the flag and starts the service,
	 * which re-enters this method after waiting. On that re-entry a second miss throws, and the
	 * outer catch rewraps the error as SqlServerNotFoundException with the same message. A
	 * registry lookup failure throws before the try block, so it is not rewrapped.
	 */
	private void ensureSqlWriterRunning() throws SqlServerNotFoundException {

		RegistryAccess registry = OsUtil.getWinRegistry();

		if (registry == null)
		{
			throw new RuntimeException("Failed to load WindowsUtil");
		}

		try {
			boolean running = registry.isServiceRunning("sqlwriter");

			if (running) {
				return;
			}

			if (sqlWriterStarting) {
				throw new Exception(Messages.messages.getMessage("SQLWRITER_UNABLE_TO_START"));
			}

			sqlWriterStarting = true;
			startSqlWriterService();
		}
		catch (IOException ie) {
			if (vssManager.debug2) {
				System.out.println("[MSSQLVSSBackupManager.checkSQLWriterState] " +ie.getMessage());
			}
			throw new SqlServerNotFoundException(Messages.messages.getMessage("SQLWRITER_NOT_INSTALLED"));
		}
		catch (Exception e) {
			throw new SqlServerNotFoundException(e.getMessage());
		}
	}

	private void startSqlWriterService() throws IOException, InterruptedException, SqlServerNotFoundException {

		// The two nulls are passed straight through to CmdLineRunner.run.
		CmdLineRunner.run("cmd /c sc start sqlwriter", null, null);

		// Wait five seconds for sqlwriter to start.
		  new Idle().sleep(5000L);
		// Re-checks the service state; the flag already set by the caller makes a still-stopped
		// service an error instead of another start.
		ensureSqlWriterRunning();
	}

	@Override
	public ArrayList listInstances() {

		return vssManager.getDatabases();
	}

	@Override
	protected void setDirty(boolean dirty) {
		super.setDirty(dirty);

		// Skipped while vssManager is still null, for example before the constructor has assigned
		// it.
		if (vssManager != null) {

			vssManager.setEnabled(dirty);
		}
	}

	@Override
	protected String getServerVersion() {

		return vssManager.getServerDescription();
	}

	@Override
	public ArrayList listDatabases(String instance) {

		return vssManager.listChildren(instance);
	}

	@Override
	public Collection listDatabaseComponents(String dir) throws UnspecifiedExchangeException {

		if (vssManager.debug2) {
			System.out.println("[list] " +dir);
		}

		// Hook onto user thread for vss com activity
		RegistryAccess registry = OsUtil.getWinRegistry();

		// COM is initialised on the calling thread; the finally block uninitialises it even when
		// listObjects throws.
		registry.CoInitializeEx(0);

		Collection comList = null;

		try {
			comList = vssManager.listObjects(dir, listeners);
		}
		finally {
			registry.CoUninitialize();
		}

		ArrayList compInfoList = new ArrayList();

		String server = NameEncoder.encodeName(backupSet.getMSSQLServer());

		// An empty dir means the top level, which lists instances; any other value is an instance
		// path whose databases are listed.
		if ("".equals(dir)) {

			loadCaches();

			// Add all Windows SQL Writer instances.
			if (comList != null) {

				// For a default host every listed instance is kept; otherwise only instances whose
				// server host equals the encoded server name are kept.
				if (SQLServerMgr.isDefaultHost(server)) {

					compInfoList.addAll(comList);
				}
				else {

					for (VssInstance instance : (Collection<VssInstance>) comList) {

						if (server.equals(instance.getServerHost())) {
							compInfoList.add(instance);
						}
					}
				}
			}

			// Is target a default instance?  Add any offline instances.
			if (SQLServerMgr.isDefaultHost(server)) {

				// Instances from getInstanceList are added as OFFLINE_INSTANCE_TYPE entries, with
				// the encoded node name and encoded node path.
				for (SqlInstanceNode node : (ArrayList<SqlInstanceNode>) getInstanceList()) {

					String displayName = NameEncoder.encodeName(node.getName());
					String serverHost  = NameEncoder.encodeName(node.getPath());

					compInfoList.add(new ComponentInfo("OFFLINE_INSTANCE_TYPE", displayName, serverHost, ""));
				}
			}
		}
		else
		{
			String serverInstance;

			if (comList != null) {

				// Add system databases for instances online.
				for (VssInstance instance : (Collection<VssInstance>) comList) {

					// Example: dir "HOST\INST" gives "HOST\INST\System Databases"; only the first
					// matching system-folder component is added.
					serverInstance = dir +"\\" +"System Databases";

					if (serverInstance.equals(instance.getServerHost()) && "SQL_SYS_DATABASE_FOLDER_TYPE".equals(instance.getId())) {

						compInfoList.add(new ComponentInfo(instance.getId(), instance.getServerHost(), instance.getSafeName(), ""));
						break;
					}
				}

				// Add any databases online or offline.
				for (SqlDatabaseNode node : (ArrayList<SqlDatabaseNode>) getDatabaseList()) {

					// An offline database becomes an OFFLINE_DATABASE_TYPE entry. An online
					// database is added only when a component's server host matches its tree path,
					// ignoring case; an online database with no matching component is left out.
					if (isChildPath(dir, node.getTreePath())) {
						if (node.isOffline()) {
							compInfoList.add(new VssInstance("OFFLINE_DATABASE_TYPE", node.getTreePath(), node.getName()));
						}
						else {

							for (VssInstance instance : (Collection<VssInstance>) comList) {

								if (instance.getServerHost().equalsIgnoreCase(node.getTreePath())) {

									ComponentInfo componentInfo = new ComponentInfo(instance.getId(), instance.getServerHost(), instance.getSafeName(), "");

									componentInfo.setAlias(node.getServerName());
									componentInfo.setCollation(node.getCollation());
									componentInfo.setOwner(node.getOwner());
									componentInfo.setRecoveryModel(node.getRecoveryModel());

									compInfoList.add(componentInfo);
									break;
								}
							}
						}
					}
				}

				// This returns early, so the offline-only branch below runs only when listObjects
				// returned null.
				return compInfoList;
			}

			// No online components were listed: add databases available only offline.
			if (SQLServerMgr.isDefaultHost(server)) {
				for (SqlDatabaseNode node : (ArrayList<SqlDatabaseNode>) getOfflineDatabases()) {

					if (isChildPath(dir, node.getTreePath())) {
						compInfoList.add(new VssInstance("OFFLINE_DATABASE_TYPE", node.getTreePath(), node.getName()));
					}
				}
			}
		}

		return compInfoList;
	}

	/**
	 * LOG and INCREMENTAL both map to 2. An unrecognised or null type leaves the previous
	 * backupType unchanged.
	 */
	public void setBackupType(String type) {
		if ("DATABASE".equals(type)) {
			backupType = 0;
		}
		else if ("COPY".equals(type)) {
			backupType = 1;
		}
		else if ("LOG".equals(type) || "INCREMENTAL".equals(type)) {
			backupType = 2;
		}
		else if ("DIFFERENTIAL".equals(type)) {
			backupType = 3;
		}
	}

	public VssInstance findDatabase(String host, String dbname, String familyName) {

		return vssManager.getMetadata(host, dbname, familyName);
	}

	public HashMap getComponentMap() {

		return vssManager.getComponentMap();
	}

	public void loadComponents(String server) {

		vssManager.loadComponents(server, listeners);
	}

	public void releaseComponents(String server) {

		vssManager.releaseComponents(server, listeners);
	}

	/**
	 * Synchronized because every call clears and reuses the shared results list.
	 */
	public synchronized Collection listFiles(String path) {

		dirty = false;
		results.clear();

		// Example: "INST\db" becomes "\INST\db"; a path that already starts with a backslash is
		// passed unchanged.
		if (!path.startsWith("\\")) {
			path = "\\" + path;
		}

		vssManager.collectFiles(
				path,
				listener,
				listeners
				);

		return results;
	}

	public void clearInstance() {

		instance = null;
	}

	@Override
	public void resetCaches() {
		super.resetCaches();

		skippedDatabases.clear();
		skippedInstances.clear();
	}

	public void setFileIndex(BackupFileNames index) {

		this.fileIndex = index;
	}

	public String toXmlFileName(String name) {
		return name +".xml";
	}

	public String getComponentsXmlFile() {

		return toXmlFileName("components");
	}

	public String getWritersXmlFile() {

		return toXmlFileName("writers");
	}

	public String getComponentsXmlName() {

		return "components.xml";
	}

	public String getWritersXmlName() {

		return "writers.xml";
	}

	/**
	 * Prefix test, so "components.xml" and any other name beginning "components" or "writers"
	 * match; isMetadataFileName accepts only the two exact names.
	 */
	public static boolean isMetadataPrefix(String name) {

		if (name.startsWith("components") ||
			name.startsWith("writers")) {

			return true;
		}

		return false;
	}

	public static boolean isMetadataFileName(String name) {

		if (name.equals("components.xml") ||
			name.equals("writers.xml")) {

			return true;
		}

		return false;
	}

	public MSSQLBackupManager getVssManager() {
		return vssManager;
	}

	public void setVssManager(MSSQLBackupManager vssManager) {
		this.vssManager = vssManager;
	}

	public VssFileListHandler getListener() {
		return listener;
	}

	public static BackupTypeInfo[] getBackupTypes() {
		return BACKUP_TYPES;
	}

	@Override
	public void clearCaches(boolean resetVssManager) {
		super.clearCaches(resetVssManager);

		skippedDatabases.clear();
		skippedInstances.clear();

		// Clearing the static instance makes the next getInstance build a new manager and a new
		// delegate.
		if (resetVssManager) {
			instance = null;
		}
	}

	public static String getBackupTypeString(String backupType) {

		int i = BackupTypeInfo.indexOf(BACKUP_TYPES, backupType);
		// An index of -1 means the type is absent from BACKUP_TYPES, which holds only DATABASE, so
		// any other value throws here.
		if (i == -1) {
			throw new RuntimeException("[MSSQLVSSBackupManager.getBackupTypeString]"
					+ " Unknown backup type: "
					+ backupType);
		}

		return BACKUP_TYPES[i].getDescription();
	}

	@Override
	public ComponentInfo findComponent(String host, String componentName) {
		return vssManager.getMetadata(host, componentName, "");
	}

	@Override
	public boolean needsFullBackupUpgrade(String dbName) {
		return skippedDatabases.contains(dbName);
	}

	@Override
	public String resolveInstance(String instanceName) throws SqlServerException {
		MSSQLSettings settings = (MSSQLSettings) backupSet.getApplicationSettings();

		String instance = vssManager.resolveInstance(settings.getServer(), instanceName, true);
		return instance;
	}

	@Override
	public ArrayList listDatabaseFiles(String instance, String database) throws SqlServerException {
		return vssManager.listDatabases(instance, database);
	}

	@Override
	public boolean isDatabaseExcluded(String databaseName) {
		return skippedInstances.contains(databaseName);
	}

	public void useInstance(String component) {
		// An instance that isLocalInstance reports as local is passed to the delegate under the
		// name "MSSQLSERVER".
		if (isLocalInstance(component))
			component = "MSSQLSERVER";

		vssManager.updateDatabase(component, listeners);
	}

	public void reconnect() throws SqlServerException {
		vssManager.reloadServer(
				getAuthType(backupSet),
				backupSet.getMSSQLLoginID(),
				backupSet.getMSSQLPassword(),
				listeners
				);
	}

	/**
	 * Returns the newest file that passes the type and extension filters, or null if none passes.
	 * Because the comparison is strictly greater, the first file seen wins a timestamp tie. The
	 * iterator is closed in the finally block even if reading fails.
	 */
	public BackupFile findLatestDatabaseFile(String name) {
		BackupFile latest = null;

		FileIterator2 itr = fileIndex.getFiles(name);
		try {
			while(itr.hasNext()) {
				BackupFile file = itr.nextFile();

				// Don't consider non-database backup files
				byte type = file.getType();
				if (type != 2 && type != 5 &&
						type != 4 && type != 7)
					continue;

				// Don't consider any differential or incremental backups
				String extType = file.getExtType();
				if (VSSDatabaseManager.diffType.equals(extType) || VSSDatabaseManager.incType.equals(extType))
					continue;

				if (latest == null || file.getTimestamp().compareTo(latest.getTimestamp()) > 0)
					latest = file;
			}
		}
		finally {
			itr.close();
		}
		return latest;
	}

	public void truncateTransactionLogs() throws IOException {
		HashMap map = getComponentMap();
		String startMessage;
		String endMessage;
		for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
			String key = (String) entry.getKey();
			VssComponent value = (VssComponent) entry.getValue();
			// A component with no matching instance folder aborts the whole loop with an
			// IOException, because this check sits outside the per-database try.
			SqlInstanceNode node = vssManager.findMatchingFolder(key);

			if (node == null) {
				throw new IOException("Failed to get Instance for component " + key);
			}

			String instance = node.getName();
			File f = new File(key);
			// The database name is the last element of the component key's path.
			String database = f.getName();
			// skip master & tempdb
			if ("master".equals(database) ||
					"tempdb".equals(database))
				continue;
			String displayName = NameEncoder.encodeDisplayName(value.getDatabaseName());

			// Any failure for one database is swallowed, so the remaining databases are still
			// processed; the end message is logged only after runLogBackup returns.
			try {
				VssFileDescriptor filedesc = vssManager.findFileDescriptor(value.getFileDescriptors());
				// The log backup target is the descriptor's path and its file spec joined by a
				// backslash.
				String fileSpec = filedesc.getPath() + "\\" + filedesc.getFileSpec();
				startMessage = Messages.messages.getMessage("BS_MSSQL_START_TRUNCATE_TRANSACTION_LOG", displayName);
				listeners.b(startMessage);

				vssManager.runLogBackup(instance, database, fileSpec, listeners);

				endMessage = Messages.messages.getMessage("BS_MSSQL_END_TRUNCATE_TRANSACTION_LOG", displayName);
				listeners.b(endMessage);
			}
			catch (Exception e) {
				// Don't throw anything as this backup can continue
				continue;
			}
		}
	}

	public String getInstanceDisplayName(String vssInstance) {
		// Counts objects for the VSS instance through the delegate, then maps that count to a path
		// with SQLServerMgr.getPathForKey.
		return SQLServerMgr.getPathForKey(vssManager.countObjects(vssInstance));
	}
}
