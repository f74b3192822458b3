/*
 * Extends the obs FilterSettings, an enable flag with a list of Filter entries, and adds an
 * AppliedValueSettings child key for policy use. Two instances are equal only when the inherited
 * equality holds and their applied settings match. clone and copy return this concrete type.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.source;

import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.CollectionUtil;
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
		// Defaults to disabled with no filters.
		this(new AppliedValueSettings(), false, new LinkedList<Filter>());
	}
	
    public FilterSettings(AppliedValueSettings oAVS, boolean enabled, List<Filter> list)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings", enabled, list, true);
		setAppliedValueSettings(oAVS);
	}
  
	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		// Only the first stored AppliedValueSettings counts; with none stored, a new default that
		// is not attached as a sub-key is returned.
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

	@Override
	public String toString()
	{
		// The filter list is wrapped in square brackets and comes after the applied settings and
		// the enable flag.
		return "Filter Settings: Applied Module = [" + getAppliedValueSettings()    +
	                                "], Enable = "   + isEnabled()                  +
                                    ", Filter List = [" + CollectionUtil.toDisplayString(getFilterList()) + "]";
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof FilterSettings))
		{
			return false;
		}

		// The inherited equals runs first; the applied settings are compared only when it passes.
		if (!super.equals(obj))
		{
			return false;
		}

		FilterSettings nofificationSettings = (FilterSettings)obj;

		if (!isEqual(getAppliedValueSettings(), nofificationSettings.getAppliedValueSettings()))
		{
			return false;
		}

		return true;
	}

	@Override
	public FilterSettings clone()
	{
		// The inherited clone(Key) fills a default instance, so the result keeps this subclass
		// type.
		FilterSettings ss = new FilterSettings();
		return (FilterSettings)clone(ss);
	}
		
	@Override
	public FilterSettings copy(Key2 key) 
	{
		// Null yields a clone; any other type raises IllegalArgumentException before the inherited
		// copy runs.
		if (key == null)
		{
			return clone();
		}
		
		if (!(key instanceof FilterSettings))
		{
			throw new IllegalArgumentException("[FilterSettings.copy] Incompatible type, FilterSettings object is required.");
		}
		
		return (FilterSettings)super.copy(key);
	}
	
	@Override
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
}
