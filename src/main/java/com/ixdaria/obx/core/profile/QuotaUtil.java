package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.EnabledFlag;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.restore.RestoreListUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.User;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * The QuotaUtil class retrieve quota usage from backup destination and provide option to calculate quota.
 *
 */

public abstract class QuotaUtil
{
	/**
	 * Read once when the class loads, from the system property internal.QuotaUtil.debug.
	 */
	protected static final boolean debug = "true".equalsIgnoreCase(System.getProperty("internal.QuotaUtil.debug"));

	protected AbstractCommandInfo cmdInfo = null;
	protected long quota = 0;
	
	// Backup set
	protected Map<String, BackupSetItemInfo> setInfoMap = new HashMap<String, BackupSetItemInfo>();

	protected QuotaUtil(AbstractCommandInfo cmdInfo, long quota)
	{
		if (cmdInfo == null)
		{
			throw new IllegalArgumentException("[QuotaUtil] cmdInfo cannot be NULL.");
		}
		
		this.cmdInfo = cmdInfo;
		this.quota = quota;
	}

	public long getQuota()
	{
		return quota;
	}

	// ------------------- //

	// Custom
	// Must be supported

	/**
	 * Get quota display name.
	 * 
	 * @return {@link String}
	 */
	public abstract String getTypeName();

	/**
	 * Builds an item from one serialized record, either the JSON text of a server quota item or a
	 * file's stored quota info.
	 */
	protected abstract ProfileItem createItem(String line);
	
	/**
	 * Create file item, the extra parameter is optional.
	 * 
	 * @param set {@link BackupSet}
	 * @param file {@link BackupFile}
	 * @param extra {@link String}
	 * @return {@link ProfileItem}
	 */
	protected ProfileItem createFileItem(BackupSet set, BackupFile file, String extra)
	{
		// Override on demand
		return null;
	}

	/**
	 * Check if the file is a item for quota allocation.
	 * 
	 * @param set {@link BackupSet}
	 * @param file {@link RestoreFile}
	 * @return {@code boolean}
	 */
	protected abstract boolean isQuotaItem(BackupSet set, RestoreFile file);

	/**
	 * Check if the file is under root path where contain quota item.
	 * 
	 * @param set {@link BackupSet}
	 * @param file {@link RestoreFile}
	 * @return {@code boolean}
	 */
	protected abstract boolean isUnderQuotaRoot(BackupSet set, RestoreFile file);

	/**
	 * Check if the type of backup set is support for quota calculation.
	 * 
	 * @param set {@link BackupSet}
	 * @return {@code boolean}
	 */
	protected abstract boolean isSupported(BackupSet set);

	// ------------------- //

	// Option
	// Can be override

	/** Get display name. */
	public String getDisplayName()
	{
		return getTypeName();
	}

	/**
	 * Check if backup set cause by certain type doesn't count to alloted quota.
	 * 
	 * @param set {@link BackupSet}
	 * @return {@code boolean}
	 */
	public boolean isSetExcluded(BackupSet set)
	{
		return false;
	}

	/**
	 * Check if quota is unlimited.
	 * 
	 * @return {@code boolean}
	 */
	public boolean isUnlimited()
	{
		return false;
	}

	// ------------------- //

	// Usage

	/**
	 * Scan all destination under the backup set for quota usage.
	 * 
	 * @param set {@link BackupSet}
	 */
	public void scanDestinations(BackupSet set)
	{
		// Each destination's records are replaced by a fresh load.
		for (AbstractDestination dest: set.getDestinationSettings().getDestinationList())
		{
			loadQuotaItems(set, dest);
		}
	}

	/**
	 * Scan single destination under the backup set for quota usage.
	 * 
	 * @param set {@link BackupSet}
	 * @param dest {@link AbstractDestination}
	 */
	public void loadQuotaItems(BackupSet set, AbstractDestination dest)
	{
		User user = cmdInfo.getUser();

		if (user == null || dest == null || set == null || !isSupported(set))
		{
			return;
		}

		// Old records go first, so a destination that now returns no items ends up empty rather
		// than stale.
		removeDestination(set, dest);

		JSONArray list = user.getQuotaItems(set.getID(), dest.getID());
		if (list == null || list.length() == 0)
		{
			return;
		}

		for (int i = 0; i < list.length(); ++i)
		{
			// A record that fails to parse or add is skipped and the rest still load. Errors are
			// printed only in debug mode.
			try
			{
				ProfileItem item = createItem(list.getJSONObject(i).toString());

				addRecord(item, set, dest);
			}
			catch (Throwable t)
			{
				if (debug)
					t.printStackTrace();
			}
		}
	}

	/**
	 * Add record for single destination under the backup set for quota usage.
	 * 
	 * @param item {@link ProfileItem}, the key can be type of file, object name or more.
	 * @param set {@link BackupSet}
	 * @param dest {@link AbstractDestination}
	 */
	public void addRecord(ProfileItem item, BackupSet set, AbstractDestination dest)
	{
		if (item == null || dest == null || set == null || !isSupported(set))
		{
			return;
		}

		synchronized (setInfoMap)
		{
			// New set and destination holders are stored only if the item was actually added. A
			// duplicate item leaves the map unchanged.
			BackupSetItemInfo setInfo = setInfoMap.get(set.getID());
			if (setInfo == null)
			{
				setInfo = new BackupSetItemInfo(set);
			}

			DestinationItemInfo destInfo = setInfo.getDestinationItem(dest.getID());
			if (destInfo == null)
			{
				destInfo = new DestinationItemInfo(dest);
			}

			if (destInfo.addItem(item))
			{
				log("--> Add to record: " + item.toDisplayString(false) + " from \"" + set.getName() + "\" - \"" + dest.getName() + "\"");

				// Replacing moves this destination to the front of the set's order.
				setInfo.replaceDestinationItem(dest.getID(), destInfo);

				setInfoMap.put(set.getID(), setInfo);
			}
		}
	}

	/**
	 * Remove record for single destination under the backup set for quota usage.
	 * 
	 * @param set {@link BackupSet}
	 * @param dest {@link AbstractDestination}
	 */
	public void removeDestination(BackupSet set, AbstractDestination dest)
	{
		if (set == null || !isSupported(set) || dest == null)
		{
			return;
		}

		synchronized (setInfoMap)
		{
			BackupSetItemInfo setInfo = setInfoMap.get(set.getID());
			if (setInfo != null && setInfo.getDestinationItem(dest.getID()) != null)
			{
				log("<-- Remove all from destination record [" + set.getName() + "] [" + dest.getName() + "]");

				// Replacing with null drops the destination entry; the set entry stays even when
				// it becomes empty.
				setInfo.replaceDestinationItem(dest.getID(), null);
			}
		}
	}

	/**
	 * Get all items within all backup sets.
	 * 
	 * @return LinkedHashMap<String, ProfileItem>
	 */
	public Map<String, ProfileItem> getAllItems()
	{
		synchronized (setInfoMap)
		{
			// Returns a new map. An item key found in several sets or destinations keeps the entry
			// with the latest modification time.
			LinkedHashMap<String, ProfileItem> keyMap = new LinkedHashMap<String, ProfileItem>();

			for (BackupSetItemInfo setInfo: setInfoMap.values())
			{
				setInfo.collectAll(keyMap);
			}

			return keyMap;
		}
	}

	/**
	 * Get all items within single backup sets.
	 * 
	 * @param set {@link BackupSet}
	 * @return LinkedHashMap<String, ProfileItem>
	 */
	public Map<String, ProfileItem> getSetItems(BackupSet set)
	{
		synchronized (setInfoMap)
		{
			LinkedHashMap<String, ProfileItem> keyMap = new LinkedHashMap<String, ProfileItem>();

			if (set == null || !isSupported(set))
			{
				return keyMap;
			}

			BackupSetItemInfo setInfo = setInfoMap.get(set.getID());
			if (setInfo != null)
			{
				setInfo.collectAll(keyMap);
			}

			return keyMap;
		}
	}

	/**
	 * Get all items within single destination under backup set.
	 * 
	 * @param set {@link BackupSet}
	 * @param dest {@link AbstractDestination}
	 * @return LinkedHashMap<String, ProfileItem>
	 */
	public Map<String, ProfileItem> getDestinationItems(BackupSet set, AbstractDestination dest)
	{
		synchronized (setInfoMap)
		{
			LinkedHashMap<String, ProfileItem> keyMap = new LinkedHashMap<String, ProfileItem>();

			if (set == null || !isSupported(set) || dest == null)
			{
				return keyMap;
			}

			BackupSetItemInfo setInfo = setInfoMap.get(set.getID());
			if (setInfo != null)
			{
				setInfo.collectDestination(dest.getID(), keyMap);
			}

			return keyMap;
		}
	}

	/**
	 * Get leaf item.
	 * 
	 * @param items LinkedHashMap<String, ProfileItem>
	 * @return LinkedHashMap<String, ProfileItem>
	 */
	public static Map<String, ProfileItem> getLeafItems(Map<String, ProfileItem> items)
	{
		// Only children of parents that are not ignored are counted; the parents themselves never
		// appear in the result. Children are keyed by their own key, and the latest one wins.
		LinkedHashMap<String, ProfileItem> keyMap = new LinkedHashMap<String, ProfileItem>();

		for (ProfileItem key : items.values())
		{
			if (key.isIgnored())
			{
				continue;
			}

			for (ProfileItem childKey : key.getChildren())
			{
				if (childKey.isIgnored())
				{
					continue;
				}

				putLatest(keyMap, childKey);
			}
		}

		return keyMap;
	}

	/**
	 * Put the latest item record into map.
	 * 
	 * @param map {@link Map<String, ProfileItem>}
	 * @param item {@link ProfileItem}
	 */
	public static void putLatest(Map<String, ProfileItem> map, ProfileItem item)
	{
		if (item != null)
		{
			ProfileItem put = map.get(item.getKey());
			// With ">= 0", an item with an equal time replaces the one already stored, so the
			// later visit wins ties.
			if (put == null || item.getLastModified().compareTo(put.getLastModified()) >= 0)
			{
				map.put(item.getKey(), item);
			}
		}
	}

	/**
	 * Get total usage for quota.
	 * 
	 * @param items LinkedHashMap<String, ProfileItem>
	 * @return long
	 */
	public static long getTotalUsage(Map<String, ProfileItem> items)
	{
		// A null map gives 0.
		long usage = 0;

		if (items != null)
		{
			for (ProfileItem key : items.values())
			{
				usage += key.getSize();
			}
		}

		return usage;
	}

	// ---------------------- //

	// Debug logging
	
	public void logAllUsage()
	{
		if (debug)
		{
			synchronized (setInfoMap)
			{
				log("<< Usage from all backup set >>");

				for (BackupSetItemInfo setInfo: setInfoMap.values())
				{
					setInfo.logUsage(" - ");
				}

				log("----------");
				// Quota used is the sum of leaf item sizes only.
				log("Quota used : " + QuotaUtil.getTotalUsage(QuotaUtil.getLeafItems(getAllItems())));
				log("");
			}
		}
	}

	public void logSetUsage(BackupSet set)
	{
		if (debug)
		{
			synchronized (setInfoMap)
			{
				log("<< Usage from backup set (" + set.getName() + ") >>");

				BackupSetItemInfo setInfo = setInfoMap.get(set.getID());
				if (setInfo != null)
				{
					setInfo.logUsage(" - ");
				}

				log("----------");
				log("Quota used : " + QuotaUtil.getTotalUsage(QuotaUtil.getLeafItems(getSetItems(set))));
				log("");
			}
		}
	}

	public void logDestinationUsage(BackupSet set, AbstractDestination dest)
	{
		if (debug)
		{
			synchronized (setInfoMap)
			{
				log("<< Usage from backup set destination (" + set.getName() + " : " + dest.getName() + ") >>");

				BackupSetItemInfo setInfo = setInfoMap.get(set.getID());
				if (setInfo != null)
				{
					setInfo.logDestination(dest.getID(), " - ");
				}

				log("----------");
				log("Quota used : " + QuotaUtil.getTotalUsage(QuotaUtil.getLeafItems(getDestinationItems(set, dest))));
				log("");
			}
		}
	}

	public void log(String msg)
	{
		if (debug)
		{
			System.out.println("[QuotaUtil] " + msg);
		}
	}

	public void logItems(List<ProfileItem> items)
	{
		if (debug)
		{
			log("<< Usage from list >>");
	
			for (int i = 0; i < items.size(); ++i)
			{
				log(" " + (i + 1) + ": " + items.get(i).toDisplayString(false));
			}
	
			log("");
		}
	}

	public List<ProfileItem> loadItems(RemoteBDB$Cloud rootCloud)
	{
		log("Read item from data...");
		
		try
		{
			// Collection starts at the root path "".
			List<ProfileItem> items = collectItems(new RestoreListUtil(rootCloud), "");

			logItems(items);
			
			return items;
		}
		finally
		{
			log("Read item from data done");
			log("");
		}
	}
	
	protected List<ProfileItem> collectItems(RestoreListUtil rlu, String name)
	{
		List<ProfileItem> items = new LinkedList<ProfileItem>();
		Collection<RestoreFile> list = rlu.listRestoreFiles("Current", name, name, "DIR", null, "", "", false);
		
		RemoteBDB$Cloud cloud = rlu.getCloud();
		BackupSet set = cloud.getBackupSet();
		
		for (RestoreFile file : list)
		{
			if (isQuotaItem(set, file))
			{
				String index = file.getIndexLink();
				
				// A directory whose index link is neither empty nor "ROOT" counts only when its
				// child index holds items.
				if (file.isDir() && index != null && !"".equals(index) && !"ROOT".equals(index))
				{
					if (hasChildWithItems(cloud, index))
					{
						items.add(createFileItem(set, file, file.getBackupJob()));
					}
				}
				else if (isLeafItem(rlu, set, file))
				{
					items.add(createFileItem(set, file, file.getBackupJob()));
				}
				else
				{
					// Otherwise the item comes from the quota info stored on the file. Files
					// without quota info are skipped.
					String info = file.getQuotaInfo();
					
					if (info != null && !info.isEmpty())
					{
						items.add(createItem(file.getQuotaInfo()));
					}
				}
			}
			else if (file.isDir() && isUnderQuotaRoot(set, file))
			{
				items.addAll(collectItems(rlu, file.getFullPath()));
			}
		}
		
		return items;
	}
	
	protected boolean hasChildWithItems(RemoteBDB$Cloud cloud, String index)
	{
		// A child cloud is never asked about children of its own.
		if (cloud.isChild())
		{
			return false;
		}
		
		RemoteBDB$Cloud childCloud = cloud.getAllChildList().get(index);

		// An open cached child index is used directly. Otherwise the stored child info decides:
		// the result is true only when that info exists and its enabled flag is false.
		if (childCloud != null && !childCloud.isIndexClosed())
		{
			// Use cache data.
			return !childCloud.isEmpty(false);
		}

		// Load
		EnabledFlag flag = cloud.getChildInfo(index);

		return flag != null && !flag.getEnabled();
	}

	protected boolean isLeafItem(RestoreListUtil rlu, BackupSet set, RestoreFile file)
	{
		// Subclasses override this to treat a file as a single item.
		return false;
	}
}
