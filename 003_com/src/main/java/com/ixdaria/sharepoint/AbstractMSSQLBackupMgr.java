/*
 * Shared base for the SQL Server backup managers. It checks that a backup set names a local
 * instance, and it keeps one static manager, chosen by the set's backup mode. It caches instance
 * and database inventories built from the subclass's fetchInstances and fetchDatabases. Data flows
 * from listVisibleInstances to listDatabasesStrict for each online instance, then into
 * loadInventory, which fills the lists that getInstances and getDatabases load lazily and that
 * reset or clearCache drop. The normalize and update methods rewrite a backup set's server name,
 * authentication and source selections in place, and report whether anything changed.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.InstanceResource;
import com.ixdaria.afc.microsoft.SQLServerMgr;
import com.ixdaria.afc.microsoft.SqlServerMgrInterface;
import com.ixdaria.afc.microsoft.VmAliasedSource;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vssdatabase.VssDatabaseEvent;
import com.ixdaria.obx.core.backup.file.BackupSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import com.ixdaria.afc.codec.UrlEncoder;

public abstract class AbstractMSSQLBackupMgr 
	implements SqlServerMgrInterface, PathResolver2, BackupSettings
{

	public static final boolean debugEnabled = SQLServerMgr.debug || com.ixdaria.afc.microsoft.SQLVssMgr.debug;
	
	/**
	 * Manager handed out by getOrCreateManager; the previous one is reset before it is replaced.
	 */
	private static AbstractMSSQLBackupMgr instance = null;
	
	protected BackupSet backupSet = null;
	protected RestoreSet sqlInstanceCache = null;

	protected String localServerName;
	protected boolean busy = false;
	
	protected TbrSimpleInfo backupContext = null;

	/**
	 * Built lazily by loadInventory: instances holds offline instances only, databases holds the
	 * databases of online instances; null means not loaded yet.
	 */
	protected ArrayList instances = null;
	protected ArrayList databases = null;

	protected volatile VssDatabaseEvent vssDatabaseHandle = new VssDatabaseEvent();
	
	public AbstractMSSQLBackupMgr(BackupSet backupSet)
		throws com.ixdaria.afc.microsoft.SqlServerException
	{
		if (backupSet == null)
		{
			throw new IllegalArgumentException("[AbstractMSSQLBackupManager.constructor] Backup set cannot be null.");
		}

		this.backupSet = backupSet;

		// A null or empty server name passes. Any other name must have, as its first backslash
		// segment, either the computer name or a name SQLServerMgr.isLocalHost accepts.
		String inst = backupSet.getMSSQLServer();
		// This must be set before the check below, because isKnownInstance compares against
		// localServerName.
		this.localServerName = SQLServerMgr.computerName;

		// the remote instance is not supported
		if (inst != null && !"".equals(inst) && !isKnownInstance(inst))
		{
			throw new com.ixdaria.afc.microsoft.RemoteInstanceNotSupportedException(MessageResources.RESOURCES.getMessage("MSSQL_REMOTE_INSTANCE_NOT_SUPPORTED", inst));
		}
	}

	public abstract ArrayList fetchInstances();
	public abstract ArrayList fetchDatabases(String instance);
	public abstract Collection listComponents(String path) throws com.ixdaria.afc.microsoft.exchange.mapi.MAPIException;
	public abstract VmAliasedSource getComponent(String instance,
												   String component);
	public abstract ArrayList fetchSources(String sql, String inst) throws com.ixdaria.afc.microsoft.SqlServerException;

	protected abstract String getServerType();

	protected void setBusy(boolean busy)
	{
		this.busy = busy;
	}

	/**
	 * Maps the set to the numeric auth mode given to SQLServerMgr: auth "0" gives 3 with
	 * login-as-Windows-user on and 1 without it; any other auth value, null included, gives 2.
	 */
	protected int getAuthMode(BackupSet bs)
	{
		int setting = 0;
		if ("0".equals(bs.getMSSQLAuth()))
		{
			if (bs.isLoginAsWinUserEnabled())
			{
				setting = 3;
			}
			else
			{
				setting = 1;
			}
		}
		else
		{
			setting = 2;
		}
		return setting;
	}

	/**
	 * Backup mode "1" returns the native full, differential and log types; any other value, null
	 * included, returns the VSS manager's types.
	 */
	public static ApplicationType[] getBackupTypes(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	{
		if ("1".equals(backupSet.getMSSQLBackupMode()))
		{
			return SqlServerBackupMgr.getBackupTypes();
		}
		else
		{
			return MSSQLVssBackupMgr.getBackupTypes();
		}
	}

	/**
	 * Resets the previous manager first. If that manager is a SqlServerBackupMgr, reset ends in
	 * its clearCache(true), which nulls SqlServerBackupMgr.currentInstance, so
	 * getOrCreateSqlManager then builds a fresh manager instead of reusing it.
	 */
	public static AbstractMSSQLBackupMgr getOrCreateManager(BackupSet bs, String sqlInstance) throws com.ixdaria.afc.microsoft.SqlServerException
	{
		if (instance != null)
		{
			instance.reset();
		}

		if ("1".equals(bs.getMSSQLBackupMode()))
		{
			instance = SqlServerBackupMgr.getOrCreateSqlManager(bs, sqlInstance);
		}
		else
		{
			instance =  MSSQLVssBackupMgr.getInstance(bs, sqlInstance);
		}

		return instance;
	}

	/**
	 * Tests whether pre is a case-insensitive prefix of inst that ends at a component boundary.
	 * inst must be longer than pre, and the character just past the prefix or the prefix's last
	 * character must be the separator. Example with a backslash separator: pre "C:\Data" matches
	 * "c:\data\db" but not "c:\database". An empty pre never matches.
	 */
	public static boolean isPathPrefix(String pre, String inst)
	{
		int preLen = pre.length();
		if (preLen == 0)
		{
			return false;
		}

		// A UNC inst, starting with two backslashes, can only be matched by a UNC prefix.
		if (inst.startsWith("\\\\") && !pre.startsWith("\\\\"))
		{
			 // the local path may be the prefix of the UNC path by coincidence
			return false;
		}

		char ch = FileUtil.getSeparator(inst);
		inst = inst.toLowerCase();
		pre = pre.toLowerCase();
		boolean match = false;
		if (inst.length() > preLen && inst.startsWith(pre))
		{
			char beforeCh = inst.charAt(preLen );
			char afterCh = inst.charAt(preLen - 1);
 			if (beforeCh == ch || afterCh == ch)
			{
				match = true;
			}
		}

		return match;
	}

	private boolean isSqlServer7()
	{
		return "7".equals(getServerType());
	}

	/**
	 * Answers through SQLServerMgr.isSystemDatabase; updateSelections passes it a database base
	 * name.
	 */
	public boolean isSupportedInstance(String name)
	{
		return SQLServerMgr.isSystemDatabase(name);
	}

	/**
	 * Returns copies of the fetched instances. It drops the one whose path is "." and, unless the
	 * server type is "7", any whose path contains "(local)".
	 */
	public ArrayList listVisibleInstances()
	{
		ArrayList list = new ArrayList();
		ArrayList instances = fetchInstances();
		Iterator it = instances.iterator();
		while (it.hasNext())
		{
			com.ixdaria.afc.microsoft.InstanceResource vi = (com.ixdaria.afc.microsoft.InstanceResource)it.next();

			com.ixdaria.afc.microsoft.InstanceResource ii = vi.copy();
			String comp = vi.getPath();
			if (comp.equals("."))
			{
				continue;
			}

			if (isSqlServer7())
			{
				list.add(ii);
			}
			else
			{
				if (comp.indexOf("(local)") != -1)
				{
					continue;
				}
				list.add(ii);
			}
		}

		return list;
	}

	/**
	 * This machine's HOST\(local) name is queried as "(local)". Any failure of fetchDatabases
	 * becomes a SqlServerException naming the instance, and a null or empty result throws
	 * DatabaseNotFoundException, so a normal return always holds at least one database.
	 */
	public ArrayList listDatabasesStrict(String sql) throws com.ixdaria.afc.microsoft.SqlServerException
	{
		if (isLocalName(sql))
		{
			sql = "(local)";
		}
		
		ArrayList databases = null;

		try
		{
			databases = fetchDatabases(sql);
		}
		catch (Exception e)
		{
			throw new com.ixdaria.afc.microsoft.SqlServerException(MessageResources.RESOURCES.getMessage("SQL_INSTANCE_NOT_FOUND", sql));
		}

		if (databases == null || databases.size() == 0)
		{
			throw new com.ixdaria.afc.microsoft.DatabaseNotFoundException(MessageResources.RESOURCES.getMessage("SQL_DATABASE_NOT_FOUND", sql));
		}

		return databases;
	}

	/**
	 * Database selection interface.
	 */
	@Override
	public List listDatabaseNames(String key, String filters, boolean retain)
	{
		// Component names are read by casting each entry to FileComponent; on any failure a
		// console message is printed and the names gathered so far are returned.
		ArrayList list = new ArrayList();
		try
		{
			Collection comps = listComponents(key);
			Iterator it = comps.iterator();
			while(it.hasNext())
			{
				com.ixdaria.afc.vssdatabase.FileComponent s = (com.ixdaria.afc.vssdatabase.FileComponent)it.next();
				list.add(s.getName());
			}
		}
		catch (Exception e)
		{
			System.out.println("Fail to list Database");
		}
		return list;
	}

	@Override
	public void reset()
	{
		clearCache(true);
	}

	/**
	 * Once both lists are dropped, the next getInstances or getDatabases reloads them; subclasses
	 * extend this to clear their own caches.
	 */
	public void clearCache(boolean isCloseConn)
	{
		if (instances != null)
		{
			instances.clear();
			instances = null;
		}

		if (databases != null)
		{
			databases.clear();
			databases = null;
		}
	}

	public ArrayList getOfflineDatabases()
	{
		ArrayList list = new ArrayList();
		ArrayList arr = getDatabases();

		Iterator it = arr.iterator();
		while (it.hasNext())
		{
			com.ixdaria.afc.microsoft.DatabaseResource di = (com.ixdaria.afc.microsoft.DatabaseResource)it.next();
			if (di.isOffline())
			{
				list.add(di);
			}
		}

		return list;
	}

	/**
	 * Either getter runs loadInventory on first use, and that call fills both lists at once.
	 */
	public synchronized ArrayList getInstances()
	{
		if (instances == null)
		{
			loadInventory();
		}

		return instances;
	}

	public synchronized ArrayList getDatabases()
	{
		if (databases == null)
		{
			loadInventory();
		}

		return databases;
	}

	/**
	 * Builds the cached lists of offline instances and of databases
	 * of the online instances.
	 */
	public void loadInventory()
	{
		// For online instances, databases whose parent is "(local)" get the computer name as
		// parent. An instance whose listing throws adds nothing, and the loop moves on to the next
		// instance.
		instances = new ArrayList();
		databases = new ArrayList();
		ArrayList arr = listVisibleInstances();

		Iterator it = arr.iterator();
		while (it.hasNext())
		{
			com.ixdaria.afc.microsoft.InstanceResource ii = (com.ixdaria.afc.microsoft.InstanceResource)it.next();
			if (ii.isOffline())
			{
				instances.add(ii);
			}
			else
			{
				try
				{
					Iterator jt = listDatabasesStrict(ii.getName()).iterator();
					while (jt.hasNext())
					{
						com.ixdaria.afc.microsoft.DatabaseResource di = (com.ixdaria.afc.microsoft.DatabaseResource)jt.next();
						if (di.getParentName().equalsIgnoreCase("(local)"))
						{
							di.setParentName(localServerName);
						}
						databases.add(di);
					}
				}
				catch (Exception e)
				{
				}
			}
		}
	}

	/**
	 * Example: with computer name SRV1, this matches "srv1\(local)" in any case.
	 */
	public boolean isLocalName(String name)
	{
		return name.equalsIgnoreCase(getLocalInstanceName());
	}

	public String getLocalInstanceName()
	{
		return localServerName + "\\" + "(local)";
	}

	/**
	 * Both steps always run, and the result is true if either one changed the set.
	 */
	public boolean normalizeSettings(BackupSet backupSet) 
	{
		boolean changed = false;
		if (resolveLocalServer(backupSet))
		{
			changed = true;
		}
		if (normalizeAuthentication(backupSet))
		{
			changed = true;
		}
		return changed;
	}

	/**
	 * Names containing "(local)" are mapped to the host: "(local)" becomes the computer name,
	 * "SRV1\(local)" becomes "SRV1", and with three or more segments the "(local)" second segment
	 * is dropped. Other names are replaced by the visible instance whose name matches ignoring
	 * case; this returns true even when the spelling was already identical.
	 */
	protected boolean resolveLocalServer(BackupSet backupSet) 
	{
		String rawNameUI = backupSet.getMSSQLServer();
		if (rawNameUI != null && !"".equals(rawNameUI))
		{
			if (rawNameUI.contains("(local)"))
			{
				String localQualifier = "(local)";
				
                String[] items = StringUtil.split(rawNameUI, "\\");
                if (items.length==0)
                {
                	return false;
                }
                
                if (items.length==1)
                {
                	if (localQualifier.equalsIgnoreCase(items[0]))
                	{
                		backupSet.setMSSQLServer(localServerName);
                		return true;
                	}
                }
                else if (items.length==2)
                {
                	if (localQualifier.equalsIgnoreCase(items[1]))
                	{
                		backupSet.setMSSQLServer(items[0]);
                		return true;
                	}
                }
                else if (items.length>=3)
                {
                	if (localQualifier.equalsIgnoreCase(items[1]))
                	{
                		backupSet.setMSSQLServer(items[0]+ "\\" +
                			StringUtil.join(items, "\\", 2, items.length-2));
                		return true;
                	}
                }
                
			}
			else
			{
				ArrayList arr = listVisibleInstances();
				Iterator it = arr.iterator();
				while (it.hasNext())
				{
					com.ixdaria.afc.microsoft.InstanceResource ii = (com.ixdaria.afc.microsoft.InstanceResource)it.next();
					String name = ii.getName();
					if (rawNameUI.equalsIgnoreCase(name))
					{
						backupSet.setMSSQLServer(name);
						return true;
					}
				}
			}

			return false;
		}
		return false;
	}
	
	public boolean normalizeAuthentication(BackupSet backupSet)
	{
		MSSQLSettings sql = (MSSQLSettings)backupSet.getApplicationSettings();
		if (sql.getAuthValue() != null)
		{
			return false;
		}
		String authValue = "0";
		String defaultLoginID = backupSet.getLanDomain() + "\\" + backupSet.getLanUsername();
		if (sql.getLoginID().equals(defaultLoginID))
		{
			authValue = "1";
			sql.setLoginID("");
			sql.setPassword("");
		}
		sql.setAuthentication(authValue);
		
		String backupMode = sql.getBackupMode();
		String serverName = sql.getServer();
		if ("0".equals(backupMode) || 
			("1".equals(backupMode) && !serverName.contains("\\")))
		{
			backupSet.setMSSQLServer("");
		}
		return true;
	}
	
	/**
	 * Without a local instance nothing changes. Otherwise each non-empty list is repaired in place
	 * and stored back on the set only if it changed.
	 */
	public boolean updateSourceSelection(BackupSet backupSet) 
	{
		InstanceResource ii = findLocalComponent();
		if (ii == null)
		{
			return false;
		}

		boolean changed = false;
		List arr = backupSet.getSelectedSourceList();
		if (arr.size() > 0)
		{
			if (updateSelections(ii, arr))
			{
				backupSet.setSelectedSourceList(arr);
				changed = true;
			}
		}

		arr = backupSet.getDeselectedSourceList();
		if (arr.size() > 0)
		{
			if (updateSelections(ii, arr))
			{
				backupSet.setDeselectedSourceList(arr);
				changed = true;
			}
		}

		return changed;
	}
	
	/**
	 * Returns the first visible instance whose name is exactly two backslash segments, both equal
	 * to the computer name ignoring case, or null if there is none.
	 */
	protected InstanceResource findLocalComponent()
	{
		InstanceResource ii = null;
		ArrayList arr = listVisibleInstances();
		Iterator it = arr.iterator();
		while (it.hasNext())
		{
			InstanceResource v = (InstanceResource)it.next();
			String name = v.getName();
			String[] splits = StringUtil.split(name, "\\");
			if (splits.length != 2)
			{
				continue;
			}
			if (localServerName.equalsIgnoreCase(splits[0]) &&
				localServerName.equalsIgnoreCase(splits[1]))
			{
				ii = v;
				break;
			}
		}
		
		return ii;
	}
	
	/**
	 * Iterates over a copy while editing tmp, so index i stays valid for set and appended entries
	 * are not revisited. Entries already under the component name are kept. Others are URL-decoded
	 * and must start with the computer name. A single segment adds the component name once. Three
	 * segments that start with the instance name are rewritten.
	 */
	private boolean updateSelections(InstanceResource ii, List tmp)
	{
		boolean changed = false;
		String name = ii.getName();
		
		// The instance name serves as both instance and path.
		VmAliasedSource c = getComponent(name, name);
		if (c == null)
		{
			if (debugEnabled)
			{
				System.out.println("[AbstractMSSQLBackupManager.updateSource] Fail to found component " + name);
			}
			return false;
		}
		
		String compstr = c.getName();
		List arr = new ArrayList(tmp);
		int i=0;
		for (; i<arr.size(); i++)
		{
			String item = (String)arr.get(i);
			if (item.toUpperCase().startsWith(compstr.toUpperCase()))
			{
				continue;
			}

			item = new String(UrlEncoder.decode(item));

			// not for current selection, automatically to fix
			String[] splits = StringUtil.split(item, "\\");
			if (splits.length == 0)
			{
				continue;
			}
			
			if (!localServerName.equalsIgnoreCase(splits[0]))
			{
				continue;
			}
			
			if (splits.length == 1)
			{
				// current selection's parent
				if (!tmp.contains(compstr))
				{
					tmp.add(compstr);
					changed = true;
				}
				continue;
			}
			else if (splits.length == 3)
			{
				// changed to parent and children whole object
				if (item.toUpperCase().startsWith(name.toUpperCase()))
				{
					// special for tbr object key's encoding
					String base = FileUtil.getBaseName(item);
					// Example: decoded "SRV1\SRV1\master" under instance SRV1\SRV1 becomes
					// compstr\System Databases\ plus the encoded "master" if isSupportedInstance
					// accepts it, else compstr\ plus the encoded name.
					String tail = isSupportedInstance(base) ? compstr + "\\System Databases" : compstr;
					tmp.set(i, tail + "\\" + UrlEncoder.encode(base));
					changed = true;
				}
			}
		}
		
		return changed;
	}
	
	/**
	 * Only the part before the first backslash is checked. It must equal the computer name
	 * ignoring case or be accepted by SQLServerMgr.isLocalHost; null or empty input gives false.
	 */
	public boolean isKnownInstance(String instance)
	{
		boolean match = false;
				
		if (instance != null && !"".equals(instance))
		{
			String[] splits = StringUtil.split(instance, "\\");
			if (splits.length > 0)
			{
				match = splits[0].equalsIgnoreCase(localServerName) || SQLServerMgr.isLocalHost(splits[0]);
			}
		}
		
		return match;
	}
	
}
