/*
 * Native SQL Server backup manager built on a SQLServerMgr for the local computer, using the set's
 * authentication mode and credentials. It supplies the instance, database and component lookups
 * that the base class's inventory and selection logic call. listComponents turns them into the
 * selection tree: instances at the root, then each instance's databases, with system databases
 * grouped under one folder. A static currentInstance is reused while the same set and instance
 * name are requested, and it is dropped by clearCache(true).
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.SQLServerMgr;
import com.ixdaria.afc.microsoft.VmAliasedSource;
import com.ixdaria.obx.core.backup.file.RemoteBdbIndex;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import com.ixdaria.afc.codec.UrlEncoder;

public class SqlServerBackupMgr extends AbstractMSSQLBackupMgr
{
	private static final ApplicationType[] backupTypes = new ApplicationType[] {
		new ApplicationType("DATABASE", ObxResources.resources.getMessage("UI_V_BACKUP_DB_FULL_BACKUP")),
		new ApplicationType("DIFFERENTIAL", ObxResources.resources.getMessage("UI_V_BACKUP_DB_DIFFERENTIAL_BACKUP")),
		new ApplicationType("LOG", ObxResources.resources.getMessage("UI_V_BACKUP_T_LOG_BACKUP"))
	};

	protected String[] invalidNameChars = new String[]
	{
		"\\", "/", ":", "*", "?", "\"", "<", ">", "|"
	};

	private int retryCount = 1;

	private com.ixdaria.afc.util.TaskHelper helper = new com.ixdaria.afc.util.TaskHelper();

	private com.ixdaria.afc.microsoft.SQLServerMgr serverMgr;
	public static com.ixdaria.afc.util.RegistryAccess sharedInstance = null;

	// singleton instance
	public static SqlServerBackupMgr currentInstance = null;

	protected volatile String instanceName = "";

	public volatile RemoteBdbIndex currentSession = null;

	protected ConcurrentHashMap databaseCache = new ConcurrentHashMap();
	private HashMap componentMap = new HashMap();
	/**
	 * Its start and finish events call setBusy, which also toggles the SQLServerMgr's enabled
	 * flag.
	 */
	private DeltaEventListener listener = new SqlServerEventListener(this);

	public SqlServerBackupMgr(BackupSet backupSet, String sql)
		throws com.ixdaria.afc.microsoft.SqlServerException
	{
		super(backupSet);

		serverMgr = com.ixdaria.afc.microsoft.SQLServerMgr.getInstance(
			localServerName,
			"1",
			getAuthMode(backupSet),
			backupSet.getMSSQLLoginID(),
			backupSet.getMSSQLPassword(),
			vssDatabaseHandle);

		instanceName = sql;
	}

	public static ApplicationType[] getBackupTypes()
	{
		return backupTypes;
	}

	@Override
	protected String getServerType()
	{
		return serverMgr.getVersion();
	}

	@Override
	public ArrayList fetchInstances()
	{
		return serverMgr.getInstances();
	}

	@Override
	public ArrayList fetchDatabases(String instance)
	{
		return serverMgr.getDatabases(instance);
	}

	@Override
	protected void setBusy(boolean busy)
	{
		super.setBusy(busy);
		if (serverMgr != null)
		{
			serverMgr.setEnabled(busy);
		}
	}

	@Override
	public Collection listComponents(String path)
	{
		// The path arrives URL-encoded; an empty path lists instances, and any other path lists
		// one instance's contents.
		path = UrlEncoder.decode(path);

		if (SQLServerMgr.debug)
		{
			System.out.println("[list] " + path);
		}

		ArrayList comps = new ArrayList();
		ArrayList instances = listVisibleInstances();

		if ("".equals(path))
		{
			String backupInstance = backupSet.getMSSQLServer();
			Iterator it = instances.iterator();
			while (it.hasNext())
			{
				com.ixdaria.afc.microsoft.InstanceResource vi = (com.ixdaria.afc.microsoft.InstanceResource)it.next();
				// With a non-local backup instance, only the instance with exactly that name is
				// listed.
				if (!SQLServerMgr.isLocalInstance(backupInstance) && !vi.getName().equals(backupInstance))
				{
					continue;
				}

				if (SQLServerMgr.isLocalHost(backupInstance))
				{
					// For a local target written as name,port, an instance is skipped when both
					// ports are known and differ. Example: target port 1433 against instance port
					// 1434.
					int cc = backupInstance.indexOf(",");
					if (cc != -1)
					{
						String port = backupInstance.substring(cc + 1);
						String instancePort = vi.getPort();
						if (!port.isEmpty() && !instancePort.isEmpty() && !port.equals(instancePort))
						{
							continue;
						}
					}
				}

				// set offline flag
				com.ixdaria.afc.vssdatabase.FileComponent v = toFileComponent(vi);
				if (vi.isOffline())
				{
					v.setType("OFFLINE_INSTANCE_TYPE");
				}
				comps.add(v);
			}
		}
		else
		{
			Iterator it = instances.iterator();
			while (it.hasNext())
			{
				com.ixdaria.afc.microsoft.InstanceResource vi = (com.ixdaria.afc.microsoft.InstanceResource)it.next();
				String instance = vi.getName();
				// Matches the instance itself or its System Databases folder; offline instances
				// list nothing.
				if (path.equals(instance) || path.equals(instance + "\\System Databases"))
				{
					if (vi.isOffline())
					{
						continue;
					}

					com.ixdaria.afc.microsoft.DatabaseResource di = null;
					try
					{
						// A failure here silently ends this instance's listing and keeps the
						// entries already added.
						Iterator jt = listDatabasesStrict(instance).iterator();
						while (jt.hasNext())
						{
							di = (com.ixdaria.afc.microsoft.DatabaseResource)jt.next();
							String dbname = di.getName();
							if (path.endsWith("System Databases"))
							{
								// list all under the core instance directly
								if (SQLServerMgr.isSystemDatabase(dbname))
								{
									comps.add(toFileComponent(di));
								}
							}
							else
							{
								// modification for alignment with db level
								if (SQLServerMgr.isSystemDatabase(dbname))
								{
									// only one entry
									VmAliasedSource s = toFileComponent(
											new com.ixdaria.afc.microsoft.SystemDatabasesFolder(instance));
									// The contains check keeps the folder to one entry, however
									// many system databases the instance has.
									if (!comps.contains(s))
									{
										comps.add(s);
									}
								}
								else
								{
									com.ixdaria.afc.vssdatabase.FileComponent s = toFileComponent(di);
									if (di.isOffline())
									{
										s.setType("OFFLINE_DATABASE_TYPE");
									}

									comps.add(s);
								}
							}
						}
					}
					catch (Exception e)
					{
					}
				}
			}
		}

		return comps;
	}

	@Override
	public VmAliasedSource getComponent(String instance, String path)
	{
		return serverMgr.getDatabaseInfo(instance, path, "");
	}

	private VmAliasedSource toFileComponent(com.ixdaria.afc.microsoft.ResourceNode ri)
	{
		// The ID is the URL-encoded resource path; database resources also carry their database,
		// server, instance and file names.
		String ID = UrlEncoder.encode(ri.getPath());
		VmAliasedSource c = new VmAliasedSource(ri.getDisplayName(), ri.getResourceType(), ID, "");

		if (ri instanceof com.ixdaria.afc.microsoft.DatabaseResource)
		{
			c.setAlias(((com.ixdaria.afc.microsoft.DatabaseResource)ri).getDbName());
			c.setServerName(((com.ixdaria.afc.microsoft.DatabaseResource)ri).getServerName());
			c.setInstanceName(((com.ixdaria.afc.microsoft.DatabaseResource)ri).getInstanceName());
			c.setFileName(((com.ixdaria.afc.microsoft.DatabaseResource)ri).getFileName());
		}

		return c;
	}

	@Override
	public String resolve(String obj) throws com.ixdaria.afc.microsoft.SqlServerException
	{
		// obj is resolved against the server named in the set's MSSQL settings, not against
		// instanceName.
		String sqlname = ((MSSQLSettings)backupSet.getApplicationSettings()).getServer();
		return serverMgr.getPath2(sqlname, obj, true);
	}

	@Override
	public ArrayList fetchSources(String sql, String inst) throws com.ixdaria.afc.microsoft.SqlServerException
	{
		return serverMgr.listChildren(sql, inst);
	}

	/**
	 * The current manager is reused only when both the instance name and the backup set are equal.
	 * Otherwise a new one replaces it, and its constructor can throw for a server that is not
	 * local.
	 */
	public static synchronized SqlServerBackupMgr getOrCreateSqlManager(BackupSet backupSet, String sql)
		throws com.ixdaria.afc.microsoft.SqlServerException
	{
		if (currentInstance != null &&
			currentInstance.instanceName.equals(sql) &&
			currentInstance.backupSet.equals(backupSet))
		{
			return currentInstance;
		}

		currentInstance = new SqlServerBackupMgr(backupSet, sql);

		return currentInstance;
	}

	@Override
	public void clearCache(boolean isCloseConn)
	{
		super.clearCache(isCloseConn);

		// With isCloseConn the shared currentInstance is also dropped; reset always passes true.
		databaseCache.clear();

		if (isCloseConn)
		{
			currentInstance = null;
		}
	}
}
