/*
 * Adapts the generic VSS database manager to SQL Server. One shared instance is created or renewed
 * by getInstance, and it passes instance, database, recovery-model and backup work to an
 * SQLServerMgr. While shadow-copy components are reported, addShadowBackupNode and
 * addBackupComponent look up the matching instance and database. From these they build nodes for
 * the instance, an optional System Databases folder and the database, each tagged with an extended
 * type string. getMSQLUploadType and getExtTypePriority read those type strings back: the first
 * from the depth of a backslash path, the second to order listings so the root, the folder and
 * databases come before any other node.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.microsoft.SQLServerMgr.SQLDataBase;
import com.ixdaria.afc.microsoft.SQLServerMgr.SQLInstance;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeExpt;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vssdatabase.DatabaseFileDescriptor;
import com.ixdaria.afc.vssdatabase.IVSSBasic;
import com.ixdaria.afc.vssdatabase.IVSSBasic.Node;
import com.ixdaria.afc.vssdatabase.LoadLibraryExpt;
import com.ixdaria.afc.vssdatabase.NotInstalledExpt;
import com.ixdaria.afc.vssdatabase.ShadowCopyExpt;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.afc.vssdatabase.VSSDatabaseManager;
import com.ixdaria.afc.vssdatabase.WorkspaceHelper;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MSSQLBackupManager extends VSSDatabaseManager implements MSSQLConstants {

	/**
	 * Read once when the class loads; only the text true, in any case, turns on the console
	 * tracing used throughout this class.
	 */
	public final static boolean debug = System.getProperty("com.ixdaria.afc.MSSQLBackupManager.debug", "false").equalsIgnoreCase("true");
	
	/**
	 * Set once in the constructor and reset in place by renew, so callers holding the shared
	 * instance keep the same delegate object.
	 */
	private SQLServerMgr sqlServerMgr = null;
	
	/**
	 * Shared instance handed out by getInstance: created on the first call and renewed on later
	 * calls.
	 */
	protected static MSSQLBackupManager instance = null;
	
	/**
	 * Matches four digits followed by five dash-separated pairs of hex digits, for example
	 * 1234-0a-1b-2c-3d-4e; getFullFileName cuts a file name at an underscore placed before such a
	 * match.
	 */
	public static final Pattern uniqueIdPattern = Pattern.compile("[0-9]{4}(-[0-9a-fA-F]{2}){5}");

	/**
	 * The value t becomes the version held by the base class. The delegate is configured before
	 * loadDLL runs, and if either step throws, getInstance stores nothing.
	 */
	protected MSSQLBackupManager(String t, int wNo, final String u, final String p, VSSDatabaseEvent event)throws NotInstalledExpt, LoadLibraryExpt {
		super("Microsoft SQL Server", t, "sqlserverwriter", getHost());
		sqlServerMgr = SQLServerMgr.getInstance(getHost(), "0", wNo, u, p, event);
		loadDLL();
	}
	
	public static String getHost() {
		return SQLServerMgr.getHost();
	}
	
	public boolean isInstalled(){
		return sqlServerMgr.isSQLInstalled();		
	}
	
	/**
	 * Reuses the version already held by the base class and resets the existing delegate with the
	 * new credentials and listener instead of building a new one; the host is looked up again on
	 * each call.
	 */
	public void renew(int wNo, final String u, final String p, VSSDatabaseEvent event) {
		super.renew("Microsoft SQL Server", version, "sqlserverwriter");
		sqlServerMgr.reset(getHost(), "0", wNo, u, p, event);
	}
	
	/**
	 * A new instance gets its version from SQLServerMgr.getVersion, while t is only written to the
	 * debug trace. Installation and library failures from the constructor are rethrown as nested
	 * SQLServerExpt exceptions.
	 */
	public static MSSQLBackupManager getInstance(final String t, int wNo, final String u, final String p, VSSDatabaseEvent event) throws SQLServerExpt.SQLServerNotInstalled {
		if (debug) System.out.println(DateUtil.getLogTime() + " [MSSQLBackupManager.getInstance] Version=" + t );
		try {
			if( instance == null )
				instance = new MSSQLBackupManager(SQLServerMgr.getVersion(), wNo, u, p, event);
			else
				instance.renew(wNo, u, p, event);
		} catch( NotInstalledExpt e ) {
			throw new SQLServerExpt.SQLServerNotInstalled();
		} catch( LoadLibraryExpt e ) {
			throw new SQLServerExpt.UnableToLoadLibrary();
		}
		
		return instance;
	}
	
	@Override
	protected synchronized void loadDLL() throws NotInstalledExpt, LoadLibraryExpt {
		if( dllLoaded )
			return;
		try {
			super.loadDLL();	
		} catch (SecurityException e) {
			String es = e.getMessage();			
			if (debug) {
				System.out.println(DateUtil.getLogTime() + " [MSSQLBackupManager.loadDLL][SecurityException] " + es);
				e.printStackTrace();
			}
			throw new LoadLibraryExpt(es, e);
		} catch (UnsatisfiedLinkError e) {
			String es = e.getMessage();
			if (debug) {
				System.out.println(DateUtil.getLogTime() + " [MSSQLBackupManager.loadDLL][SecurityException] " + es);
				e.printStackTrace();
			}
			throw new LoadLibraryExpt(es);
		}		
	}

	@Override
	public String getUploadType(String sUploadPath, boolean isComponent) {
		return getMSQLUploadType(sUploadPath, isComponent);
	}

	/**
	 * Classifies a component path by the number of segments StringUtil.split gives for a
	 * backslash. INST1 gives INSTANCE_TYPE, INST1\System Databases gives
	 * SQL_SYS_DATABASE_FOLDER_TYPE, and INST1\Sales gives DATABASE_TYPE. INST1\System
	 * Databases\master gives DATABASE_TYPE, while INST1\Sales\x or four or more segments give an
	 * empty string.
	 */
	public static String getMSQLUploadType(String sUploadPath, boolean isComponent) {

		if( !isComponent )
			return "";


		String s[] = StringUtil.split(sUploadPath, "\\");
		String type = "";

		switch( s.length ) {
			case 0:
				type = "";
				break;
			case 1:
				type = "INSTANCE_TYPE";
				break;
			case 2:
				if(s[1].equals("System Databases"))
					type = "SQL_SYS_DATABASE_FOLDER_TYPE";
				else
					type = "DATABASE_TYPE";
				break;
			// Three segments count as a database only under the System Databases folder; any other
			// three-segment path keeps the empty initial type.
			case 3:
				if(s[1].equals("System Databases"))
					type = "DATABASE_TYPE";
				break;
			default:
				type = "";
		}
		if (debug) {
			String es = DateUtil.getLogTime() + " [MSSQLBackupManager.getMSQLUploadType] sUploadPath='" + sUploadPath + "' return Type=" + type;
			System.out.println(es);
		}
		return type;
	}

	@Override
	public List<? extends Node> list(String path, VSSDatabaseEvent listener) throws MSExchangeExpt {		
		
		// Listing the root clears the shared component map first, so entries from an earlier
		// listing do not survive a new root listing.
		if( "".equals(path) ) componentNodes.clear();
		
		List<? extends Node> children = super.list(path, listener);
		
		// A null list or a list of zero or one node is returned as the base class gave it; longer
		// lists are sorted in place.
		if( children != null && children.size() > 1 )
			sortNode(children);
		
		return children;
	}
	
	/**
	 * Sorts in place by getExtTypePriority, lower first, and breaks ties with a case-insensitive
	 * comparison of node names; the list must allow modification.
	 */
	public void sortNode(List<? extends Node> listbs) {
		Collections.sort(listbs, new Comparator<Node>() {
			public int compare(Node n1, Node n2) {
				
				int p1 = getExtTypePriority( n1.getType(), n1.getName() );
				int p2 = getExtTypePriority( n2.getType(), n2.getName() );
								
				if( p1 == p2 ) {
					return n1.getName().compareToIgnoreCase(n2.getName());
				}else {
					return (p1 < p2) ? -1 : 1;
					
				}
			}
		});	
	}
	
	/**
	 * Uses the same ordering as sortNode for restore entries, except that ties compare display
	 * names instead of names.
	 */
	public static void sortDir(List<RestoreFile> listbs) {

		Collections.sort(listbs, new Comparator<RestoreFile>() {
			public int compare(RestoreFile s1, RestoreFile s2) {
				
				int p1 = getExtTypePriority( s1.getExtType(), s1.getName() );
				int p2 = getExtTypePriority( s2.getExtType(), s2.getName() );
				
				if( p1 == p2 ) {
					return s1.getDisplayName().compareToIgnoreCase(s2.getDisplayName());
				}else {
					return (p1 < p2) ? -1 : 1;
					
				}
				
			}			
		});
	}
	
	/**
	 * Retrieve priority base on Extended Node Type and SQL System Database descriptor 
	 */
	public static int getExtTypePriority( String extType, String nodeName ) {
		// extType must not be null, since equals is called on it. The type is checked before the
		// name, so a DATABASE_TYPE node named System Databases still gets 2. An INSTANCE_TYPE node
		// gets 3, which places instances after folder and database nodes in a mixed list.
		int p = 3;

		if( extType.equals("ROOT_TYPE") )
			p = 0;
		else if( extType.equals("SQL_SYS_DATABASE_FOLDER_TYPE") )
			p = 1;
		else if( extType.equals("DATABASE_TYPE") )
			p = 2;
		else if( "System Databases".equals(nodeName) )
			p = 1;
		else
			p = 3;
		
		return p;
	}
	
	/**
	 * Builds the nodes for one shadow-copied database. With path INST1\ and componentPath
	 * \INST1\Sales, the instance node INST1 and the database node INST1\Sales are added. With
	 * componentPath \INST1\master, the folder node INST1\System Databases is also added, and the
	 * database goes beneath it.
	 */
	@Override
	public void addShadowBackupNode( String componentPath, String path, String extendedNodeType ){
		
		String sComponentPath = StringUtil.lTrim(componentPath, "\\");
		// The node path loses backslashes on both sides so it can be compared whole with an
		// instance name; the component path loses only leading ones.
		String sNodePath =  StringUtil.rTrim( StringUtil.lTrim(path,"\\") , "\\" );
		
		if( vssDebug ) {
			String es = DateUtil.getLogTime() + " [VSSBackupManager.addShadowBackupNode] sNodePath='" + sNodePath + "', sComponentPath ='" + sComponentPath + "'";
			System.out.println(es);
		}
		
		// When the node path is empty it falls back to the component path, which then matches only
		// if the component path is the bare instance name.
		if ( "".equals(sNodePath)) {
			sNodePath = sComponentPath;
		}
		
		ArrayList<SQLServerMgr.SQLInstance> instanceCol = sqlServerMgr.listInstance();
		
		for( SQLServerMgr.SQLInstance instance : instanceCol ) {
			String instanceName = instance.getName();
			// Instance names are compared ignoring case, and only the first match is handled
			// because the loop breaks after it.
			if( !sNodePath.equalsIgnoreCase(instanceName) ) continue;
			instance.setOnline();
			// Node paths and display names are built from encodeOld output, while the database
			// lookup below still uses the raw instance name.
			instanceName = UrlEncoder.encodeOld(instanceName);			
			String instanceDisplayName = UrlEncoder.encodeOld( instance.getDisplayName() );
					
			{ // add VSSNode					
				MSSQLNode node = new MSSQLNode("INSTANCE_TYPE", instanceName, instanceDisplayName, "");
				addNode("", node);
			}
			// Assumes sComponentPath starts with the instance name; the remainder, minus its
			// leading backslash, is the database name, so INST1\Sales yields Sales.
			String databaseName = sComponentPath.substring( instance.getName().length() );
			if( databaseName.startsWith("\\") ) databaseName = databaseName.substring(1);
							
			String fullNodePath = instanceName;
			String fullNodeDisplayPath = instanceDisplayName;
			boolean isSysDatabase = SQLServerMgr.isSystemDatabase(databaseName);
			if( isSysDatabase ){
				fullNodePath += "\\" + "System Databases";
				fullNodeDisplayPath += "\\" + "System Databases";
				{ // add VSSNode
					MSSQLNode node = new MSSQLNode( "SQL_SYS_DATABASE_FOLDER_TYPE", fullNodePath, fullNodeDisplayPath, "");
					addNode(instanceName, node);
				}
			}
			String parentNodePath = fullNodePath;
			fullNodePath += ("\\" + UrlEncoder.encodeOld(databaseName));
			fullNodeDisplayPath += ("\\" + UrlEncoder.encodeOld(databaseName));
						
			// If the database cannot be read, the failure is only logged: the instance and folder
			// nodes already added stay, but no database node is created.
			try {
				SQLDataBase db = getSQLDataBase(instance.getName(), databaseName);
				{ // add VSSNode
					MSSQLNode node = new MSSQLNode("DATABASE_TYPE", fullNodePath, fullNodeDisplayPath, extendedNodeType);
					node.setRecoveryModel(db.getMode());
					node.setFullBackupTime(db.getFullBackupTime());
					node.setDiffBackupTime(db.getDifferentialBackupTime());
					node.setLogBackupTime(db.getLogBackupTime());
					addNode(parentNodePath, node);
				}				
			} catch (Exception e) {
				System.out.println(DateUtil.getLogTime() + " [MSSQLBackupManager.addShadowBackupNode] Unable to get database '" + databaseName + "' of instance '" + instance.getName() + "': " + e);
				if (debug) e.printStackTrace();
			}
			
			break;
		}
		
	}
	
	/**
	 * Retrieve MSSQLNode for backup & restore operation
	 */
	public MSSQLNode getMSSQLNode(String componentPath, String childPath, String extendedNodeType) {
		return sqlServerMgr.getMSSQLNode(componentPath, childPath, extendedNodeType);
	}
	
	/**
	 * Registers one component in backupComponents, keyed by the untrimmed componentPath. The
	 * trimmed path serves as the instance name and the node's display name as the database name. A
	 * null node from the delegate, or a failed database read (which is logged), leaves the map
	 * unchanged.
	 */
	@Override
	public void addBackupComponent(String componentPath, String path, String extendedNodeType) {
		if( vssDebug ) {
			String es = DateUtil.getLogTime() + " [VSSBackupManager.addShadowBackupNode] sNodePath='" + path + "', sComponentPath ='" + componentPath + "'";
			System.out.println(es);
		}		
		MSSQLNode node = getMSSQLNode(componentPath, path, extendedNodeType);
		if( node == null )
			return;
							
		String sNodePath =  StringUtil.rTrim( StringUtil.lTrim(path,"\\") , "\\" );
		
		try {
			SQLDataBase db = getSQLDataBase(sNodePath, node.getDisplayName());

			node.setRecoveryModel(db.getMode());
			node.setFullBackupTime(db.getFullBackupTime());
			node.setDiffBackupTime(db.getDifferentialBackupTime());
			node.setLogBackupTime(db.getLogBackupTime());

			backupComponents.put(componentPath, node);
			
		} catch (Exception e) {
			System.out.println(DateUtil.getLogTime() + " [MSSQLBackupManager.addBackupComponent] Unable to get database '" + node.getDisplayName() + "' for component '" + componentPath + "': " + e);
			if (debug) e.printStackTrace();
		}
	}
	
	/**
	 * Drops every System Databases segment, ignoring case, so a tree path maps back to a VSS
	 * component path: INST1\System Databases\master becomes INST1\master, and INST1\Sales is
	 * unchanged.
	 */
	public static String reviseBackupPathToVSSComponentPath(final String ubItem){
		
		String sUploadPath = "";
		for(String s : StringUtil.split(ubItem, "\\")){
			if( s.equalsIgnoreCase("System Databases") )
				continue;
			else if ( "".equals(sUploadPath) )
				sUploadPath = s;
			else
				sUploadPath += ("\\" + s);
		}
		return sUploadPath;
	}
	
	public String getRootName() {
		return "Microsoft SQL Server";
	}
	
	/**
	 * Nodes from the base class pass through unchanged.
	 */
	@Override
	protected Node processNode(Node n) {
		return n;
	}
	
	public static boolean isVersionMatched(String backupVersion ) {
		return SQLServerMgr.getVersion().equals(backupVersion);
	}
	
	public static boolean isDatabaseType(String sType) {
		return "DATABASE_TYPE".equals(sType);		
	}
	
	/**
	 * True only for paths that getMSQLUploadType, treating them as components, classifies as
	 * DATABASE_TYPE.
	 */
	public static boolean isDatabasePath(String sUploadPath) {
		return isDatabaseType(getMSQLUploadType(sUploadPath, true));		
	}
	
	public static boolean isPrimaryDataFile(final String sDbName){
		return SQLServerMgr.isDatabaseFile(sDbName, "PRIMARY_DATA_FILES");
	}
	
	public static boolean isSecondaryDataFile(final String sDbName){
		return SQLServerMgr.isDatabaseFile(sDbName, "SECONDARY_DATA_FILES");
	}
	
	public static boolean isLogDataFile(final String sDbName){
		return SQLServerMgr.isDatabaseFile(sDbName, "LOG_FILES");
	}
	
	@Override
	protected void onOption(WorkspaceHelper wRh) {
	}
	
	public static String getDisplayPath(final String path){
		return UrlEncoder.decode(path);
	}
	
	public static String getVersion() {
		return SQLServerMgr.getVersion();
	}
	
	public ArrayList<SQLInstance> getSQLInstance(){
		return sqlServerMgr.listInstance();
	}
	
	public ArrayList<SQLDataBase> getDatabase(String InstanceName){
		return sqlServerMgr.getDatabase(InstanceName);
	}
	
	public SQLDataBase getSQLDataBase(final String instanceName,final String dataBaseName){
		return sqlServerMgr.getSQLDataBase(instanceName, dataBaseName);
	}
	
	public ArrayList<SQLDataBase> getDataBaseList(String InstanceName){
		return sqlServerMgr.getDataBaseList(InstanceName);
	}
	
	public String getRecoveryModel(String instanceName,String databaseName, VSSDatabaseEvent listener) {
		return sqlServerMgr.getRecoveryModel(instanceName, databaseName, listener);
	}
	
	public void getDataBaseRecoveryModel(String instanceName,String databaseName, VSSDatabaseEvent listener) {
		sqlServerMgr.getDataBaseRecoveryModel(instanceName, databaseName, listener);
	}
	
	public void setDataBaseRecoveryModel(String instanceName,String databaseName, String mode) {
		sqlServerMgr.setDataBaseRecoveryModel(instanceName, databaseName, mode);
	}
	
	public void backupDatabase(String instanceName, String dataBaseName, String bkupFileName, String bkupType){
		sqlServerMgr.backupDatabase(instanceName, dataBaseName, bkupFileName, bkupType);
	}
	
	public void setInterrupted(boolean bInterrupted){
		sqlServerMgr.setInterrupted(bInterrupted);
	}

	public int check_Authenticate(String instanceName){
		return sqlServerMgr.check_Authenticate(instanceName);
	}
	
	public String getSQLVersion(){
		return sqlServerMgr.getSQLVersion();
	}
	
	@Override
	public void startShadowCopy(final IVSSBasic.BackupOption option, VSSDatabaseEvent listener) throws ShadowCopyExpt {
		sqlServerMgr.loadSQLInstance();		
		super.startShadowCopy(option, listener);
	}
	
	public String migrateSourcePath(final String instanceName, final String bkupType, boolean revise) throws SQLServerExpt {
		return sqlServerMgr.migrateSourcePath(instanceName, bkupType, revise);
	}

	public ArrayList<String> migrateSourcePath(final String instanceName, final String bkupType) throws SQLServerExpt {
		return sqlServerMgr.migrateSourcePath(instanceName, bkupType);
	}

	/**
	 * Takes the file name part and cuts it at the first underscore followed by a unique id, so
	 * Sales_1234-0a-1b-2c-3d-4e.mdf gives Sales. A name without an id is returned whole, extension
	 * included. A match not preceded by an underscore makes indexOf return -1, and substring then
	 * throws.
	 */
	public static String getFullFileName( final String mdfFile) {
		
		String name = FileUtil.getName(mdfFile);

		Matcher matcher = uniqueIdPattern.matcher(name);

		if( matcher.find() )
			name = name.substring(0, name.toUpperCase().indexOf("_" + matcher.group().toUpperCase()));

		return name;
	}
	
	public void generateDatabaseFileHashMap( final String instanceName, VSSDatabaseEvent listener ) {

		sqlServerMgr.generateDatabaseFileHashMap(instanceName, listener);	
		
	}
	
	/**
	 * <p> This func is used to search the SQL instance of a specific node path.
	 * @return null if not sql backup node,
	 *         the instance of the node,
	 *         the instance with the longest name if more than one instance matches the node path 
	 **/
	public  SQLInstance getInstanceFromComponentPath(String path) {
		// Both the raw path and its URL-decoded form are tried, so encoded tree paths and plain
		// component paths resolve alike.
		String pth = StringUtil.lTrim(path,"\\");
		String decodedPath = UrlEncoder.decode(pth);

		ArrayList<SQLInstance> instanceCol = sqlServerMgr.listInstance();
		SQLInstance instance = null;
		for( SQLInstance temp : instanceCol ) {
			String instanceName = temp.getName();
			if ((pth.toUpperCase().startsWith(instanceName.toUpperCase()))
					|| (decodedPath.toUpperCase().startsWith(instanceName.toUpperCase()))) {
				// The prefix test ignores case and keeps the longest instance name: with instances
				// INST and INST1, path \INST1\Sales gives INST1, and on equal lengths the earlier
				// instance stays.
				if (instance != null) {
					if (instance.getName().length() >= instanceName.length())
						continue;					
				}
				instance = temp;				
			}
		}
		return instance;
	}
	
	/**
	 * Does nothing under the SIMPLE recovery model. Otherwise it writes a LOG backup twice to a
	 * scratch file beside logFileName, named with the hex CRC of its file name appended, and
	 * removes that file before and after each pass. The database is shrunk once at the end.
	 */
	public void truncateTransactionLog(String instanceName, String dataBaseName, String logFileName, VSSDatabaseEvent listener) {
		if( "SIMPLE".equals(getRecoveryModel(instanceName, dataBaseName, listener)) )
			return;
		
		for (int i = 0; i <= 1; i++) {
			String backupDescOther = "";
			String backupType = "LOG";
			String backupDesc = "Transaction Log Backup of " + dataBaseName;
			String tempFileName = logFileName + "." + Long.toHexString(StringUtil.getCRC(FileUtil.getName(logFileName)));

			// MessageFormat turns each doubled quote into one literal quote. The database name
			// escapes ] as ]] for the bracketed identifier, and the file name and description
			// double single quotes for SQL string literals. backupDescOther is empty, so {4} adds
			// nothing.
			String sqlTemplate = "BACKUP {0} [{1}] TO DISK = ''{2}'' WITH SKIP, DESCRIPTION = ''{3}''{4} ";
			String sql = MessageFormat.format(sqlTemplate, new Object[] { backupType,
					StringUtil.StringReplace(dataBaseName, "]", "]]"), StringUtil.StringReplace(tempFileName, "'", "''"),
					StringUtil.StringReplace(backupDesc, "'", "''"), backupDescOther });

			File file = new File(tempFileName);
			if (file.exists()) {
				file.delete();
			}
			sqlServerMgr.backupDatabase(instanceName, dataBaseName, tempFileName, sql);
			file.delete();
		}
		sqlServerMgr.shrinkDatabase(instanceName, dataBaseName);
	}

	/**
	 * Lists the root, which clears componentNodes before the base class lists it. It then returns
	 * that shared map itself rather than a copy, so a later root listing clears what the caller
	 * holds.
	 */
	public HashMap<String, List<Node>> listComponents(VSSDatabaseEvent listener) throws MSExchangeExpt {
		list("", listener);
		return componentNodes;
	}
	
	/**
	 * Returns the first descriptor whose file name ends in .MDF in any case, or null when none
	 * does or the list is empty.
	 */
	public DatabaseFileDescriptor getDatabaseFileDescriptor(ArrayList<DatabaseFileDescriptor> exisitngFileDesc){
		for( DatabaseFileDescriptor fd : exisitngFileDesc ){
			if( fd.getFileName().toUpperCase().endsWith(".MDF") ){
				return fd;
			}			
		}	
		return null;
	}
	
	public int getActualAuthMode(String backupVersion ) {
		return sqlServerMgr.getActualAuthMode(backupVersion);
	}
}
