package com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.ListUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Container of PreemptedBackupSet sub-keys. Its key ID is fixed to its class name.
 */
public class PreemptedBackupSetSettings extends Key implements IMatch
{
	public PreemptedBackupSetSettings()
	{
		this(new LinkedList());
	}
	
	public PreemptedBackupSetSettings(List preemptedBackupSetList)
	{
		/*
		 * ID is fixed to it's class name.
		 */
		super("com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSetSettings");
		
		this.setPreemptedBackupSetList(preemptedBackupSetList);
	}
	
	/**
	 * Get the PreemptedBackupSet list store in this settings.
	 * 
	 * <li>{@link #addBackupSet(PreemptedBackupSet)}</li>
	 */
	public List getPreemptedBackupSetList()
	{
		return this.getSubKeys(PreemptedBackupSet.class);
	}
	
	/**
	 * Set the PreemptedBackupSet list in this settings.
	 * 
	 * @param preemptedBackupSetList the replacing list.
	 */
	public void setPreemptedBackupSetList(List preemptedBackupSetList)
	{
		// The sub-key list is replaced, using the PreemptedBackupSet class name as the sub-key
		// type.
		setSubKeys(preemptedBackupSetList, "com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSet");
	}
	
	/**
	 * Add a new backup set to the list store in this settings.
	 * 	
	 * @param backupSet the new backup set to be added.
	 */
	public void addBackupSet(PreemptedBackupSet backupSet)
	{
		// A null backup set is ignored and not added.
		if (backupSet == null) return;
		
		addSubKey(backupSet);
	}
	
	/**
	 * Remove a backup set from the list store in this settings.
	 * 	
	 * @param backupSet the backup set to be removed.
	 */
	public void removeBackupSet(PreemptedBackupSet backupSet)
	{
		// A null backup set is ignored.
		if (backupSet == null) return;
		
		removeSubKeys(backupSet);
	}
	
	/**
	 * Remove all the PreemptedBackupSet in list.
	 */
	public void removeAllBackupSets()
	{
		removeSubKeys(PreemptedBackupSet.class);
	}
	
	/**
	 * Get the first PreemptedBackupSet with the name equals to the given one.
	 * 
	 * @param name Name of the PreemptedBackupSet to be get
	 * @return 	 Return the first PreemptedBackupSet found with same name, otherwise return <tt>null</tt>.<br>
	 * 		 Return <tt>null</tt> if name is <tt>null</tt> or if the PreemptedBackupSet list is empty.
	 */
	public PreemptedBackupSet getBackupSetByName(String name)
	{
		List preemptedBackupSetList = this.getPreemptedBackupSetList();
		// An empty list, or a null name, yields null before any search.
		if (preemptedBackupSetList == null || preemptedBackupSetList.isEmpty()) return null;
		
		if (name == null) return null;
		
		for (Iterator i = preemptedBackupSetList.iterator(); i.hasNext();)
		{
			PreemptedBackupSet backupSet = (PreemptedBackupSet)i.next();
			// Names are not unique. The first match in list order wins.
			if (name.equals(backupSet.getName()))
			{
				return backupSet;
			}
		}

		return null;
	}
	
	/**
	 * Get the settings with ID equals to the given one.
	 * Return <tt>null</tt> if not found.
	 * 
	 * @param id the ID of the <tt>PreemptedBackupSet</tt> to be get
	 * @return same as description.
	 */
	public PreemptedBackupSet getBackupSet(String id)
	{
		// Lookup is by ID among the PreemptedBackupSet sub-keys only.
		return (PreemptedBackupSet)this.getSubKeyByID(id, PreemptedBackupSet.class);
	}
	
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("Preempted Backup Set Settings: ");
		buffer.append("Preempted Backup Set List = [");
		buffer.append(ListUtil.format(this.getPreemptedBackupSetList()));
		buffer.append("]");
		
		return buffer.toString();
	}
	
	public boolean equals(Object obj)
	{
		if (!(obj instanceof PreemptedBackupSetSettings)) return false;
		
		PreemptedBackupSetSettings pbssObj = (PreemptedBackupSetSettings)obj;
		// Equality compares only the backup set lists, through ListUtil.isEqual.
		if (!ListUtil.isEqual(this.getPreemptedBackupSetList(), pbssObj.getPreemptedBackupSetList())) return false;

		return true;
	}
	
	/**
	 * Clone this <tt>PreemptedBackupSetSettings</tt> to a new <tt>PreemptedBackupSetSettings</tt> object.
	 * 
	 * @see #getPreemptedBackupSetList()
	 * @see #setPreemptedBackupSetList(List)
	 */
	public PreemptedBackupSetSettings clone()
	{
		return (PreemptedBackupSetSettings)clone(new PreemptedBackupSetSettings());
	}
	
	public PreemptedBackupSetSettings copy(IKey rhs)
	{
		// A null source gives a clone. Any type other than this class throws
		// IllegalArgumentException.
		if (rhs == null) return clone();
		if (!(rhs instanceof PreemptedBackupSetSettings))
			throw new IllegalArgumentException("[PreemptedBackupSetSettings.copy] Incompatible type, PreemptedBackupSetSettings object is required.");
		
		return (PreemptedBackupSetSettings)super.copy(rhs);
	}
	
	/**
	 * Always returns true.
	 */
	public boolean isMatch(Criteria criteria)
	{
		// This settings object matches every criteria, including null. Filtering happens on each
		// PreemptedBackupSet.
		return true;
	}
	
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
	
	public String getID()
	{
		return super.getID();
	}
}
