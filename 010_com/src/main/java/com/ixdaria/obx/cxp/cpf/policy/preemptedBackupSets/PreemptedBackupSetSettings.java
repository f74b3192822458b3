/*
 * Keeps PreemptedBackupSet entries as sub-keys of a Key named after this class. It supports
 * replacing the whole list, adding, removing, and looking entries up by name or ID. Readers scan
 * all sub-keys and keep PreemptedBackupSet instances. isMatch accepts every criteria, so this key
 * never filters itself out.
 */
package com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets;

import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.util.CollectionUtil;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Jackson ignores these Key-level properties, leaving only the backup set list to be bound.
 */
@JsonIgnoreProperties
({
	"Values", "ValueList", "ValueSize", "SubKeyList", "SubKeys", "SubKeySize",
	"Attributes", "AttributeList", "AttributeSize", "NestedValues", "IPriority", "Priority",
	"InheritParentAttribs", "Content", "ReadOnly", "AllowMultiple", "KeyName", "Id"
})
public class PreemptedBackupSetSettings extends Key implements IMatch
{
	public PreemptedBackupSetSettings()
	{
		this(new ArrayList<PreemptedBackupSet>());
	}
	
	public PreemptedBackupSetSettings(ArrayList<PreemptedBackupSet> pPreemptedBackupSetList)
	{	
		super(PreemptedBackupSetSettings.class.getName());
		
		setPreemptedBackupSetList(pPreemptedBackupSetList);
	}
	
	public ArrayList<PreemptedBackupSet> getPreemptedBackupSetList()
	{
		// Unlike the privilege lookups, this reads the unfiltered sub-key collection and filters
		// by type.
		Collection lCollection = getSubKeys();
		
		if(lCollection == null || lCollection.isEmpty())
		{
			return new ArrayList<PreemptedBackupSet>();
		}
		
		ArrayList<PreemptedBackupSet> lList = new ArrayList<PreemptedBackupSet>();
		for(Object lObj : lCollection)
		{
			if(!(lObj instanceof PreemptedBackupSet))
			{
				continue;
			}
			
			lList.add((PreemptedBackupSet) lObj);
		}
		
		return lList;
	}
	
	public void setPreemptedBackupSetList(ArrayList<PreemptedBackupSet> pList)
	{
		// A null list leaves the current sets untouched, while an empty list clears them.
		if(pList == null)
		{
			return;
		}
		
		try
		{
			// If no sets are stored, ElementNotFoundExpt is swallowed so the new list is still
			// installed; existing sets are removed before it is installed.
			removeSubKeys(PreemptedBackupSet.class.getName());
		}
		catch (ElementNotFoundExpt e)
		{}
		
		setSubKeys(pList);
	}

	public void addBackupSet(PreemptedBackupSet pPBS)
	{
		// Null arguments are ignored, so callers need not check them.
		if(pPBS == null)
		{
			return;
		}
		
		addSubKey(pPBS);
	}
	
	public void removeBackupSet(PreemptedBackupSet pPBS)
	{
		if(pPBS == null)
		{
			return;
		}
		
		removeSubKey(pPBS);
	}
	
	public void removeAllBackupSets()
	{
		// Sets are collected first and removed with one removeAll, so the copy-on-write array is
		// rebuilt once rather than per element; other sub-keys are kept.
		CopyOnWriteArrayList lList = getSubKeys();

		ArrayList<Key> lKeyList = new ArrayList<Key>();

		for (Object obj : lList)
		{
			if (!(obj instanceof PreemptedBackupSet))
			{
				continue;
			}
			lKeyList.add((Key) obj);
		}
		lList.removeAll(lKeyList);
	}
	
	public PreemptedBackupSet getBackupSetByName(String pBackupSetName)
	{	
		ArrayList<PreemptedBackupSet> lList = getPreemptedBackupSetList();
		
		// Returns the first set whose name equals pBackupSetName, in sub-key order; a null name or
		// no sets gives null.
		if(lList == null || lList.isEmpty() || pBackupSetName == null)
		{
			return null;
		}
		
		for(PreemptedBackupSet lPBS : lList)
		{
			if(pBackupSetName.equals(lPBS.getName()))
			{
				return lPBS;
			}
		}
		
		return null;
	}
	
	public PreemptedBackupSet getBackupSet(String pID)
	{
		// Casts whatever sub-key getSubKeyByID returns for pID.
		return (PreemptedBackupSet) getSubKeyByID(pID);
	}

	@Override
	public void validate() throws SettingException
	{
		// The key name must be this class's name, or validation fails.
		if(!getKeyName().equals(PreemptedBackupSetSettings.class.getName()))
		{	
			throw new SettingException("Namespace must be " + PreemptedBackupSetSettings.class.getName());
		}
	}

	@Override
	public String toString()
	{
		return "Preempted Backup Set Settings: Preempted Backup Set List = [" + CollectionUtil.toString(getPreemptedBackupSetList()) + "]";
	}
	

	@Override
	public boolean equals(Object pObj)
	{
		// Equality compares only the backup set lists.
		if(!(pObj instanceof  PreemptedBackupSetSettings))
		{
			return false;
		}
		
		 PreemptedBackupSetSettings lPreemptedBackupSetSettings = ( PreemptedBackupSetSettings)pObj;
		
		if(!CollectionUtil.isEqual(getPreemptedBackupSetList(), lPreemptedBackupSetSettings.getPreemptedBackupSetList()))
		{
			return false;
		}
		
		return true;
	}

	@Override
	public PreemptedBackupSetSettings clone()
	{
		// Clones into a blank instance; a null target passed to clone(PreemptedBackupSetSettings)
		// also ends up here.
		return clone(new PreemptedBackupSetSettings());
	}

	public PreemptedBackupSetSettings clone(PreemptedBackupSetSettings pPreemptedBackupSetSettings)
	{
		if (pPreemptedBackupSetSettings == null)
		{
			return clone();
		}

		super.clone(pPreemptedBackupSetSettings);

		return pPreemptedBackupSetSettings;
	}

	@Override
	public boolean isMatch(IMatch.Criteria pCriteria)
	{
		// Always matches, whatever the criteria, including null.
		return true;
	}
}
