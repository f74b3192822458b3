/*
 * Manages the Microsoft SQL Server backup tree as a single shared instance. getInstance checks the
 * requested version and then builds or renews that instance. loadSQLInstance fills the shared
 * sqlInstances list from SQLServerMgr, takes display names from the registry and sorts the list in
 * descending order. The node-building methods match a backslash path against that list by name
 * prefix, then place it under an instance node, an optional "System Databases" folder and a
 * database node. getMSQLUploadType and migrateSourcePath turn paths into those levels, and most
 * remaining public methods hand the call straight to SQLServerMgr.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.WindowsUtil;
import com.ixdaria.afc.vssdatabase.IVSSBasic$BackupOption;
import com.ixdaria.afc.vssdatabase.IVSSBasic$ComponentNode;
import com.ixdaria.afc.vssdatabase.IVSSBasic$Node;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt;
import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt$ModuleNotInstalled;
import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt$UnableToLoadLibrary;
import com.ixdaria.afc.vssdatabase.VSSDatabaseManager;
import com.ixdaria.ani.util.WinRegistryList;
import com.ixdaria.ani.util.WinRegistryList$WinRegistryStringNode;

import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import unnamed.ColorUtil;

public class MSSQLBackupManager extends VSSDatabaseManager
{
	/**
	 * Orders SQL instances by instance name in descending, case-sensitive order, because o2 is
	 * compared to o1. A null argument, a null name or a non-SQLInstance object throws
	 * RuntimeException instead of returning a result.
	 */
	private static Comparator instanceNameComparator = new Comparator()
	{
		@Override
		public final int compare(Object o1, Object o2)
		{
			MSSQLBackupManager.checkNull( o1, o2, "cmpFileNameDesc" );

			if( !( o1 instanceof SQLServerMgr$SQLInstance ) )
			{
				throw new RuntimeException( "[cmpInstanceNameDesc] o1 is not an instance of SQLServerMgr.SQLInstance" );
			}

			if( !( o2 instanceof SQLServerMgr$SQLInstance ) )
			{
				throw new RuntimeException( "[cmpInstanceNameDesc] o2 is not an instance of SQLServerMgr.SQLInstance" );
			}

			SQLServerMgr$SQLInstance o1SQLInstance = (SQLServerMgr$SQLInstance)o1;
			SQLServerMgr$SQLInstance o2SQLInstance = (SQLServerMgr$SQLInstance)o2;
			String o1_InstanceName = o1SQLInstance.getInstanceName();
			String o2_InstanceName = o2SQLInstance.getInstanceName();
			MSSQLBackupManager.checkNull( o1_InstanceName, o2_InstanceName, "cmpInstanceNameDesc.getInstanceName" );

			return o2_InstanceName.compareTo( o1_InstanceName );
		}
	};

	/**
	 * Set with the system property com.ixdaria.afc.MSSQLBackupManager.debug=true (case-insensitive).
	 * When set, the manager prints its trace lines to stdout.
	 */
	public static final boolean debug2 = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.afc.MSSQLBackupManager.debug" ) );

	/**
	 * Set once in the constructor. loadSQLInstance and every forwarding method use it without a
	 * null check.
	 */
	private SQLServerMgr sqlServerMgr = null;

	/**
	 * getInstance creates this on its first successful call and calls renew on it for every later
	 * call.
	 */
	private static MSSQLBackupManager instance = null;

	//lower case names of the SQL Server system databases
	private static ArrayList<String> systemDatabaseNames = new ArrayList<String>()
	{
		{
			add( "master" );
			add( "model" );
			add( "msdb" );
			add( "tempdb" );
		}
	};

	/**
	 * Replaced as a whole by loadSQLInstance. addShadowBackupNode, getMSSQLNode and
	 * findUploadPaths walk it in order and stop at their first match, so the descending sort
	 * decides which of two prefix-sharing names wins.
	 */
	private ArrayList<SQLServerMgr$SQLInstance> sqlInstances = new ArrayList<SQLServerMgr$SQLInstance>();

	/**
	 * Stays null if WindowsUtil is unavailable or fails to construct. The constructor then
	 * refuses with "Invalid platform", so every instance method can assume platform is non-null.
	 */
	private static WindowsUtil platform = null;
	/**
	 * The WindowsUtil constructor is skipped when IS_SUPPORTED is false. Any Throwable it raises
	 * is printed and swallowed.
	 */
	static
	{
		try
		{
			if( WindowsUtil.IS_SUPPORTED )
				platform = new WindowsUtil();
		}
		catch( Throwable ex )
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Checks o1 before o2 and names the first null one, together with sMethod, in a
	 * RuntimeException. It returns normally only when both arguments are non-null.
	 */
	public static void checkNull( Object o1, Object o2, String sMethod )
	{
		if( o1 == null )
		{
			throw new RuntimeException( "[" + sMethod + "] o1 is null" );
		}
		else if( o2 == null )
		{
			throw new RuntimeException( "[" + sMethod + "] o2 is null" );
		}
	}

	public boolean isInstalled()
	{
		return sqlServerMgr.isSQLInstalled();
	}

	/**
	 *
	 * @param sVersion SQL Server version in string format
	 * @throws VSSDatabaseExpt - If the platform is not supported or the native library cannot be loaded
	 * @throws UnknownHostException
	 */
	private MSSQLBackupManager( String sVersion, VSSDatabaseEvent event ) throws VSSDatabaseExpt, UnknownHostException
	{
		// The root name and writer name passed here are the same ones renew hands to the
		// superclass.
		super( "Microsoft SQL Server", sVersion, "sqlserverwriter" );

		// This check must come before loadSQLInstance, because readRegistryInstances dereferences
		// platform.
		if( platform == null )
			throw new VSSDatabaseExpt( "Invalid platform" );

		sqlServerMgr = SQLServerMgr.getInstance( event );
		loadSQLInstance();

		loadNativeLibrary();
	}

	//coonvenience static method
	public static boolean isVersionMatched( String sVersion )
	{
		// The versions must be exactly equal and case-sensitive, and SQLServerMgr.getVersion must
		// not return null.
		String sCurrSQLVersion = SQLServerMgr.getVersion();
		return sCurrSQLVersion.equals( sVersion );
	}

	public void renew()
	{
		// Reuses the inherited destPath and reloads the instance list. The native library is not
		// reloaded here.
		super.renew( "Microsoft SQL Server", destPath, "sqlserverwriter" );
		loadSQLInstance();
	}

	/**
	 * A null or empty sVersion skips the version check. Otherwise a mismatch throws
	 * VersionMismatch before any instance is built or renewed. Module and library failures from
	 * construction or renew are rethrown as the SQLServerExpt equivalents, without the original
	 * exception.
	 */
	public static MSSQLBackupManager getInstance( String sVersion, VSSDatabaseEvent event ) throws VSSDatabaseExpt, UnknownHostException
	{
		if( debug2 )
			System.out.println( DateUtil.now() + " [MSSQLBackupManager.getInstance] Version=" + sVersion );

		if( sVersion != null && !"".equals( sVersion ) )
		{
			//check if SQL version is same with current SQL version
			if( !isVersionMatched( sVersion ) )
			{
				throw new SQLServerExpt$VersionMismatch();
			}
		}
		try
		{
			if( instance == null )
			{
				// Built with the installed version rather than sVersion, because sVersion may have
				// been empty.
				String sCurrSQLVersion = SQLServerMgr.getVersion();
				instance = new MSSQLBackupManager( sCurrSQLVersion, event );
			}
			else
			{
				instance.renew();
			}
		}
		catch( VSSDatabaseExpt$ModuleNotInstalled ex )
		{
			throw new SQLServerExpt$SQLServerNotInstalled();
		}
		catch( VSSDatabaseExpt$UnableToLoadLibrary ex )
		{
			throw new SQLServerExpt$UnableToLoadLibrary();
		}
		return instance;
	}

	/**
	 * Returns at once when the inherited dllLoaded flag is set. Both load failures become
	 * UnableToLoadLibrary, and only the SecurityException case keeps the cause.
	 */
	@Override
	protected final synchronized void loadNativeLibrary() throws VSSDatabaseExpt$ModuleNotInstalled, VSSDatabaseExpt$UnableToLoadLibrary
	{
		if( dllLoaded )
		{
			return;
		}
		try
		{
			super.loadNativeLibrary();
		}
		catch( SecurityException ex )
		{
			String sErrMsg = ex.getMessage();
			if( debug2 )
			{
				System.out.println( DateUtil.now() + " [MSSQLBackupManager.loadDLL][SecurityException] " + sErrMsg );
				ex.printStackTrace();
			}
			throw new VSSDatabaseExpt$UnableToLoadLibrary( sErrMsg, ex );
		}
		catch( UnsatisfiedLinkError ex )
		{
			String sErrMsg = ex.getMessage();
			if( debug2 )
			{
				System.out.println( DateUtil.now() + " [MSSQLBackupManager.loadDLL][SecurityException] " + sErrMsg );
				ex.printStackTrace();
			}
			throw new VSSDatabaseExpt$UnableToLoadLibrary( sErrMsg );
		}
	}

	@Override
	public String getUploadType( String uploadPath, boolean isBackupStart )
	{
		return getMSQLUploadType( uploadPath, isBackupStart );
	}

	/**
	 * Classifies a path by how many pieces StringUtil.split returns when splitting on backslashes.
	 * One piece gives INSTANCE_TYPE and three give DATABASE_TYPE. Two pieces give the folder type
	 * when the second is "System Databases", and DATABASE_TYPE otherwise. More pieces give "". For
	 * example, "HOST\System Databases\msdb" has three pieces and returns DATABASE_TYPE. When
	 * isBackupStart is false the path is never examined.
	 */
	public static String getMSQLUploadType( String sUploadPath, boolean isBackupStart )
	{
		if( !isBackupStart ) //No backup need to be performed
		{
			return "";
		}
		String sType = "";
		String subPerent[] = StringUtil.split( sUploadPath, "\\" );
		if( subPerent.length != -1 )
		{
			switch( subPerent.length )
			{
				case 1:
					sType = "INSTANCE_TYPE";
					break;
				case 2:
					// The match is exact and case-sensitive, so "system databases" would be
					// classified as a database.
					if( subPerent[ 1 ].equals( "System Databases" ) )
					{
						//"System Databases"
						sType = "SQL_SYS_DATABASE_FOLDER_TYPE";
					}
					else
					{
						//Database case
						sType = "DATABASE_TYPE";
					}
					break;
				case 3:
					sType = "DATABASE_TYPE";
					break;
				default:
					sType = "";
					break;
			}
		}

		if( debug2 )
		{
			String sDebugMsg = DateUtil.now() + " [MSSQLBackupManager.getMSQLUploadType] sUploadPath='" + sUploadPath + "' ";
			sDebugMsg += "return Type=" + sType;
			System.out.println( sDebugMsg );
		}
		return sType;
	}

	@Override
	public Collection<IVSSBasic$Node> list( String sCompoentRelPath )
	{

		//It would be first time to list , it need to load the cache.
		if( "".equals( sCompoentRelPath ) )
		{
			componentCache.clear();
			sqlInstances.clear();
			loadSQLInstance();
		}
		Collection<IVSSBasic$Node> cNode = super.list( sCompoentRelPath );

		if( cNode != null && cNode.size() > 1 )
		{
			// The cast requires the superclass to return a List whenever it holds more than one
			// node.
			sortNode( ( List<IVSSBasic$Node> )cNode );
		}

		return cNode;
	}

	/**
	 * Sorts in place, first by getExtTypePriority of the node type and then by name ignoring case.
	 * For example, a "System Databases" folder (priority 1) comes before a database "accounts"
	 * (priority 2) even though "a" < "S".
	 */
	public void sortNode( List<IVSSBasic$Node> listNode )
	{
		Collections.sort( listNode, new Comparator<IVSSBasic$Node>()
		{
			@Override
			public int compare( IVSSBasic$Node o1, IVSSBasic$Node o2 )
			{
				int iO1_Priority = getExtTypePriority( o1.getType() );
				int iO2_Priority = getExtTypePriority( o2.getType() );

				if( iO1_Priority == iO2_Priority )
				{
					return ( o1.getName().compareToIgnoreCase( o2.getName() ) );
				}
				else
				{
					return ( iO1_Priority < iO2_Priority ) ? -1 : 1;
				}
			}
		} );
	}

	//Please be careful to use this function, since Node and RestoreFile are different
	public static void sortDir( List<RestoreFile> cResFileList )
	{
		// Applies the same priority-then-name order to restore entries, using getExtType and
		// getDisplayName.
		Collections.sort( cResFileList, new Comparator<RestoreFile>()
		{
			@Override
			public final int compare( RestoreFile o1, RestoreFile o2 )
			{
				int iO1_Priority = getExtTypePriority( o1.getExtType() );
				int iO2_Priority = getExtTypePriority( o2.getExtType() );

				if( iO1_Priority == iO2_Priority )
				{
					return o1.getDisplayName().compareToIgnoreCase( o2.getDisplayName() );
				}
				else
				{
					return iO1_Priority < iO2_Priority ? -1 : 1;
				}
			}
		} );
	}

	/**
	 * INSTANCE_TYPE has no case of its own and falls into priority 3, along with every unknown
	 * type. A null argument throws NullPointerException.
	 */
	public static int getExtTypePriority( String sExtType )
	{
		if( sExtType.equals( "ROOT_TYPE" ) )
		{
			return 0;
		}
		else if( sExtType.equals( "SQL_SYS_DATABASE_FOLDER_TYPE" ) )
		{
			return 1;
		}
		else if( sExtType.equals( "DATABASE_TYPE" ) )
		{
			return 2;
		}
		else
		{
			//any other type
			return 3;
		}
	}

	/**
	 * Strips one leading backslash from each path; sNodePath is only traced. The first instance
	 * whose name prefixes the component path, ignoring case, is marked online. Then the method
	 * registers the instance under "", adds the "System Databases" folder under the instance for a
	 * system database, and adds the database under its parent. Only the database node carries
	 * sOwnerHost. For example, "HOST\SQLEXPRESS\master" with instance "HOST\SQLEXPRESS" registers
	 * "HOST\SQLEXPRESS", "HOST\SQLEXPRESS\System Databases" and "HOST\SQLEXPRESS\System
	 * Databases\master". When no instance matches, nothing is registered.
	 */
	@Override
	public void addShadowBackupNode( String sComponentPath, String sNodePath, String sOwnerHost )
	{
		if( sComponentPath.startsWith( "\\" ) )
		{
			sComponentPath = sComponentPath.substring( 1 );
		}
		if( sNodePath.startsWith( "\\" ) )
		{
			sNodePath = sNodePath.substring( 1 );
		}
		if( debug )
		{
			String sDebugMsg = DateUtil.now() + " [VSSBackupManager.addShadowBackupNode] sNodePath='" + sNodePath + "', ";
			sDebugMsg += "sComponentPath ='" + sComponentPath + "'";
			System.out.println( sDebugMsg );
		}
		String sInstanceRelPath = "";
		for( SQLServerMgr$SQLInstance sqlInstance : sqlInstances )
		{
			if( sComponentPath.toUpperCase().startsWith( sqlInstance.getInstanceName().toUpperCase() ) )
			{
				sqlInstance.setOnline();
				sInstanceRelPath += ColorUtil.escape( sqlInstance.getInstanceName() );
				String sDisplayInstanceRelPath = ColorUtil.escape( sqlInstance.getDisplayName() );
				//register the instance node
				addNodeUnderKey( "", new MSSQLBackupManager$MSSQLNode( "INSTANCE_TYPE", sInstanceRelPath, sDisplayInstanceRelPath, "" ) );
				// Removes as many characters as the instance name has; the prefix test above
				// matched case-insensitively. For example, "HOST\SQLEXPRESS\sales" leaves
				// "\sales", and the backslash is stripped next.
				String sUserDatabaseRelName = sComponentPath.substring( sqlInstance.getInstanceName().length() );
				if( sUserDatabaseRelName.startsWith( "\\" ) )
				{
					sUserDatabaseRelName = sUserDatabaseRelName.substring( 1 );
				}
				//store the path
				String sNodePath2Register = sInstanceRelPath;
				String sDisplayNodePath2Register = sDisplayInstanceRelPath;
				//its a system database
				if( isSystemDatabase( sUserDatabaseRelName ) )
				{
					String sSystemDatabasePath = "System Databases";
					sNodePath2Register += "\\" + sSystemDatabasePath;
					sDisplayNodePath2Register += "\\" + sSystemDatabasePath;
					addNodeUnderKey( sInstanceRelPath, new MSSQLBackupManager$MSSQLNode( "SQL_SYS_DATABASE_FOLDER_TYPE", sNodePath2Register, sDisplayNodePath2Register, "" ) );
				}

				//it could be initially databases or System Database
				String sParentPath = sNodePath2Register;
				// The database part is escaped once and added to both paths. The two paths differ
				// only in their first part: the escaped instance name or the escaped display name.
				String sDatabasePath = "\\" + ColorUtil.escape( sUserDatabaseRelName );
				sNodePath2Register += sDatabasePath;
				sDisplayNodePath2Register += sDatabasePath;
				addNodeUnderKey( sParentPath, new MSSQLBackupManager$MSSQLNode( "DATABASE_TYPE", sNodePath2Register, sDisplayNodePath2Register, sOwnerHost ) );
				break;
			}
		}
	}

	/**
	 * Builds a node with the same path rules as addShadowBackupNode but registers nothing. It
	 * returns null when no instance prefix matches. sOwnerHost is set on every node type here. A
	 * path equal to the instance name, ignoring case, gives the instance node. A path ending in
	 * "System Databases" (case-sensitive) gives the folder. Anything else is a database, placed
	 * under the folder if it is a system database.
	 */
	public IVSSBasic$Node getMSSQLNode( String sSelectPath, String sOwnerHost )
	{
		IVSSBasic$Node retNode = null;
		String sInstanceRelPath = "";
		if( sSelectPath.startsWith( "\\" ) )
		{
			sSelectPath = sSelectPath.substring( 1 );
		}

		for( SQLServerMgr$SQLInstance sqlInstance : sqlInstances )
		{
			if( sSelectPath.toUpperCase().startsWith( sqlInstance.getInstanceName().toUpperCase() ) )
			{
				//sSelectPath could be the root which is instance
				sqlInstance.setOnline();
				sInstanceRelPath += ColorUtil.escape( sqlInstance.getInstanceName() );
				String sDisplayInstanceRelPath = ColorUtil.escape( sqlInstance.getDisplayName() );

				if( sSelectPath.equalsIgnoreCase( sqlInstance.getInstanceName() ) )
				{
					retNode = new MSSQLBackupManager$MSSQLNode( "INSTANCE_TYPE", sInstanceRelPath, sDisplayInstanceRelPath, sOwnerHost );
				}
				else if( sSelectPath.endsWith( "System Databases" ) )
				{
					// For example, "\HOST\System Databases" loses its leading backslash, matches
					// instance "HOST" and gives the folder path "HOST\System Databases".
					retNode = new MSSQLBackupManager$MSSQLNode( "SQL_SYS_DATABASE_FOLDER_TYPE", sInstanceRelPath + "\\" + "System Databases", sDisplayInstanceRelPath + "\\" + "System Databases", sOwnerHost );
				}
				else
				{
					String sUserDatabaseRelName = sSelectPath.substring( sqlInstance.getInstanceName().length() );
					if( sUserDatabaseRelName.startsWith( "\\" ) )
					{
						sUserDatabaseRelName = sUserDatabaseRelName.substring( 1 );
					}
					//store the path
					String sNodePath2Register = sInstanceRelPath;
					String sDisplayNodePath2Register = sDisplayInstanceRelPath;
					//its a system database
					if( isSystemDatabase( sUserDatabaseRelName ) )
					{
						sNodePath2Register += "\\" + "System Databases";
						sDisplayNodePath2Register += "\\" + "System Databases";
					}

					//it could be initially databases or System Database
					String sDatabasePath = "\\" + ColorUtil.escape( sUserDatabaseRelName );
					sNodePath2Register += sDatabasePath;
					sDisplayNodePath2Register += sDatabasePath;

					retNode = new MSSQLBackupManager$MSSQLNode( "DATABASE_TYPE", sNodePath2Register, sDisplayNodePath2Register, sOwnerHost );
				}
				break;
			}
		}
		return retNode;
	}

	/**
	 * Stores the node under the unmodified sComponentPath in the inherited backupComponents map. A
	 * later call with the same path replaces the entry. Unmatched paths are dropped silently, and
	 * sNodePath is only traced.
	 */
	@Override
	public void addBackupComponent( String sComponentPath, String sNodePath, String sOwnerHost )
	{
		if( debug )
		{
			String sDebugMsg = DateUtil.now() + " [VSSBackupManager.addShadowBackupNode] sNodePath='" + sNodePath + "', ";
			sDebugMsg += "sComponentPath ='" + sComponentPath + "'";
			System.out.println( sDebugMsg );
		}

		IVSSBasic$Node nodeToAdd = getMSSQLNode( sComponentPath, sOwnerHost );

		if( nodeToAdd != null )
		{
			backupComponents.put( sComponentPath, nodeToAdd );
		}
	}

	/**
	 * Removes every "System Databases" piece, ignoring case, and joins the rest with backslashes.
	 * For example, "HOST\System Databases\msdb" becomes "HOST\msdb".
	 */
	public String reviseBackupPathToVSSComponentPath( String selectNode )
	{
		String subParent[] = StringUtil.split( selectNode, "\\" );
		String sNodeName = "";
		for( String p : subParent )
		{
			if( !p.equalsIgnoreCase( "System Databases" ) )
			{
				sNodeName += "".equals( sNodeName ) ? p : "\\" + p;
			}
		}
		return sNodeName;
	}

	public String getRootName()
	{
		return "Microsoft SQL Server";
	}

	//the node is returned as is, without being registered
	@Override
	protected final IVSSBasic$Node registerNode( IVSSBasic$Node node )
	{
		return node;
	}

	//component nodes are not registered
	@Override
	protected final void registerComponentNode( IVSSBasic$ComponentNode cNode )
	{

	}

	public void loadSQLInstance()
	{
		// Empties the old list object before the field is replaced, so a list obtained earlier
		// from getSQLInstance is left empty.
		sqlInstances.clear();

		sqlInstances = sqlServerMgr.listInstance();

		//strip the default instance suffix from the first matching instance name
		for( SQLServerMgr$SQLInstance sqlInstance : sqlInstances )
		{
			String sInstanceName = sqlInstance.getInstanceName();
			// Only the first name ending in MSSQLSERVER is trimmed, and the character before the
			// suffix is dropped too. For example, the 16-character "HOST\MSSQLSERVER" becomes
			// substring(0, 16 - 11 - 1) = "HOST".
			if( sInstanceName.endsWith( "MSSQLSERVER" ) )
			{
				sqlInstance.setInstanceName( sInstanceName.substring( 0, ( sInstanceName.length() - "MSSQLSERVER".length() - 1 ) ) );
				break;
			}
		}

		ArrayList<SQLServerMgr$SQLInstance> arrayList = new ArrayList<SQLServerMgr$SQLInstance>();
		// Both registry views are read, and display names are copied onto listed instances whose
		// names match ignoring case. Registry entries with no listed counterpart are not added.
		arrayList.addAll( readRegistryInstances( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server" ) );
		arrayList.addAll( readRegistryInstances( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server" ) );

		//now overwrite the display name, if any
		for( SQLServerMgr$SQLInstance sqlNotInRegistryInstance : sqlInstances )
		{
			String sInstanceName = sqlNotInRegistryInstance.getInstanceName();
			for( SQLServerMgr$SQLInstance sqlInRegistryInstance : arrayList )
			{
				if( sqlInRegistryInstance.getInstanceName().equalsIgnoreCase( sInstanceName ) )
				{
					sqlNotInRegistryInstance.setDisplayName( sqlInRegistryInstance.getDisplayName() );
					break;
				}
			}
		}

		// The descending order puts "HOST\SQLEXPRESS" ahead of "HOST", so the prefix loops try the
		// longer name first.
		Collections.sort( sqlInstances, instanceNameComparator );
	}

	/**
	 * Each string value under Instance Names\SQL supplies an instance name, taken from its path by
	 * FileUtil.getName. Its data names the key whose MSSQLServer\CurrentVersion holds the version.
	 * If that key has no CurrentVersion value, the display name stays "" and the raw value name is
	 * kept. Repeated instances are skipped using SQLInstance's equals.
	 */
	private ArrayList<SQLServerMgr$SQLInstance> readRegistryInstances( String sKeyPath )
	{
		ArrayList<SQLServerMgr$SQLInstance> retList = new ArrayList<SQLServerMgr$SQLInstance>();

		String sRegSubKey = sKeyPath + "\\Instance Names\\SQL";

		WinRegistryList regList = platform.listRegistryValues( sRegSubKey );

		Iterator it = regList.iterator();
		while( it.hasNext() )
		{
			String sDisplayName = "";
			Object nodeInst = it.next();
			if( nodeInst instanceof WinRegistryList$WinRegistryStringNode )
			{
				WinRegistryList$WinRegistryStringNode node = ( WinRegistryList$WinRegistryStringNode )nodeInst;
				String sSqlInstanceName = FileUtil.getName( node.getPath() );
				String sCurrentVersionPath = node.getReg_sz();
				WinRegistryList regVersionList = platform.listRegistryValues( sKeyPath + "\\" + sCurrentVersionPath + "\\MSSQLServer\\CurrentVersion" );
				for( Object nodeCurver : regVersionList )
				{
					if( nodeCurver instanceof WinRegistryList$WinRegistryStringNode )
					{
						node = ( WinRegistryList$WinRegistryStringNode )nodeCurver;
						String sCurVerName = FileUtil.getName( node.getPath() );
						if( sCurVerName.equals( "CurrentVersion" ) )
						{
							String sVersion = node.getReg_sz();
							String sServerName;
							// This one instance gets a fixed pipe path as its server name.
							// MSSQLSERVER maps to the bare machineName, and every other name maps
							// to machineName plus a backslash and the name.
							if( sSqlInstanceName.equals( "MICROSOFT##SSEE" ) )
							{
								sServerName = "\\\\.\\pipe\\MSSQL$MICROSOFT##SSEE\\sql\\query";
							}
							else if( sSqlInstanceName.equals( "MSSQLSERVER" ) )
							{
								sServerName = machineName;
								sSqlInstanceName = "";
							}
							else
							{
								sServerName = machineName + "\\" + sSqlInstanceName;
							}
							// The instance name is prefixed with the machine, and the default
							// instance becomes machineName alone. For example, SQLEXPRESS on HOST
							// with version V gives the name "HOST\SQLEXPRESS" and the display name
							// "HOST\SQLEXPRESS (SQL SERVER V)". The whole display name is
							// upper-cased.
							sSqlInstanceName = "".equals( sSqlInstanceName ) ? machineName : machineName + "\\" + sSqlInstanceName;
							sDisplayName = MessageFormat.format( "{0} ({1} {2})", sServerName, "SQL Server", sVersion ).toUpperCase();
							break;
						}
					}
				}

				SQLServerMgr$SQLInstance SQLInst = new SQLServerMgr$SQLInstance( sSqlInstanceName, sDisplayName, true );
				if( !retList.contains( SQLInst ) )
				{
					retList.add( SQLInst );
				}
			}
		}
		return retList;
	}

	public static boolean isSystemDatabase( String sDatabaseName )
	{
		// Lower-cases the name before the lookup, so "MSDB" counts as a system database. A null
		// name throws NullPointerException.
		String sLCaseName = sDatabaseName.toLowerCase();
		return systemDatabaseNames.contains( sLCaseName );
	}

	public static boolean isDatabaseType( String sUploadType )
	{
		return "DATABASE_TYPE".equals( sUploadType );
	}

	public static boolean isDatabasePath( String sUploadPath )
	{
		// Classifies as if a backup had started. The result is true for three pieces, or for two
		// pieces whose second is not "System Databases".
		String sUploadType = getMSQLUploadType( sUploadPath, true );
		return isDatabaseType( sUploadType );
	}

	public static boolean isFullDatabaseFile( String sFileName )
	{
		// Null or empty names give false. Otherwise the ".mdf" suffix is checked ignoring case.
		if( sFileName == null || "".equals( sFileName ) )
		{
			return false;
		}
		return sFileName.toLowerCase().endsWith( "." + "mdf" );
	}

	public static String getDisplayPath( String sAbsPath )
	{
		return ColorUtil.unescape( sAbsPath );
	}

	public static String getVersion()
	{
		return SQLServerMgr.getVersion();
	}

	public ArrayList<SQLServerMgr$SQLInstance> getSQLInstance()
	{
		// Returns the live field, so reloading empties the list that callers hold and swaps in a
		// new one.
		return sqlInstances;
	}

	public ArrayList<SQLServerMgr$SQLDataBase> getDatabase( String sInstance, String sUser, String sPass, int port )
	{
		return sqlServerMgr.getDatabase( sInstance, sUser, sPass, port );
	}

	public SQLServerMgr$SQLDataBase getSQLDataBase( String sDatabasePath )
	{
		return sqlServerMgr.getSQLDataBase( sDatabasePath );
	}

	public ArrayList<SQLServerMgr$SQLDataBase> getDataBaseList( String sInstance, String sUser, String sPass, int port )
	{
		return sqlServerMgr.getDataBaseList( sInstance, sUser, sPass, port );
	}

	public String getRecoveryModel( String sDatabase, String sInstance, String sCredential, String sUser, VSSDatabaseEvent event )
	{
		return sqlServerMgr.GetRecoveryModel( sDatabase, sInstance, sCredential, sUser, event );
	}

	public void getDataBaseRecoveryModel( String sDatabase, String sInstance, String sCredential, String sUser, VSSDatabaseEvent event )
	{
		sqlServerMgr.GetDataBaseRecoveryModel( sDatabase, sInstance, sCredential, sUser, event );
	}

	public void setDataBaseRecoveryModel( String sDatabase, String sInstance, String sCredential, SQLServerMgr$SQLDataBase sqlDatabase, String sUser )
	{
		sqlServerMgr.SetDataBaseRecoveryModel( sDatabase, sInstance, sCredential, sqlDatabase, sUser );
	}

	public void backupDatabase( String sInstance, String sCredential, String sUser, String sDatabase,
		String sFilePath, String bakFileName, int backupType )
	{
		sqlServerMgr.backupDatabase( sInstance, sCredential, sUser, sFilePath, sDatabase, bakFileName, backupType );
	}

	public void setInterrupted( boolean isInterrupted )
	{
		sqlServerMgr.setInterrupted( isInterrupted );
	}

	public ArrayList check_Authenticate( String sUserName )
	{
		return sqlServerMgr.check_Authenticate( sUserName );
	}

	public String getSQLVersion()
	{
		return sqlServerMgr.getSQLVersion();
	}

	@Override
	public void startShadowCopy( IVSSBasic$BackupOption bOption, VSSDatabaseEvent event )
	{
		// Reloads instances so the prefix matching in addShadowBackupNode, during the shadow copy,
		// uses the current list.
		loadSQLInstance();
		super.startShadowCopy( bOption, event );
	}

	/**
	 * Falls back to sDefaultPath when sPath is empty, when there are no instances or when nothing
	 * matches. A one-piece sPath collects every instance whose first name piece equals it, so
	 * "HOST" can return the upload paths of both "HOST" and "HOST\SQLEXPRESS". A longer sPath
	 * ending in "(local)" is cut to its first piece, for example "HOST\(local)" to "HOST". It then
	 * takes only the first exact match, ignoring case.
	 */
	private ArrayList<String> findUploadPaths( String sPath, String sDefaultPath )
	{
		ArrayList<String> uploadPaths = new ArrayList<String>();

		if( sPath == null || "".equals( sPath ) )
		{
			uploadPaths.add( sDefaultPath );
			return uploadPaths;
		}

		ArrayList<SQLServerMgr$SQLInstance> listInstances = getSQLInstance();

		if( listInstances == null || listInstances.isEmpty() )
		{
			uploadPaths.add( sDefaultPath );
			return uploadPaths;
		}
		String pathInstances[] = StringUtil.split( sPath, "\\" );
		//fot the item selected at the sql instance level
		if( pathInstances.length == 1 )
		{
			for( SQLServerMgr$SQLInstance currentInstance : listInstances )
			{
				String splits[] = StringUtil.split( currentInstance.getInstanceName(), "\\" );
				if( splits.length > 0 && sPath.equalsIgnoreCase( splits[ 0 ] ) )
				{
					uploadPaths.add( currentInstance.getUploadPath() );
				}
			}
		}
		else
		{
			if( sPath.endsWith( "(local)" ) )
			{
				sPath = pathInstances[ 0 ];
			}
			for( SQLServerMgr$SQLInstance currentInstance : listInstances )
			{
				if( sPath.equalsIgnoreCase( currentInstance.getInstanceName() ) )
				{
					uploadPaths.add( currentInstance.getUploadPath() );
					break;
				}
			}
		}

		if( uploadPaths.isEmpty() )
		{
			uploadPaths.add( sDefaultPath );
		}
		return uploadPaths;
	}

	/*
	Maps a previously selected source path to the upload paths of the current instances.
	 */
	public ArrayList<String> migrateSourcePath( String vssUploadPath, String selectedPath )
	{
		// Null or empty input returns null, not an empty list. A path outside the root is kept
		// when its unescaped form has several pieces or equals an instance name; otherwise
		// findUploadPaths decides, with the path as its default. Under the root, a one-piece path
		// is kept as is, and a two-piece path goes to findUploadPaths with the escaped server as
		// default. Longer paths are rebuilt as server, instance and database.
		if( selectedPath == null || "".equals( selectedPath ) )
		{
			return null;
		}
		else if( !selectedPath.startsWith( "Microsoft SQL Server" ) )
		{
			//the selected path is not under the MSSQL root
			String sBackupSource = selectedPath;
			ArrayList<String> uploadPaths = new ArrayList<String>();
			String sDisplaySQLPath = ColorUtil.unescape( sBackupSource );
			String items[] = StringUtil.split( sDisplaySQLPath, "\\" );
			//Now it could be site/DB
			if( items.length > 1 )
			{
				uploadPaths.add( sBackupSource );
				return uploadPaths;
			}

			//whether the selected path is an instance
			ArrayList<SQLServerMgr$SQLInstance> listInstances = getSQLInstance();
			for( SQLServerMgr$SQLInstance currenInstance : listInstances )
			{
				String sInstance = currenInstance.getInstanceName();
				if( sDisplaySQLPath.equalsIgnoreCase( sInstance ) )
				{
					uploadPaths.add( sBackupSource );
					return uploadPaths;
				}
			}
			//may return multiple file paths
			uploadPaths = this.findUploadPaths( vssUploadPath, sBackupSource );

			return uploadPaths;
		}
		else
		{
			//the selected path is under the MSSQL root
			ArrayList<String> uploadPaths = new ArrayList<String>();

			String SQLPath[] = StringUtil.split( selectedPath, "\\" );

			//the MSSQL root
			if( SQLPath.length <= 1 )
			{
				uploadPaths.add( selectedPath );
			}
			else if( SQLPath.length == 2 )
			{
				return this.findUploadPaths( vssUploadPath, ColorUtil.escape( SQLPath[ 1 ] ) );
			}
			else
			{
				String sServerName = SQLPath[ 1 ];
				String sVSSInstanceName = SQLPath[ 2 ];

				// "(local)" stands for the default instance. For example, "Microsoft SQL
				// Server\HOST\(local)\msdb" gives "HOST", then "HOST\System Databases\msdb" with
				// each part escaped. Pieces after the fourth are ignored.
				sServerName += "(local)".equals( sVSSInstanceName ) ? "" : ( "\\" + sVSSInstanceName );
				String sInstance = ColorUtil.escape( sServerName );
				//the instance node
				if( SQLPath.length == 3 )
				{
					uploadPaths.add( sInstance );
				}
				else//add system databases or sub database
				{
					String sDatabase = SQLPath[ 3 ];

					if( isSystemDatabase( sDatabase ) )
					{
						sInstance += "\\" + "System Databases";
					}

					sInstance += "\\" + ColorUtil.escape( sDatabase );
					uploadPaths.add( sInstance );
				}
			}
			return uploadPaths;
		}
	}

}
