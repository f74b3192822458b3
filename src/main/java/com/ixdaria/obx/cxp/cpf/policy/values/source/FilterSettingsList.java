/*
 * Holds FilterSettings entries under an enable flag, with AbstractSettingsList doing the storage
 * under this class's name. Overrides tell the base class the entry type and that only the FILE
 * module applies, and provide labelled text output plus clone and copy restricted to this same
 * class.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.source;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

/**
 * List of FilterSettings entries with an enable flag; it is disabled and empty by default.
 */
public class FilterSettingsList extends AbstractSettingsList<FilterSettings>
{
	public FilterSettingsList()
	{
		this(false, new LinkedList<FilterSettings>());
	}

	public FilterSettingsList(boolean enable, List<FilterSettings> filterSettings)
	{
		super(FilterSettingsList.class.getName(), enable, filterSettings);
	}

	@Override
	public Class<FilterSettings> getSubKeyClass()
	{
		return FilterSettings.class;
	}

	/**
	 * Supported for FILE whatever configuredValue is. FileSettingsList, by contrast, also requires
	 * configuredValue to be true.
	 */
	@Override
	protected boolean _isModuleSupported(IConstant$Module mod, boolean configuredValue)
	{
		return mod == IConstant$Module.FILE;
	}

	@Override
	public String toString()
	{
		return "Filter Settings List: Enable = " + isEnable() + ", " + "List = " + ListUtil.listToString(getList());
	}

	@Override
	public FilterSettingsList clone()
	{
		// The inherited clone helper fills a fresh default instance, and the result is cast back
		// to this type.
		return (FilterSettingsList)clone(new FilterSettingsList());
	}

	@Override
	public FilterSettingsList copy(IKey key)
	{
		// A null key returns a clone, and a key of any other class throws IllegalArgumentException
		// before super.copy is reached.
		if (key == null)
		{
			return clone();
		}

		if (!(key instanceof FilterSettingsList))
		{
			throw new IllegalArgumentException("[FilterSettingsList.copy] Incompatible type, FilterSettingsList object is required.");
		}

		return (FilterSettingsList)super.copy(key);
	}
}
