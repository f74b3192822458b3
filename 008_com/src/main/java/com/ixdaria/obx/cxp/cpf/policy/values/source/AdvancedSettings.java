/*
 * Holds a policy's advanced source settings as a settings key whose children are one
 * AppliedValueSettings and any number of SelectedSource and DeselectedSource entries, each
 * carrying a path. The string-list methods turn paths into those child keys and back, while the
 * KeyList methods expose the child keys themselves. Both kinds of method read and write the same
 * sub-key store, so a change made through one is visible through the other. equals, clone and copy
 * are built on these accessors and on the inherited Key copy support.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.source;

import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.CollectionUtil;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AdvancedSettings extends Key implements AbstractSettings
{	
	/**
	 * Starts with default applied settings and two empty path lists, so no source entries are
	 * created.
	 */
	public AdvancedSettings()
	{
		this(new AppliedValueSettings(), new LinkedList<String>(), new LinkedList<String>());
	}
	
	public AdvancedSettings(AppliedValueSettings oAVS, 
			                List<String>         ableToBackupList, 
			                List<String>         unableToBackupList)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings", false, true);
		
		// Each setter returns early on null, so a null argument here leaves that part unset rather
		// than failing.
		setAppliedValueSettings(oAVS);
		setSelectedSourceList(ableToBackupList);
		setDeselectedSourceList(unableToBackupList);		
	}
	
	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		// Only the first stored AppliedValueSettings is returned. When none is stored, a new
		// default is returned; it is not added as a sub-key, so edits to it are lost unless it is
		// passed to setAppliedValueSettings.
		List<AppliedValueSettings> list = getSubKeys(AppliedValueSettings.class);
		
		if (list.isEmpty())
		{
			return new AppliedValueSettings();
		}
		
		return list.get(0);
	}
	
	@Override
	public void setAppliedValueSettings(AppliedValueSettings oAVS)
	{
		if (oAVS == null)
		{
			return;
		}

		setSubKey(oAVS);
	}
	
	@Override
	public Key convert2Key()
	{
		return this;
	}
	
	public List<String> getSelectedSourceList()
	{
		// Builds a new list of paths on every call, so changing the returned list does not change
		// the stored sources.
		List<SelectedSource>       list  = getSubKeys(SelectedSource.class);
		List<String> result = new LinkedList<String>();
		for(SelectedSource ss: list)
		{
			result.add(ss.getPath());
		}
		
		return result;
	}
	
	public void setSelectedSourceList(List<String> list)
	{
		// A null list returns without touching the stored selected sources.
		if(list == null)
		{
			return;
		}
		
		// Wraps each path in a SelectedSource and passes the whole list to
		// setSelectedSourceKeyList in one call, unlike addSelectedSource, which adds a single
		// entry.
		List<SelectedSource> selectedSourceList = new ArrayList<SelectedSource>(list.size());
		for(String path : list)
		{
			selectedSourceList.add(new SelectedSource(path));		    
		}
		
		setSelectedSourceKeyList(selectedSourceList);
	}
	
	public void addSelectedSource(String path)
	{
		if (path == null)
		{
			return;
		}

		// Adds one entry per call; nothing here checks whether the path is already present.
		addSubKey(new SelectedSource(path));
	}
	
	public void removeSelectedSource(String path)
	{
		if (path == null)
		{
			return;
		}

		// A new SelectedSource built from the path is passed as the value to remove, so the caller
		// names the source by path rather than by a stored instance.
		removeSubKeys(new SelectedSource(path));
	}
	
	public void removeSelectedSources()
	{
		// Removes the SelectedSource children by class; the applied settings and deselected
		// sources are not named here.
		removeSubKeys(SelectedSource.class);
	}
	
	public List<SelectedSource> getSelectedSourceKeyList()
	{
		return getSubKeys(SelectedSource.class);
	}
	
	public void setSelectedSourceKeyList(List<SelectedSource> list)
	{
		// The string names the SelectedSource class; the deselected setter passes the
		// DeselectedSource class name in the same position.
		setSubKeys(list, "com.ixdaria.obx.cxp.cloud.SelectedSource");
	}
	
	public List<String> getDeselectedSourceList()
	{
		List<DeselectedSource>               list = getSubKeys(DeselectedSource.class);
		List<String> result      = new LinkedList<String>();
		for(DeselectedSource ds : list)
		{
			result.add(ds.getPath());
		}
		return result;
	}
	
	public void setDeselectedSourceList(List<String> list)
	{
		if(list == null)
		{
			return;
		}
		
		// Same conversion as setSelectedSourceList, but it builds DeselectedSource entries and
		// passes them to setDeselectedSourceKeyList.
		List<DeselectedSource> unableToBackupList = new LinkedList<DeselectedSource>();		
		for(String path : list)
		{			
			unableToBackupList.add(new DeselectedSource(path));
		}
		
		setDeselectedSourceKeyList(unableToBackupList);
		
	}
	
	public void addDeselectedSource(String path)
	{
		if (path == null)
		{
			return;
		}

		addSubKey(new DeselectedSource(path));
	}
	
	public void removeDeselectedSource(String path)
	{
		if (path == null)
		{
			return;
		}

		removeSubKeys(new DeselectedSource(path));
	}
	
	public void removeDeselectedSources()
	{
		removeSubKeys(DeselectedSource.class);
	}
	
	public List<DeselectedSource> getDeselectedSourceKeyList()
	{
		return getSubKeys(DeselectedSource.class);
	}
	
	public void setDeselectedSourceKeyList(List<DeselectedSource> list)
	{
		setSubKeys(list, "com.ixdaria.obx.cxp.cloud.DeselectedSource");
	}
		
	@Override
	public String toString()
	{     
		return "Advanced Settings: Applied Module = [" + getAppliedValueSettings()                   + 
				                   "], Selected Source List = "                   + CollectionUtil.toDisplayString(getSelectedSourceList()) +
				                   ", De-Selected Source List = "                 + CollectionUtil.toDisplayString(getDeselectedSourceList());
	}
	
	@Override
	public boolean equals(Object obj)
	{
		// Compares only the applied settings and the two path lists and never calls super.equals,
		// so other state held by the base key plays no part in equality.
		if (!(obj instanceof AdvancedSettings))
		{
			return false;
		}
		
		AdvancedSettings mp = (AdvancedSettings)obj;
		
		if (!isEqual(getAppliedValueSettings(), mp.getAppliedValueSettings()))
		{
			return false;
		}
    
		if (!CollectionUtil.isEqual(getSelectedSourceList(), mp.getSelectedSourceList()))
		{
			return false;
		}
		
		if (!CollectionUtil.isEqual(getDeselectedSourceList(), mp.getDeselectedSourceList()))
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public AdvancedSettings clone()
	{
		// A default instance is filled by the inherited clone(Key), so the clone starts from the
		// no-argument constructor's state before values are copied in.
		AdvancedSettings advancedSettings = new AdvancedSettings();
		return (AdvancedSettings)clone(advancedSettings);
	}
	
	@Override
	public AdvancedSettings copy(Key2 key) 
	{
		// A null argument yields a clone of this object; an argument of any type other than
		// AdvancedSettings raises IllegalArgumentException before the inherited copy runs.
		if (key == null)
		{
			return clone();
		}
		
		if (!(key instanceof AdvancedSettings))
		{
			throw new IllegalArgumentException("[AdvancedSettings.copy] Incompatible type, AdvancedSettings object is required.");
		}
		
		return (AdvancedSettings)super.copy(key);
	}
	
	@Override
	@JsonIgnore
	public String getID()
	{
		return super.getID();
	}
}
