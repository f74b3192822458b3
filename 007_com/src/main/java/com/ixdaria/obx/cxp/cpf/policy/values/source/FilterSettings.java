/*
 * Extends the base FilterSettings, which holds an enable flag and a list of Filter objects, with
 * an applied-value sub-key. It passes its class name and a trailing true to the base constructor.
 * Equality, cloning and copying follow the same pattern as the other settings types in this
 * package: check the subclass type, then defer to the base.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.source;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.obs.Filter;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.LinkedList;
import java.util.List;

public class FilterSettings extends com.ixdaria.obx.cxp.obs.FilterSettings implements AbstractSettings
{
	public FilterSettings()
	{
		// By default the filter is disabled and the filter list is empty.
		this(new AppliedValueSettings(), false, new LinkedList<Filter>());
	}

	public FilterSettings(AppliedValueSettings appliedValueSettings, boolean enable, List<Filter> filterList)
	{
		super(FilterSettings.class.getName(), enable, filterList, true);

		// A null applied-value argument is skipped, so no sub-key is stored.
		setAppliedValueSettings(appliedValueSettings);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		List<IKey> keyList = getSubKeys(AppliedValueSettings.class);
		// Returns the first stored AppliedValueSettings sub-key, or a new detached default when
		// there is none.
		return !keyList.isEmpty() ? (AppliedValueSettings)keyList.get(0) : new AppliedValueSettings();
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
	{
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

	@Override
	public String toString()
	{
		return "Filter Settings: " +
			   "Applied Module = [" + getAppliedValueSettings() + "], " +
			   "Enable = " + isEnabled() + ", " +
			   "Filter List = [" + ListUtil.listToString(getFilterList()) + "]";
	}

	@Override
	public boolean equals(Object obj)
	{
		// This subclass check runs before super.equals, so a base FilterSettings never equals this
		// type.
		if (!(obj instanceof FilterSettings))
			return false;

		if (!super.equals(obj))
			return false;

		FilterSettings anotherSettings = (FilterSettings)obj;

		if (!isEqual(getAppliedValueSettings(), anotherSettings.getAppliedValueSettings()))
			return false;

		return true;
	}

	@Override
	public FilterSettings clone()
	{
		// Clones by filling a new default FilterSettings through the base clone(IKey).
		return (FilterSettings)clone(new FilterSettings());
	}

	@Override
	public FilterSettings copy(IKey key)
	{
		if (key == null)
		{
			// A null key falls back to a clone, and any type other than FilterSettings throws.
			return clone();
		}

		if (!(key instanceof FilterSettings))
		{
			throw new IllegalArgumentException("[FilterSettings.copy] Incompatible type, FilterSettings object is required.");
		}

		return (FilterSettings)super.copy(key);
	}

	@JsonIgnore
	@Override
	public String getID()
	{
		// The ID and the read-only flag are both kept out of Jackson serialization.
		return super.getID();
	}

	@JsonIgnore
	@Override
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
}
