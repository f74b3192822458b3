/*
 * Holds an enable flag and a list of FilterSettings entries on top of AbstractSettingsList. It
 * supplies the element class, a module check, and clone and copy typed to itself.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.source;

import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.CollectionUtil;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class FilterSettingsList extends AbstractSettingsList<FilterSettings> 
{
	public FilterSettingsList()
	{
		this(false, new LinkedList<FilterSettings>());
	}
	
	public FilterSettingsList(boolean isEnable, List<FilterSettings> list)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettingsList", isEnable, list);
	}
	
	@Override
	public Class<FilterSettings> getSubKeyClass() 
	{
		return FilterSettings.class;
	}

	/**
	 * The enable flag is ignored here, so FILE is supported whether or not it is set, and every
	 * other module is not; this differs from FileSettingsList, which also needs the flag.
	 */
	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean enable) 
	{
		return (module == IConstant$Module.FILE) ;
	}

	@Override
	public String toString() 
	{
		return "Filter Settings List: Enable = " + isEnable() + ", List = " + CollectionUtil.toDisplayString(getList());
	}
	
	@Override 
	public FilterSettingsList clone()
	{
		// Fills a new disabled, empty list through the inherited clone(Key).
		FilterSettingsList list = new FilterSettingsList();
		return (FilterSettingsList)clone(list);
	}

	@Override
	public FilterSettingsList copy(Key2 key)
	{
		// Null copies to a clone; any non-FilterSettingsList argument throws
		// IllegalArgumentException.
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
