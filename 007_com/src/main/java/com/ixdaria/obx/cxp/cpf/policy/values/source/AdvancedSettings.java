/*
 * Holds one applied-value sub-key and two lists of source paths, selected and deselected, all kept
 * as sub-keys in the Key tree rather than in fields. The String setters wrap each path in a
 * SelectedSource or DeselectedSource key and pass the wrapped list to setSubKeys under that class
 * name. The String getters unwrap the stored keys into a new list of paths. Equality compares the
 * applied-value settings and both path lists. Clone and copy hand the work to the Key base
 * methods.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.source;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.ListUtil;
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
	public AdvancedSettings()
	{
		// The raw LinkedLists are empty, so a default instance has no selected or deselected
		// sources.
		this(new AppliedValueSettings(), new LinkedList(), new LinkedList());
	}

	public AdvancedSettings(AppliedValueSettings appliedValueSettings, List<String> selectedSourceList, List<String> deselectedSourceList)
	{
		super(AdvancedSettings.class.getName(), false, true);

		// Each setter returns early on null, so a null argument leaves that part of the settings
		// unset rather than cleared.
		setAppliedValueSettings(appliedValueSettings);
		setSelectedSourceList(selectedSourceList);
		setDeselectedSourceList(deselectedSourceList);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		List<IKey> keyList = getSubKeys(AppliedValueSettings.class);
		// With no AppliedValueSettings sub-key stored, a fresh default comes back that is not
		// attached to this key. Changes to it are lost unless it is passed to
		// setAppliedValueSettings.
		return !keyList.isEmpty() ? (AppliedValueSettings)keyList.get(0) : new AppliedValueSettings();
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
	{
		// Null is ignored, so any applied-value sub-key already stored is kept.
		if (appliedValueSettings == null)
		{
			return;
		}

		setSubKey(appliedValueSettings);
	}

	@Override
	public Key convert2Key()
	{
		return this;
	}

	public List<String> getSelectedSourceList()
	{
		List<SelectedSource> selectedSourceList = getSubKeys(SelectedSource.class);
		// A new list is built on each call, so editing the result does not change the stored
		// SelectedSource keys.
		List<String> newSourceList = new LinkedList<String>();

		for (SelectedSource selectedSource : selectedSourceList)
		{
			newSourceList.add(selectedSource.getPath());
		}

		return newSourceList;
	}

	public void setSelectedSourceList(List<String> selectedSourceList)
	{
		// Null leaves the current selection as it is. An empty list is still passed on to
		// setSubKeys with the SelectedSource class name.
		if (selectedSourceList == null)
		{
			return;
		}

		List<SelectedSource> newSourceList = new ArrayList<SelectedSource>(selectedSourceList.size());

		for (String selectedSource : selectedSourceList)
		{
			newSourceList.add(new SelectedSource(selectedSource));
		}

		setSelectedSourceKeyList(newSourceList);
	}

	public void addSelectedSource(String source)
	{
		if (source == null)
		{
			return;
		}

		addSubKey(new SelectedSource(source));
	}

	public void removeSelectedSource(String source)
	{
		if (source == null)
		{
			return;
		}

		removeSubKeys(new SelectedSource(source));
	}

	public void removeSelectedSources()
	{
		removeSubKeys(SelectedSource.class);
	}

	/**
	 * Returns the SelectedSource key objects themselves, not their paths.
	 */
	public List<SelectedSource> getSelectedSourceKeyList()
	{
		return getSubKeys(SelectedSource.class);
	}

	public void setSelectedSourceKeyList(List<SelectedSource> selectedSourceList)
	{
		setSubKeys(selectedSourceList, SelectedSource.class.getName());
	}

	public List<String> getDeselectedSourceList()
	{
		List<DeselectedSource> deselectedSourceList = getSubKeys(DeselectedSource.class);
		List<String> newSourceList = new LinkedList<String>();

		for (DeselectedSource deselectedSource : deselectedSourceList)
		{
			newSourceList.add(deselectedSource.getPath());
		}

		return newSourceList;
	}

	public void setDeselectedSourceList(List<String> deselectedSourceList)
	{
		if (deselectedSourceList == null)
		{
			return;
		}

		// This builds the same kind of wrapped list as setSelectedSourceList, only in a LinkedList
		// instead of a pre-sized ArrayList.
		List<DeselectedSource> newSourceList = new LinkedList<DeselectedSource>();

		for (String deselectedSource : deselectedSourceList)
		{
			newSourceList.add(new DeselectedSource(deselectedSource));
		}

		setDeselectedSourceKeyList(newSourceList);
	}

	public void addDeselectedSource(String source)
	{
		if (source == null)
		{
			return;
		}

		addSubKey(new DeselectedSource(source));
	}

	public void removeDeselectedSource(String source)
	{
		if (source == null)
		{
			return;
		}

		removeSubKeys(new DeselectedSource(source));
	}

	public void removeDeselectedSources()
	{
		removeSubKeys(DeselectedSource.class);
	}

	public List<DeselectedSource> getDeselectedSourceKeyList()
	{
		return getSubKeys(DeselectedSource.class);
	}

	public void setDeselectedSourceKeyList(List<DeselectedSource> deselectedSourceList)
	{
		setSubKeys(deselectedSourceList, DeselectedSource.class.getName());
	}

	@Override
	public String toString()
	{
		return "Advanced Settings: " +
			   "Applied Module = [" + getAppliedValueSettings() + "], " +
			   "Selected Source List = " + ListUtil.listToString(getSelectedSourceList()) + ", " +
			   "De-Selected Source List = " + ListUtil.listToString(getDeselectedSourceList());
	}

	@Override
	public boolean equals(Object obj)
	{
		// The instanceof test also returns false for null.
		if (!(obj instanceof AdvancedSettings))
			return false;

		AdvancedSettings anotherSettings = (AdvancedSettings)obj;

		// Only three things are compared: the applied-value settings and the two path lists.
		// Nothing else from the Key base is checked here.
		if (!isEqual(getAppliedValueSettings(), anotherSettings.getAppliedValueSettings()))
			return false;

		if (!ListUtil.equalsNullable(getSelectedSourceList(), anotherSettings.getSelectedSourceList()))
			return false;

		if (!ListUtil.equalsNullable(getDeselectedSourceList(), anotherSettings.getDeselectedSourceList()))
			return false;

		return true;
	}

	@Override
	public AdvancedSettings clone()
	{
		// Fills a fresh default instance through the base clone(IKey).
		return (AdvancedSettings)clone(new AdvancedSettings());
	}

	@Override
	public AdvancedSettings copy(IKey key)
	{
		// A null key yields a clone of this object. A key of any other type throws, and an
		// AdvancedSettings key goes to the base copy.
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

	/**
	 * Keeps the ID out of Jackson output and input.
	 */
	@JsonIgnore
	@Override
	public String getID()
	{
		return super.getID();
	}
}
