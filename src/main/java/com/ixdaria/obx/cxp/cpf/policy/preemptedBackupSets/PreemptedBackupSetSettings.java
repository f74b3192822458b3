/*
 * Keeps an ordered list of preempted backup sets as sub-keys of a Key, and offers lookup by name
 * or ID, add, remove and bulk replace. All storage goes through the inherited sub-key methods
 * keyed by PreemptedBackupSet's class, so getPreemptedBackupSetList reflects each add or remove.
 * The ID and read-only flag are excluded from Jackson output, and isMatch accepts any criteria.
 */
package com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.LinkedList;
import java.util.List;

public class PreemptedBackupSetSettings extends Key implements IMatch
{
	public PreemptedBackupSetSettings()
	{
		this(new LinkedList<PreemptedBackupSet>());
	}
	
	/**
	 * Replaces the sub-key list with the given list; the default constructor passes an empty
	 * LinkedList.
	 */
	public PreemptedBackupSetSettings(List<PreemptedBackupSet> preemptedBackupSetLst)
	{
		super(PreemptedBackupSetSettings.class.getName());
		setPreemptedBackupSetList(preemptedBackupSetLst);
	}
	
	public List<PreemptedBackupSet> getPreemptedBackupSetList()
	{
		return getSubKeys(PreemptedBackupSet.class);
	}
	
	public void setPreemptedBackupSetList(List<PreemptedBackupSet> preemptedBackupSetLst)
	{
		setSubKeys(preemptedBackupSetLst, PreemptedBackupSet.class.getName());
	}
	
	/**
	 * A null argument is ignored, so callers need not check before adding.
	 */
	public void addBackupSet(PreemptedBackupSet preemptedBackupSet)
	{
		if (preemptedBackupSet == null)
		{
			return;
		}
		
		addSubKey(preemptedBackupSet);
	}
	
	/**
	 * A null argument is ignored; otherwise matching sub-keys are removed through the inherited
	 * removeSubKeys.
	 */
	public void removeBackupSet(PreemptedBackupSet preemptedBackupSet)
	{
		if (preemptedBackupSet == null)
		{
			return;
		}
		
		removeSubKeys(preemptedBackupSet);
	}
	
	public void removeAllBackupSets()
	{
		removeSubKeys(PreemptedBackupSet.class);
	}
	
	/**
	 * Scans in list order and returns the first set whose name equals the argument, so with
	 * duplicate names the earlier set wins. A null or empty list, a null name, or no match all
	 * give null.
	 */
	public PreemptedBackupSet getBackupSetByName(String name)
	{
		List<PreemptedBackupSet> preemptedBackupSetLst = getPreemptedBackupSetList();
		
		if (preemptedBackupSetLst == null || preemptedBackupSetLst.isEmpty() || name == null)
		{
			return null;
		}
		
		for (PreemptedBackupSet preemptedBackupSet : preemptedBackupSetLst)
		{
			if (name.equals(preemptedBackupSet.getName()))
			{
				return preemptedBackupSet;
			}
		}
		
		return null;
	}
	
	/**
	 * Looks the ID up only among sub-keys of PreemptedBackupSet type and casts the result.
	 */
	public PreemptedBackupSet getBackupSet(String id)
	{
		return (PreemptedBackupSet) getSubKeyByID(id, PreemptedBackupSet.class);
	}
	
	/**
	 * Returns the inherited value unchanged; JsonIgnore keeps the ID out of Jackson serialization.
	 */
	@JsonIgnore
	public String getID()
	{
		return super.getID();
	}
	
	@Override
	@JsonIgnore
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
	
	@Override
	public String toString()
	{
		return "Preempted Backup Set Settings: Preempted Backup Set List = [" + ListUtil.listToString(getPreemptedBackupSetList()) + "]";
	}
	
	/**
	 * Compares only the set lists, through ListUtil.equalsNullable; the ID is not compared.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof PreemptedBackupSetSettings))
		{
			return false;
		}
		
		PreemptedBackupSetSettings pbss = (PreemptedBackupSetSettings) obj;
		
		if (!ListUtil.equalsNullable(getPreemptedBackupSetList(), pbss.getPreemptedBackupSetList()))
		{
			return false;
		}
		
		return true;
	}
	
	public PreemptedBackupSetSettings clone()
	{
		return (PreemptedBackupSetSettings) clone(new PreemptedBackupSetSettings());
	}
	
	/**
	 * A null source yields a clone. A source of any other type is rejected with
	 * IllegalArgumentException before the inherited copy runs.
	 */
	public PreemptedBackupSetSettings copy(IKey copyFrom)
	{
		if (copyFrom == null)
		{
			return this.clone();
		}
		else if (!(copyFrom instanceof PreemptedBackupSetSettings))
		{
			throw new IllegalArgumentException("[PreemptedBackupSetSettings.copy] Incompatible type, PreemptedBackupSetSettings object is required.");
		}
		else
		{
			return (PreemptedBackupSetSettings) super.copy(copyFrom);
		}
	}
	
	/**
	 * Any criteria matches, so filtering by criteria never excludes a settings object.
	 */
	@Override
	public boolean isMatch(Criteria criteria)
	{
		return true;
	}
	
}
