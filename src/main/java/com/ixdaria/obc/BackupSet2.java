package com.ixdaria.obc;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obc.core.AgentContext;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What a restore explorer restores from one backup set: the set, the backup job (snapshot) picked
 * ("" for the latest), the items selected and deselected in the tree, the filters, and the tree's
 * caches of listed folders and items.
 */
public class BackupSet2 implements Cloneable
{
	protected final AgentContext context;
	private final BackupSet backupSet;
	private String backupJob = "";
	private String sourceFilter = "";
	private boolean restorePermission = false;
	private ArrayList selectedItems = new ArrayList();
	private ArrayList deselectedItems = new ArrayList();
	private ArrayList selectedSources = new ArrayList();
	private ArrayList deselectedSources = new ArrayList();
	private ArrayList excludedItems = new ArrayList();
	private ArrayList filters = new ArrayList();
	private HashMap dirCache = new HashMap();
	private HashMap itemCache = new HashMap();

	public BackupSet2(AgentContext context, BackupSet backupSet)
	{
		this.context = context;
		this.backupSet = backupSet;
	}

	/** Two tree items are the same when they have one full path and come from one backup job. */
	public static boolean isSameItem(RestoreFile a, RestoreFile b)
	{
		if (a == null || b == null)
		{
			return a == b;
		}
		return String.valueOf(a.getFullPath()).equals(String.valueOf(b.getFullPath()))
			&& String.valueOf(a.getBackupJob()).equals(String.valueOf(b.getBackupJob()));
	}

	public BackupSet getBackupSet()
	{
		return backupSet;
	}

	public String getBackupSetId()
	{
		return backupSet != null ? backupSet.getId() : "";
	}

	public String getId()
	{
		return getBackupSetId();
	}

	public String getType()
	{
		return backupSet != null ? backupSet.getType() : "FILE";
	}

	/** The type of the set's source, as getType. */
	public String getSourceType()
	{
		return getType();
	}

	public String getSubType()
	{
		return backupSet != null ? backupSet.getSubType() : "";
	}

	/** The mail server kind of an Exchange mail set (its server type). */
	public String getMailServerSubType()
	{
		return backupSet != null ? backupSet.getServerType() : "";
	}

	/** Where the backup data is kept: the set's type detail (e.g. the destination kind). */
	public String getStorageType()
	{
		return backupSet != null ? backupSet.getTypeDetail() : "";
	}

	public String getBackupJob()
	{
		return backupJob;
	}

	public void setBackupJob(String backupJob)
	{
		this.backupJob = backupJob == null ? "" : backupJob;
	}

	public String getSourceFilter()
	{
		return sourceFilter;
	}

	public void setSourceFilter(String sourceFilter)
	{
		this.sourceFilter = sourceFilter == null ? "" : sourceFilter;
	}

	public boolean isRestorePermission()
	{
		return restorePermission;
	}

	public void setRestorePermission(boolean restorePermission)
	{
		this.restorePermission = restorePermission;
	}

	public ArrayList getSelectedItems()
	{
		return selectedItems;
	}

	public void setSelectedItems(ArrayList selectedItems)
	{
		this.selectedItems = selectedItems;
	}

	public ArrayList getDeselectedItems()
	{
		return deselectedItems;
	}

	public void setDeselectedItems(ArrayList deselectedItems)
	{
		this.deselectedItems = deselectedItems;
	}

	public ArrayList getSelectedSources()
	{
		return selectedSources;
	}

	public void setSelectedSources(ArrayList selectedSources)
	{
		this.selectedSources = selectedSources;
	}

	public ArrayList getDeselectedSources()
	{
		return deselectedSources;
	}

	public void setDeselectedSources(ArrayList deselectedSources)
	{
		this.deselectedSources = deselectedSources;
	}

	public ArrayList getExcludedItems()
	{
		return excludedItems;
	}

	public ArrayList getFilters()
	{
		return filters;
	}

	public void setFilters(ArrayList filters)
	{
		this.filters = filters;
	}

	public HashMap getDirCache()
	{
		return dirCache;
	}

	public HashMap getItemCache()
	{
		return itemCache;
	}

	/**
	 * A copy that the settings editors change until the user confirms: its lists and caches are
	 * new lists of the same items, so editing the copy leaves this one as it was.
	 */
	@Override
	public BackupSet2 clone()
	{
		try
		{
			BackupSet2 copy = (BackupSet2) super.clone();
			for (Class c = getClass(); c != Object.class; c = c.getSuperclass())
			{
				for (java.lang.reflect.Field f : c.getDeclaredFields())
				{
					if (java.lang.reflect.Modifier.isStatic(f.getModifiers()))
					{
						continue;
					}
					f.setAccessible(true);
					Object v = f.get(this);
					if (v instanceof ArrayList)
					{
						f.set(copy, new ArrayList((ArrayList) v));
					}
					else if (v instanceof HashMap)
					{
						f.set(copy, new HashMap((HashMap) v));
					}
				}
			}
			return copy;
		}
		catch (CloneNotSupportedException | IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
