package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.restore.file.RestoreLocation;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoBackupSession;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoHelper;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.obx.core.backup.tiberodb.TiberoConstants;
import com.ixdaria.obx.core.backup.tiberodb.TiberoDatabase;
import com.ixdaria.obx.core.backup.tiberodb.TiberoInfo;
import com.ixdaria.obx.core.backup.tiberodb.TiberoRootTablespace;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTablespace;
import com.ixdaria.obx.core.restore.RestoreListUtil;
import com.ixdaria.obx.core.restore.file.TiberoSettings2; // restore.file.TiberoSettings -> built TiberoSettings2 (the Tibero source settings RestoreSourceSettings.getTiberoSettings returns)

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Helper class to handle tablespaces selection
 *
 */
public class TiberoRestoreState extends RestoreLocation // RestoreBase -> built RestoreLocation (the restore job's location)
{
	// current configuration
	private TiberoDatabase currentDatabase = null;
	private boolean fullRestorable = false;
	private boolean partialRestorable = false;
	private Map<String, TiberoTablespace> allTablespaces = new TreeMap<String, TiberoTablespace>();
	private Map<String, TiberoTablespace> availableTablespaces = new TreeMap<String, TiberoTablespace>();
	private Map<String, TiberoTablespace> chosenTablespaces = new HashMap<String, TiberoTablespace>();
	private TiberoDbConfig sourceInfo = null;
	private TiberoDbConfig cachedSourceInfo = null;

	/**
	 * Get database that has to be restored.
	 *
	 * @return database that has to be restored
	 */
	public TiberoDatabase getDatabase()
	{
		return currentDatabase;
	}
	
	/**
	 * Fill the restore state with respective data from the given profile
	 *
	 * @param crset backup profile with database restore set
	 */
	public void loadFromProfile(CloudRestoreSet crset)
	{
		// A failed or empty search leaves currentDatabase null, and both restorable flags are then
		// false.
		searchDatabase(crset.getRestoreListUtil(), crset.getMode(), null); // list util of the set; the listing's first argument is the backup job (mode)
		if( currentDatabase == null )
		{
			fullRestorable = false;
			partialRestorable = false;
		} else
		{
			fullRestorable = true;
			partialRestorable = true;
			// Temp tablespaces are ignored. A missing permanent one rules out full restore, and a
			// missing persistent one rules out partial restore.
			for( TiberoTablespace ts : allTablespaces.values() )
			{
				if( ts.isTemp() )
					continue;

				if( ts.isPermanent() && !availableTablespaces.containsKey(ts.getId()) )
					fullRestorable = false;

				if( ts.isPersistent() && !availableTablespaces.containsKey(ts.getId()) )
					partialRestorable = false;
			}

			TiberoSettings2 settings = crset.getRestoreSettings().getTiberoSettings();
			// The name comes from the stored credentials first, then from the database info, then
			// from the settings.
			// getPassword/getSalt -> getHome/getSid: TiberoDbConfig's positional fields (password = Tibero home, salt = tbr name)
			String dbName = TiberoHelper.findDatabaseName(settings.getHome(), settings.getSid());
			if( dbName == null || "".equals(dbName) )
				dbName = currentDatabase.getName();
			if( dbName == null || "".equals(dbName) )
				dbName = settings.getSid(); // getName -> getSid (the tbr name the settings were made for)
			this.sourceInfo = new TiberoDbConfig(settings.getHost(), settings.getLoginId(),
					TiberoHelper.getDefaultSid(), dbName, settings.getSid(), settings.getHome());
		}
	}	

	/**
	 * Search for database inside backed up data.
	 *
	 * @param listUtil utility to list content of backed up database
	 * @param label search label of backup
	 * @param parentFile current folder in database backup tree
	 * @return true, if database is found in given folder or its subfolders, false otherwise
	 */
	private boolean searchDatabase(RestoreListUtil listUtil, String label, RestoreFile parentFile)
	{
		try
		{
			Iterator<RestoreFile> files = listUtil.listRestoreFiles(label,
					parentFile == null ? "" : parentFile.getFullPath(),
					parentFile == null ? "" : parentFile.getVirtualPath(),
					"ALL", "", "").iterator();
			while( files.hasNext() )
			{
				RestoreFile file = files.next();
				TiberoInfo info = new TiberoInfo(TiberoBackupSession.getExtType(file));
				if( TiberoConstants.Type.Database == info.getType() )
				{
					currentDatabase = new TiberoDatabase(info.getInfo());
					allTablespaces = currentDatabase.getTablespaces();
					availableTablespaces = currentDatabase.getAttachedTablespaces(allTablespaces);
					return true;
				} else if( searchDatabase(listUtil, label, file) )
					return true;
			}
		} catch( Throwable e ) {
			// any failure counts as not found
		}
		return false;
	}

	/**
	 * Get all tablespaces that has to be restored.
	 *
	 * @return tablespaces that have to be restored
	 */
	public Collection<TiberoTablespace> getAvailableTablespaces()
	{
		return availableTablespaces.values();
	}

	/**
	 * Check whether given tablespace has to be restored.
	 *
	 * @param id identifies tablespace
	 * @return true, if given tablespace has to be restored, false otherwise
	 */
	public boolean isTablespaceChosen(String id)
	{
		return chosenTablespaces.containsKey(id);
	}

	/**
	 * Check whether temporary tablespace has to be restored.
	 *
	 * @return true, if temp tablespace is chosen for restoring, false otherwise
	 */
	public boolean hasSpecialTablespace()
	{
		for( TiberoTablespace ts : chosenTablespaces.values() )
			if( ts.isTemp() )
				return true;
		return false;
	}

	/**
	 * Reset all tablespaces choice.
	 */
	public void clearChosenTablespaces()
	{
		chosenTablespaces.clear();
	}

	/**
	 * Set tablespace for restoring or not.
	 *
	 * @param tablespace tablespace data
	 * @param choice true, if tablespace is for restoring, false otherwise
	 */
	public void setTablespaceChosen(TiberoTablespace tablespace, boolean choice)
	{
		if( tablespace == null )
			return;
		// The root entry acts as select-all or clear-all over the available tablespaces. Any other
		// entry toggles only itself.
		if( tablespace instanceof TiberoRootTablespace )
		{
			chosenTablespaces.clear();
			if( choice )
				chosenTablespaces.putAll(availableTablespaces);
		} else if( choice )
			chosenTablespaces.putIfAbsent(tablespace.getId(), tablespace);
		else
			chosenTablespaces.remove(tablespace.getId());
	}

	/**
	 * Check whether we can fully restore whole database.
	 *
	 * @return true, if we can fully restore whole database, false otherwise
	 */
	public boolean isFullRestorable()
	{
		return fullRestorable;
	}

	/**
	 * Check whether we can partially restore database.
	 *
	 * @return true, if all persistent tablespace are able to restore, false otherwise
	 */
	public boolean isPartialRestorable()
	{
		return partialRestorable;
	}

	/**
	 * Get list with tablespaces, that are markt as unchosen.
	 *
	 * @param persistentOnly true, if only persistent tablespaces needed, false otherwise
	 * @return list with tablespaces, that are markt as unchosen
	 */
	public List<TiberoTablespace> getUnchosenTablespaces(boolean persistentOnly)
	{
		List<TiberoTablespace> res = new LinkedList<TiberoTablespace>();
		for( TiberoTablespace ts : allTablespaces.values() )
		{
			if( ts.isTemp() )
				continue;

			if( persistentOnly )
			{
				if( ts.isPersistent() && !chosenTablespaces.containsKey(ts.getId()) )
					res.add(ts);
			} else
				if( ts.isPermanent() && !chosenTablespaces.containsKey(ts.getId()) )
					res.add(ts);
		}
		return res;
	}

	/**
	* Get properties of source information.
	*
	* @return properties of source database instance
	*/
	public TiberoDbConfig getSourceInfo()
	{
		return sourceInfo;
	}

	/**
	* Get properties of cached source information.
	*
	* @return properties of cached source database instance
	*/
	public final TiberoDbConfig getCachedSourceInfo()
	{
		// Built once from sourceInfo, so it needs loadFromProfile to have found a database first.
		// The database name is not passed to this copy.
		if( cachedSourceInfo == null )
			cachedSourceInfo = new TiberoDbConfig(sourceInfo.getHost(), sourceInfo.getUser(),
					sourceInfo.getSid(), sourceInfo.getSalt(), sourceInfo.getPassword());
		return cachedSourceInfo;
	}
}
