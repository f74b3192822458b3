/*
 * Backs up Microsoft SQL Server databases of the instances chosen in a backup set. It runs one
 * BACKUP statement per database through a shared SQLServerMgr and writes each .bak file into an
 * export folder. backupInstances drives a job: it empties the folder, refreshes the connection,
 * walks the matching instances and their selected databases, and picks a full, differential or log
 * backup for each. It passes each database to backupDatabase, which hands the file naming and the
 * SQL to runBackup; folder and file names become hex names kept in hashNames until clearCaches.
 * ManagerListener, attached only during backupInstances, sets the inherited dirty flag on cancel,
 * which ends the database loop. listDatabaseComponents builds the instance and database tree for
 * selection, and isReferenceDbMatching checks lastBackupList before an incremental backup is
 * allowed.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.SQLServerMgr;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.TimeSuffixFormatter;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.ani.util.SelectionPath;
import com.ixdaria.obx.core.backup.file.BackupFileNames;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MssqlBackupManager extends AbstractMssqlBackupManager
{
	/**
	 * Supported backup type keys with their localized labels; getBackupTypeString finds a key by
	 * its position in this array.
	 */
	private static final BackupTypeInfo BACKUP_TYPES[] =
	{
		new BackupTypeInfo("DATABASE", UiMessages.RESOURCES.getMessage("UI_V_BACKUP_DB_FULL_BACKUP")),
		new BackupTypeInfo("DIFFERENTIAL", UiMessages.RESOURCES.getMessage("UI_V_BACKUP_DB_DIFFERENTIAL_BACKUP")),
		new BackupTypeInfo("LOG", UiMessages.RESOURCES.getMessage("UI_V_BACKUP_T_LOG_BACKUP"))
	};

	/**
	 * sanitizeName escapes a database name only if it holds one of these strings; a name without
	 * any of them is used unchanged.
	 */
	protected String[] invalidChars = new String[] {"\\", "/", ":", "*", "?", "\"", "<", ">", "|"};

	private int maxRetries = 1;
	private TimeSuffixFormatter timeSuffixer = new TimeSuffixFormatter();

	/**
	 * Shared connection helper, created in the constructor and reconfigured by reinitConnection;
	 * version, instance and database queries and the backup itself go through it.
	 */
	private SQLServerMgr sqlServerMgr;


	/**
	 * Windows utility object.
	 */
	public static RegistryAccess winUtil = null;

	/**
	 * Singleton instance of this class.
	 */
	public static MssqlBackupManager instance = null;

	/**
	 * SQL Server instance name this MSSQL Backup manager is currently working on.
	 */
	protected volatile String instanceName = "";

	/**
	 * Backup list from last backup job
	 */
	public volatile BackupFileNames lastBackupList = null;

	/**
	 * Maps each hex name handed out by generateHashName to the string it was made from. It is
	 * shared by all runBackup calls, so equal folder and file names get equal hex names, and this
	 * class empties it only in clearCaches.
	 */
	protected ConcurrentHashMap hashNames = new ConcurrentHashMap();

	/**
	 * Tree path of each database mapped to the backup type backupInstances chose for it, read back
	 * by getBackupType; entries persist across jobs until clearBackupTypes.
	 */
	private HashMap backupTypes = new HashMap();

	/**
	 * Attached to the job's ProgressListener only while backupInstances runs, so cancel, interrupt
	 * and terminate events reach setDirty.
	 */
	private BackupEventListener listener = new ManagerListener(this);

	public MssqlBackupManager(BackupSet bset, String instanceName) throws com.ixdaria.afc.microsoft.SqlServerException
	{
		super(bset);

		// localServer and listeners come from the superclass; reinitConnection repeats the same
		// arguments after resolving the host name again from the backup set.
		sqlServerMgr = SQLServerMgr.getInstance(localServer,
                                                "1",
                                                getAuthType(bset),
                                                bset.getMSSQLLoginID(),
                                                bset.getMSSQLPassword(),
                                                listeners);

		this.instanceName = instanceName;
	}

	/**
	 * Returns the shared array itself, in the order DATABASE, DIFFERENTIAL, LOG.
	 */
	public static BackupTypeInfo[] getBackupTypes()
	{
		return BACKUP_TYPES;
	}

	@Override
	protected String getServerVersion()
	{
		return sqlServerMgr.getVersion();
	}

	@Override
	public ArrayList listInstances()
	{
		return sqlServerMgr.getInstances();
	}


	@Override
	public ArrayList listDatabases(String instanceName)
	{
		return sqlServerMgr.getDatabases(instanceName);
	}

	/**
	 * Backs up one database into the folder path, logging the start and end through listener.
	 * Exceptions raised inside the try block are logged as warnings rather than thrown, so callers
	 * see those failures only in the log. backupType must be DATABASE, DIFFERENTIAL or LOG,
	 * otherwise runBackup throws and only that warning results.
	 */
	public void backupDatabase(String instanceName, String dbName, String path, String backupType, long timestamp, ProgressListener listener)
	{
		String dbType = BackupMessages.RESOURCES.getMessage("UI_V_BACKUP_DBFULL");

		// This return comes before the try block, so not even the closing BS_END line is logged
		// for tempdb.
		if("tempdb".equals(dbName))  //We don't backup tempdb
		{
			return;
		}

		if("master".equals(dbName))
		{

			// Only full backups are run for master: a DIFFERENTIAL or LOG request is rewritten to
			// DATABASE and logged with the requested type's label, which stays empty for an
			// unrecognised type.
			if(!"DATABASE".equals(backupType)) //we are running other type of backup, change it to full
			{
				String type = "";

				if("DIFFERENTIAL".equals(backupType))
				{
					type = BackupMessages.RESOURCES.getMessage("SQL_V_DIFFERENTIAL");
				}

				if("LOG".equals(backupType))
				{
					type = BackupMessages.RESOURCES.getMessage("SQL_V_LOG");
				}

				backupType = "DATABASE";

				listener.logInfo(BackupMessages.RESOURCES.getMessage("SQL_BACKUP_MASTER_RUN_AS_FULL", dbName, type, dbType));
			}
		}

		// Looks the database up as instance\database; a null result is turned into an IOException
		// inside the try so it ends as a logged warning.
		com.ixdaria.afc.vssdatabase.VssComponent comp = sqlServerMgr.checkNotNull(instanceName + "\\" + dbName, instanceName, "");

		try
		{
			if(comp == null)
			{
				throw new IOException("Unable to found database " + instanceName + "\\" + dbName);
			}

			File bkupFile = new File(path);

			// Creates the destination folder when it is absent, before any file is written below
			// it.
			if(!bkupFile.exists())
			{
				FileUtil.mkdirs(bkupFile, true);
			}

			if("DIFFERENTIAL".equals(backupType))
			{
				dbType = BackupMessages.RESOURCES.getMessage("UI_V_BACKUP_DBDIFF");
			}

			if("LOG".equals(backupType))
			{
				dbType = BackupMessages.RESOURCES.getMessage("UI_V_BACKUP_TL");
			}

			String dbInstance = instanceName + "\\" + dbName;
			String msg = BackupMessages.RESOURCES.getMessage("BS_DATABASE_BACKUP_START", dbInstance, dbType);

			listener.logInfo(msg + "\"" + bkupFile.getAbsolutePath() + "\"");

			// Resets the dirty flag, which setDirty also forwards to sqlServerMgr, right before
			// the backup, so a cancel raised earlier does not make runBackup skip this database's
			// file check.
			setDirty(false);

			// Passes the canonical folder path and the component's server host; runBackup turns
			// that host into the hashed subfolder path.
			runBackup(instanceName, dbName, bkupFile.getCanonicalPath(), comp.getServerHost(), backupType, timestamp, 0);
		}
		catch(Exception e)
		{
			// The warning carries only the exception message; the finally block still logs BS_END.
			listener.logWarning(e.getMessage());
		}
		finally
		{
			listener.logInfo(BackupMessages.RESOURCES.getMessage("BS_END"));
		}
	}

	/**
	 * Builds the backup file path and the BACKUP statement, runs it through sqlServerMgr and then
	 * confirms that the file exists. Throws for an unknown backupType, and when the file is
	 * missing after a backup that was not cancelled.
	 */
	private void runBackup(String serverName, String dbName, String path, String instance, String backupType, long timestamp, int retried)
			throws Exception
	{
		String differentialOption = "";
		String name = sanitizeName(dbName);
		String nodePath = "";

		// Each backslash-separated part of the host is replaced by its hex name and followed by a
		// backslash, so a host A\B gives the two folder levels hex(A)\hex(B)\.
		for(String node : StringUtil.split(instance, "\\"))
		{
			nodePath += generateHashName(node, hashNames) + "\\";
		}

		String type;
		String description;

		// DIFFERENTIAL still issues BACKUP DATABASE and adds the DIFFERENTIAL option. Full backup
		// names get no date prefix, while differential and log names start with the timestamp
		// formatted as a date.
		if("DATABASE".equals(backupType))
		{
			type = "DATABASE";
			description = "Complete Database Backup of " + dbName;
			name = "DATABASE_" + name;
		}
		else if("DIFFERENTIAL".equals(backupType))
		{
			type = "DATABASE";
			description = "Differential Database Backup of " + dbName;
			differentialOption = ", DIFFERENTIAL";
			name = formatDate("yyyy-MM-dd(HH-mm-ss)_", timestamp) + "DIFFERENTIAL_" + name;
		}
		else if("LOG".equals(backupType))
		{
			type = "LOG";
			description = "Transaction Log Backup of " + dbName;
			name = formatDate("yyyy-MM-dd(HH-mm-ss)_", timestamp) + "LOG_" + name;
		}
		else
		{
			throw new Exception("Invalid Backup Type!");
		}

		// The whole name is hashed too, so the file is named hex plus .bak plus the time suffix;
		// the readable name, such as DATABASE_Sales, is kept in hashNames for mapping back.
		String capName = generateHashName(name, hashNames) + ".bak";

		capName = appendTimeSuffix(capName, timestamp);
		String filePath = path + File.separator + nodePath + capName;

		// In MessageFormat a doubled quote yields one literal quote, so {2} and {3} land inside
		// single-quoted SQL strings; ] is doubled in the bracketed name and ' in the path and
		// description. Example for a full backup of Sales: BACKUP DATABASE [Sales] TO DISK =
		// '<path>' WITH SKIP, DESCRIPTION = 'Complete Database Backup of Sales'.
		String query = MessageFormat.format("BACKUP {0} [{1}] TO DISK = ''{2}'' WITH SKIP, DESCRIPTION = ''{3}''{4} ",
		                                    type,
		                                    StringUtil.replace(dbName, "]", "]]"),
		                                    StringUtil.replace(filePath, "'", "''"),
		                                    StringUtil.replace(description, "'", "''"),
		                                    differentialOption);

		if(SQLServerMgr.debug)
		{
			System.out.println("[MSSQLODBCBackupManager] Backup Query :" + query);
		}

		//If use default instance, can't specify the instances name
		if(serverName.equalsIgnoreCase(localServer + "\\" + "MSSQLSERVER"))
		{
			// Example: with localServer HOST, a serverName of host\mssqlserver in any letter case
			// becomes MSSQLSERVER.
			serverName = "MSSQLSERVER";

		}

		File ff = new File(filePath);

		if(ff.exists()) //if file already exists, delete it before backup
		{
			// Without this, a stale file would satisfy the existence check made after the backup.
			ff.delete();
		}

		sqlServerMgr.backupDatabase(serverName, dbName, filePath, query);

		// A cancel during the backup sets dirty through ManagerListener; the method then returns
		// quietly without requiring the file.
		if(dirty)
		{
			return;
		}
		else
		{
			if(!ff.exists())
			{
				throw new com.ixdaria.afc.microsoft.SqlServerException(BackupMessages.RESOURCES.getMessage("File not exist", path));
			}
			else
			{
				// A confirmed backup file gets the current time as its modification time.
				ff.setLastModified(System.currentTimeMillis());
			}
		}
	}

	/**
	 * Returns a hex name of up to eight digits for s that is unique within map. It starts from
	 * s.hashCode(), reuses a name already recorded for s, and on a clash with a different string
	 * tries the next code. Example: "a" has hash code 97 and becomes 61; if 61 already belonged to
	 * another string, 62 is tried. Synchronizing on the map makes the check and the put one step
	 * for threads sharing it.
	 */
	private String generateHashName(String s, Map map)
	{
		synchronized(map)
		{
			int hashCode = s.hashCode();
			String hashStr = null;
			String temp = null;

			do
			{
				// Masking to the low 32 bits keeps negative codes unsigned: -1 becomes ffffffff.
				// After 7fffffff the increment wraps to Integer.MIN_VALUE, giving 80000000.
				temp = Long.toHexString(((long)hashCode) & 0xffffffffL);

				if(!map.containsKey(temp))
				{
					if(SQLServerMgr.debug)
					{
						System.out.println("[MSSQLODBCBackupManager.generateHashName] Hash name pair, original string: " + s
								           + ", hashed name: " + temp);
					}

					map.put(temp, s);
					hashStr = temp;

				}
				else
				{
					if(((String)map.get(temp)).equals(s))
					{
						// The same string was already hashed to this name, reuse it
						hashStr = temp;
					}
				}
				// Also runs after a match, but the loop then ends because hashStr is set.
				hashCode ++;
			}
			while(hashStr == null);

			return hashStr;
		}
	}

	public Map getHashNames()
	{
		return hashNames;
	}

	/**
	 * Besides the inherited flag, forwards the same value to sqlServerMgr.setEnabled, and skips
	 * that while sqlServerMgr is still null.
	 */
	@Override
	protected void setDirty(boolean isDirty)
	{
		super.setDirty(isDirty);

		if(sqlServerMgr != null)
		{
			sqlServerMgr.setEnabled(isDirty);
		}
	}

	/**
	 * The suffix goes after .bak, so runBackup's files end with the formatted suffix, not with
	 * .bak.
	 */
	public String appendTimeSuffix(String str, long timestamp)
	{
		String timeSuffix = timeSuffixer.format(timestamp);

		return str + timeSuffix;
	}

	/**
	 * Escapes the whole name through MssqlPathUtil.escapeName as soon as one invalid string is
	 * found, and otherwise returns the input itself; for example a/b is escaped and ab is returned
	 * as is.
	 */
	public String sanitizeName(String str)
	{
		for(int i = 0; i < invalidChars.length; i++)
		{
			if(str.indexOf(invalidChars[i]) != -1)
			{
				return MssqlPathUtil.escapeName(str);
			}
		}

		return str;
	}

	/**
	 * Lists the children of one node of the selection tree. An empty path gives the instances
	 * matching the backup set's server, and an instance path gives its user databases plus one
	 * System Databases node. instance\System Databases gives the system databases, and any other
	 * path gives an empty list.
	 */
	@Override
	public Collection listDatabaseComponents(String path)
	{
		path = MssqlPathUtil.fromPath(path);
		if(SQLServerMgr.debug)
		{
			System.out.println("[list] " + path);
		}

		ArrayList children = new ArrayList();
		ArrayList instanceList = listNonLocalInstances();

		if("".equals(path))
		{
			String selectedInstance = backupSet.getMSSQLServer();

			for(Iterator i = instanceList.iterator(); i.hasNext(); )
			{
				com.ixdaria.afc.microsoft.SqlInstanceNode instanceNode = (com.ixdaria.afc.microsoft.SqlInstanceNode)i.next();
				// Every instance matches when the backup set names the default host; otherwise
				// only the one whose name equals it.
				boolean isInstanceMatch = SQLServerMgr.isDefaultHost(selectedInstance) || instanceNode.getName().equals(selectedInstance);

				if(isInstanceMatch)
				{
					// Check if it is a default local host or not
					if(SQLServerMgr.isLocalHost(selectedInstance))
					{
						// The part after the comma is compared with the instance's version name
						int commaIndex = selectedInstance.indexOf(",");

						// Example: for a local selection HOST,X an instance is kept only if its
						// version is X, or if either value is empty.
						if(commaIndex != -1)
						{
							// Instance name with version string
							String fullName = selectedInstance.substring(commaIndex + 1);
							String instanceName = instanceNode.getVersion();

							if(!fullName.isEmpty() && !instanceName.isEmpty() && !fullName.equals(instanceName))
							{
								continue;
							}
						}
					}

					com.ixdaria.afc.vssdatabase.VssComponent item = toComponentInfo(instanceNode);

					// Offline instances stay in the list but are marked by the id
					// OFFLINE_INSTANCE_TYPE.
					if(instanceNode.isOffline())
					{
						item.setId("OFFLINE_INSTANCE_TYPE");
					}

					children.add(item);
				}
			}
		}
		else
		{
			for(Iterator i = instanceList.iterator(); i.hasNext(); )
			{
				com.ixdaria.afc.microsoft.SqlInstanceNode instanceNode = (com.ixdaria.afc.microsoft.SqlInstanceNode)i.next();
				// A local variable that shadows the instanceName field.
				String instanceName = instanceNode.getName();

				// Only the instance named by path is expanded; other instances add nothing.
				if(path.equals(instanceName) || path.equals(instanceName + "\\" + "System Databases"))
				{
					// If instance is offline, there is no permission to
					// retrieve database and system databases.
					if(!instanceNode.isOffline())
					{
						try
						{
							ArrayList databases = getInstanceDatabases(instanceName);

							for(Iterator idb = databases.iterator(); idb.hasNext(); )
							{
								com.ixdaria.afc.microsoft.SqlDatabaseNode dbNode = (com.ixdaria.afc.microsoft.SqlDatabaseNode)idb.next();
								String internalName = dbNode.getName();

								if(path.endsWith("System Databases"))
								{
									if(SQLServerMgr.isSystemDatabase(internalName))
									{
										children.add(toComponentInfo(dbNode));
									}
								}
								else
								{
									if(SQLServerMgr.isSystemDatabase(internalName)) //not to use system database now
									{
										com.ixdaria.afc.microsoft.ComponentInfo systemDBNode =
																			toComponentInfo(
																				new com.ixdaria.afc.microsoft.SqlSystemDatabasesNode(instanceName));
										// Several system databases share one System Databases
										// node; ArrayList.contains compares by equals, so
										// ComponentInfo equality decides that the node is added
										// once.
										if(!children.contains(systemDBNode))
										{
											children.add(systemDBNode);
										}
									}
									else //add user database now
									{
										com.ixdaria.afc.vssdatabase.VssComponent database = toComponentInfo(dbNode);

										// If database is offline, backup job should ignore it right away
										if(dbNode.isOffline())
										{
											database.setId("OFFLINE_DATABASE_TYPE");
										}

										children.add(database);
									}
								}
							}
						}
						catch(Exception e)
						{
							// Databases of this instance cannot be listed, skip them
						}
					}
				}
			}
		}
		// A failure while reading an instance's databases leaves in the list whatever was added
		// before it.
		return children;
	}

	@Override
	public com.ixdaria.afc.microsoft.ComponentInfo findComponent(String path, String name)
	{
		// Delegates to the same checkNotNull lookup backupDatabase uses, which that method treats
		// as not found when it returns null.
		return sqlServerMgr.checkNotNull(path, name, "");
	}

	private com.ixdaria.afc.microsoft.ComponentInfo toComponentInfo(com.ixdaria.afc.microsoft.SqlObjectNode node)
	{
		// Converts a tree node into the ComponentInfo used by the listing, turning the node path
		// into path form with MssqlPathUtil.toPath. Database nodes also carry the server name as
		// alias, plus collation, owner and recovery model; collation and recovery model are the
		// values isReferenceDbMatching compares.
		com.ixdaria.afc.microsoft.ComponentInfo bcomp = new com.ixdaria.afc.microsoft.ComponentInfo(node.getNodeType(),
                                                                                                node.getTreePath(), MssqlPathUtil.toPath(node.getPath()), "");

		if(node instanceof com.ixdaria.afc.microsoft.SqlDatabaseNode)
		{
			bcomp.setAlias(((com.ixdaria.afc.microsoft.SqlDatabaseNode)node).getServerName());
			bcomp.setCollation(((com.ixdaria.afc.microsoft.SqlDatabaseNode)node).getCollation());
			bcomp.setOwner(((com.ixdaria.afc.microsoft.SqlDatabaseNode)node).getOwner());
			bcomp.setRecoveryModel(((com.ixdaria.afc.microsoft.SqlDatabaseNode)node).getRecoveryModel());
		}

		return bcomp;
	}

	@Override
	public boolean needsFullBackupUpgrade(String serverName)
	{
		return false;
	}

	@Override
	public String getServerPath(String dbName) throws com.ixdaria.afc.microsoft.SqlServerException
	{
		// The cast expects the backup set's application settings to be MSSQLSettings; any other
		// type throws ClassCastException.
		MSSQLSettings settings = (MSSQLSettings)backupSet.getApplicationSettings();
		String serverName = settings.getServer();

		return sqlServerMgr.getDatabasePath(serverName, dbName, true);
	}

	@Override
	public ArrayList listDatabaseFiles(String instanceName, String dbName) throws com.ixdaria.afc.microsoft.SqlServerException
	{
		return sqlServerMgr.getDatabaseNodes(instanceName, dbName);
	}

	@Override
	public boolean isDatabaseExcluded(String dbName)
	{
		return false;
	}

	/**
	 * Runs one backup job over every selected database of the matching instances into exportDir,
	 * and does nothing unless both backupSet and listener are set. ManagerListener is attached for
	 * the duration and removed in finally, also on an early return. Per-database and per-instance
	 * failures become warnings and the job goes on, while anything else ends it with an error
	 * line.
	 */
	public void backupInstances(File exportDir, String masterType, long timestamp, ProgressListener listener)
	{
		if(backupSet != null && listener != null)
		{
			listener.addEventListener(this.listener);
		}
		else
		{
			return;
		}

		try
		{
			// Empties exportDir of earlier output first; File.delete removes files and empty
			// folders only, so a non-empty subfolder stays.
			if(exportDir.exists())
			{
				String[] files = exportDir.list();

				for(int i = 0; i < files.length; i++)
				{
					File file = new File(exportDir, files[i]);

					if(file.exists())
					{
						file.delete();
					}
				}
			}
			else
			{
				FileUtil.mkdirs(exportDir, true);
			}

			// Refreshes the host and login settings from the backup set before any listing.
			reinitConnection();
			// The backup set's server is appended when no listed instance name contains it, so it
			// is still tried.
			ArrayList instanceList = addDefaultInstance(listNonLocalInstances());
			listener.logInfo("Listing all the instance(s):");
			//display sql server instances name
			for(int i = 0, ilen = instanceList.size(); i < ilen; i++)
			{
				com.ixdaria.afc.microsoft.SqlInstanceNode instanceNode = (com.ixdaria.afc.microsoft.SqlInstanceNode)instanceList.get(i);
				String instanceName = instanceNode.getName();
				String path = MssqlPathUtil.toPath(instanceName);

				listener.logInfo("Instance name: " + instanceName + ", Instance path: " + path);
			}

			for(int i = 0, ilen = instanceList.size(); i < ilen; i++)
			{
				com.ixdaria.afc.microsoft.SqlInstanceNode instanceNode = (com.ixdaria.afc.microsoft.SqlInstanceNode)instanceList.get(i);
				String instanceName = instanceNode.getName();
				String instanceTreePath = instanceNode.getTreePath();

				// Check whether this instance is selected in the backup set
				boolean isSelected = backupSet.isSelected(new SelectionPath(instanceTreePath));
				boolean isPartial = backupSet.isPartial(instanceTreePath);

				// Check if the first 'n' characters of current instance match the parent instance in backup set
				String parentInstanceName = backupSet.getMSSQLServer();
				// Case-insensitive prefix match: for a backup set server HOST, HOST\SQL01 matches,
				// as does any name starting with those characters.
				boolean isInstanceMatching = instanceName.toUpperCase().startsWith(parentInstanceName.toUpperCase());

				if((isSelected || isPartial) && isInstanceMatching)
				{
					try
					{
						// From here on the instance name is in the form fromPath returns, which
						// the logs, the permission grant and the database listing use.
						instanceName = MssqlPathUtil.fromPath(instanceName);

						if(instanceNode.isOffline())
						{
							listener.logWarning(BackupMessages.RESOURCES.getMessage("SQL_SKIP_BACKUP_OFFLINE_INSTANCE", instanceName));
							continue;
						}

						// Grant the SQL Server service account access to the working directory
						addWorkingDirPermission(exportDir.getAbsolutePath(), instanceName);

						ArrayList databases = getInstanceDatabases(instanceName);
						listener.logDetail("Instance: " + instanceName + " login: " + SQLServerMgr.getAuthModeName(sqlServerMgr.getAuthMode(instanceName)));

						for(int x = 0, xlen = databases.size(); x < xlen; x++)
						{
							// Checked before each database: a cancel that set dirty stops the
							// whole job here, and finally still detaches the listener.
							if(dirty)
							{
								return;
							}

							String backupType = masterType;
							com.ixdaria.afc.microsoft.SqlDatabaseNode dbNode = (com.ixdaria.afc.microsoft.SqlDatabaseNode)databases.get(x);
							String dbName = dbNode.getName();
							String treePath = dbNode.getTreePath();

							// Selecting the instance is not enough; each database's own tree path
							// must be selected.
							if(!backupSet.isSelected(new SelectionPath(treePath)))
							{
								continue;
							}

							// Do not perform backup on offline database
							if(dbNode.isOffline())
							{
								listener.logWarning(BackupMessages.RESOURCES.getMessage("SQL_SKIP_BACKUP_OFFLINE_DB", (instanceName + "\\" + dbName)));
								continue;
							}

							// A DIFFERENTIAL or LOG request falls back to a full backup when the
							// reference from lastBackupList does not match. master and tempdb skip
							// the check, because backupDatabase already forces master to full and
							// skips tempdb.
							if(!"DATABASE".equals(backupType) && !"master".equals(dbName) && !"tempdb".equals(dbName)
							   && !isReferenceDbMatching(instanceNode.getPath(), dbName, treePath, backupType, listener))
							{
								backupType = "DATABASE";
							}

							try
							{
								// Records the final type before the attempt, so getBackupType
								// reports it even if the backup then fails.
								backupTypes.put(treePath, backupType);
								backupDatabase(instanceName, dbName, exportDir.getAbsolutePath(), backupType, timestamp, listener);
							}
							catch(Exception ex)
							{
								listener.logWarning(ex.getMessage());
							}
						}
					}
					catch(Exception ex)
					{
						listener.logWarning(ex.getMessage());
					}
				}
			}
		}
		catch(Throwable t)
		{
			// Any other Throwable, an Error included, ends the job with an error line instead of
			// propagating.
			listener.logError(t.getMessage());
		}
		finally
		{
			listener.removeEventListener(this.listener);
		}
	}

	/**
	 * Uses case-insensitive containment, not equality, so an instance HOST\SQL01 counts as present
	 * for a selected server HOST. When no name contains it, a node for the selected server is
	 * added to the given list, which is modified in place and returned.
	 */
	private ArrayList addDefaultInstance(ArrayList instanceList)
	{
		String selectedInstance = backupSet.getMSSQLServer();

		for(Iterator i = instanceList.iterator(); i.hasNext(); )
		{
			com.ixdaria.afc.microsoft.SqlInstanceNode node = (com.ixdaria.afc.microsoft.SqlInstanceNode)i.next();

			if(node.getName().toUpperCase().contains(selectedInstance.toUpperCase()))
			{
				return instanceList;
			}
		}

		com.ixdaria.afc.microsoft.SqlInstanceNode missingNode = new com.ixdaria.afc.microsoft.SqlInstanceNode(selectedInstance, true);

		instanceList.add(missingNode);

		return instanceList;
	}

	/**
	 * Reuses the cached manager only when both instanceName and the backup set are equal;
	 * otherwise builds a new one and replaces the cache. synchronized keeps two callers from
	 * building separate managers at the same time.
	 */
	public static synchronized MssqlBackupManager getInstance(BackupSet bset, String instanceName) throws
	        com.ixdaria.afc.microsoft.SqlServerException
	{
		if(instance != null && instance.instanceName.equals(instanceName) && instance.backupSet.equals(bset))
		{
			return instance;
		}

		instance = new MssqlBackupManager(bset, instanceName);

		return instance;
	}

	/**
	 * Empties hashNames, so generated names start over; with freeObjects the cached singleton is
	 * dropped too, and the next getInstance builds a new manager.
	 */
	@Override
	public void clearCaches(boolean freeObjects)
	{
		super.clearCaches(freeObjects);

		hashNames.clear();

		if(freeObjects)
		{
			instance = null;
		}
	}

	/**
	 * Example: LOG is at index 2 and yields its localized label; an unknown key throws
	 * RuntimeException rather than returning null.
	 */
	public static String getBackupTypeString(String key)
	{
		int i = BackupTypeInfo.indexOf(BACKUP_TYPES, key);

		if(i != -1)
		{
			return BACKUP_TYPES[i].getDescription();
		}
		throw new RuntimeException("[MSSQLODBCBackupManager.getBackupTypeString] Unknown backup type: " + key);
	}

	/**
	 * Grants the SQL Server service account of instanceName access to path, so the server can
	 * write the backup there. Returns silently on a null or empty argument or a missing path, and
	 * swallows every failure, printing it only in debug mode.
	 */
	private void addWorkingDirPermission(String path, String instanceName)
	{
		if(path == null || "".equals(path) || !new File(path).exists() || instanceName == null || "".equals(instanceName))
		{
			return;
		}

		try
		{
			// Load the Windows utility
			RegistryAccess winReg = OsUtil.loadWindowsUtil();

			if(winReg == null)
			{
				throw new RuntimeException(
												"[MSSQLODBCBackupManager.addRequiredPermissionToWorkingDir] Failed to load windows util.");
			}

			// The local default instance uses the MSSQLSERVER service account; a named instance
			// uses MSSQL$ followed by FileUtil.getBaseName of the instance name.
			String account = "";

			//If it is default MSSQLSERVER instance, no need to specify the instance name
			if(instanceName.equalsIgnoreCase(localServer))
			{
				account = "NT SERVICE\\MSSQLSERVER";
			}
			else
			{
				account = "NT SERVICE\\MSSQL$" + FileUtil.getBaseName(instanceName);
			}

			//give all access to user account
			int accessMask = 0x10000000;
			winReg.setFileACL(path, account, accessMask, 1);
		}
		catch(Throwable t)
		{
			if(SQLServerMgr.debug)
			{
				System.out.println("[MSSQLODBCBackupManager.addRequiredPermissionToWorkingDir] Failed to set permission for working" +
				                   " directory: \"" + path + "\". Reason: " + t.getMessage());
			}
		}
	}

	/**
	 * Sets the previous job's file list that isReferenceDbMatching compares against; while it is
	 * null, each differential or log request falls back to full.
	 */
	public void setLastBackupList(BackupFileNames list)
	{
		lastBackupList = list;
	}

	/**
	 * Get reference DB for compare
	 *
	 * @return boolean indication it is ok to use this backup mode or not
	 */
	public boolean isReferenceDbMatching(String instanceTreePath, String dbName, String treePath, String mode,
	                                     ProgressListener listener)
	{
		// Returns true only when the previous entry for treePath exists and its collation matches
		// the current database, and for LOG its recovery model as well. A missing list, a missing
		// entry or any exception gives false.
		if(lastBackupList == null)
		{
			if(com.ixdaria.afc.microsoft.MSSQLBackupManager.debug)
				System.out.println("last Backup list is missing");

			return false;
		}

		try
		{
			BackupEntry lastEntry = lastBackupList.getComponent(treePath);

			if(lastEntry == null)
			{
				if(com.ixdaria.afc.microsoft.MSSQLBackupManager.debug)
				{
					System.out.println("Cannot found component " + treePath + " on last Backup list");
				}

				// Display name for the log: instance path HOST\SQL01 and user database Sales give
				// HOST\SQL01\Sales, and system databases get a System Databases level in between.
				String dbFullName = instanceTreePath + "\\"
				                    + (isSystemDatabase(dbName)
				                       ? "System Databases" + "\\"
				                       : "")
				                    + dbName;

				listener.logInfo(BackupMessages.RESOURCES.getMessage("NO_FULL_BJOB_FOUND_WILL_RUN_IN_FULL") + " (" + dbFullName + ")");

				return false;
			}

			String sTreePathXML = lastEntry.getTreePath();
			String sNodePathXML = lastEntry.getNodePath();
			String sCompNamePathXML = lastEntry.getComponentNamePath();
			String sFileSpecXML = lastEntry.getFileSpecXml();

			if(com.ixdaria.afc.microsoft.MSSQLBackupManager.debug)
			{
				System.out.println("sFileSpecXML= " + sFileSpecXML);
			}

			com.ixdaria.afc.microsoft.ComponentInfo bcompLast =
					new com.ixdaria.afc.microsoft.ComponentInfo(sNodePathXML, sTreePathXML, sCompNamePathXML, sFileSpecXML);

			// The current node is found by the tree path stored in the last entry; a null node or
			// a null collation throws, and the catch returns false.
			com.ixdaria.afc.microsoft.SqlDatabaseNode dbNode = getDatabaseNode(sTreePathXML);
			String lastValue = bcompLast.getCollation();
			String currentValue = dbNode.getCollation();
			boolean isMatch = lastValue.equalsIgnoreCase(currentValue);

			// For log backups the recovery model has to match as well
			if(isMatch && "LOG".equals(mode))
			{
				lastValue = bcompLast.getRecoveryModel();
				currentValue = dbNode.getRecoveryModel();

				// The recovery model is compared only when both values are non-empty; if either is
				// empty the collation result stands. Example: FULL before and SIMPLE now gives
				// false, so the log backup becomes full.
				if(!"".equals(lastValue) && !"".equalsIgnoreCase(currentValue))
				{
					isMatch = lastValue.equalsIgnoreCase(currentValue);
				}
			}

			// lastValue and currentValue hold the last pair compared, so the message shows the
			// collations or, if those matched, the recovery models.
			if(!isMatch)
			{
				String dbFullName = instanceTreePath + "\\"
									+ (isSystemDatabase(dbName)
									   ? "System Databases" + "\\"
									   : "")
									+ dbName;

				listener.logInfo(BackupMessages.RESOURCES.getMessage("REFERENCE_DB_MISMATCH", lastValue, currentValue) + " (" + dbFullName + ")");
			}

			return isMatch;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Resolves the host name from the backup set's server again and reconfigures the shared
	 * sqlServerMgr with the current login settings, so changes to the backup set apply to the next
	 * job.
	 */
	public void reinitConnection() throws com.ixdaria.afc.microsoft.SqlServerException
	{
		localServer = SQLServerMgr.getHostName(backupSet.getMSSQLServer());

		sqlServerMgr.configure(localServer,
							   "1",
							   getAuthType(backupSet),
							   backupSet.getMSSQLLoginID(),
							   backupSet.getMSSQLPassword(),
							   listeners);
	}

	public com.ixdaria.afc.microsoft.SqlDatabaseNode findDatabase(String instanceName, String dbName)
	{
		return sqlServerMgr.getSQLDataBase(instanceName, dbName);
	}

	/**
	 * Null when backupInstances has not recorded a type for this tree path since the last
	 * clearBackupTypes.
	 */
	public String getBackupType(String dbTreePath)
	{
		String backupType = (String)backupTypes.get(dbTreePath);

		return backupType;
	}

	/**
	 * backupInstances never clears this map itself, so types from earlier jobs remain until this
	 * is called.
	 */
	public void clearBackupTypes()
	{
		backupTypes.clear();
	}
}
