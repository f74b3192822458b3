/*
 * Wraps a list of RestoreDrillSettings under a list-level enable flag in AbstractSettingsList,
 * which takes the element type from getSubKeyClass. Every module is reported as supported
 * regardless of isSetting, and clone and copy return the concrete list type.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class RestoreDrillSettingsList extends AbstractSettingsList<RestoreDrillSettings>
{
	private static final String ID = "com.ixdaria.obx.cxp.cpf.policy.values.others.RestoreDrillSettingsList";
	
	public RestoreDrillSettingsList()
	{
		// Defaults to disabled with an empty list, which clone uses as its blank target.
		this(false, new LinkedList<RestoreDrillSettings>());
	}
	
	public RestoreDrillSettingsList(boolean enable, List<RestoreDrillSettings> settingList)
	{
		super(ID, enable, settingList);
	}
	
	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean isSetting)
	{
		// No argument is checked, so any module with either isSetting value gives true.
		return true;
	}
	
	@Override
	public Class<RestoreDrillSettings> getSubKeyClass()
	{
		return RestoreDrillSettings.class;
	}
	
	@Override
	public String toString()
	{
		return "Restore Drill Settings List:"
			+ " Enable = " + isEnable()
			+ ", List = " + ListUtil.toString(getList());
	}
	
	@Override
	public RestoreDrillSettingsList clone()
	{
		return (RestoreDrillSettingsList) clone(new RestoreDrillSettingsList());
	}
	
	@Override
	public RestoreDrillSettingsList copy(IKey srcKey)
	{
		// A null source is not an error, and it returns a clone of this list.
		if(srcKey == null)
		{
			return clone();
		}
		
		// A mismatched key type throws, so the cast in the base copy call below cannot fail on
		// the type.
		if(!(srcKey instanceof RestoreDrillSettingsList))
		{
			throw new IllegalArgumentException("[RestoreDrillSettingsList.copy] Incompatible type, RestoreDrillSettingsList object is required.");
		}
		
		return (RestoreDrillSettingsList) super.copy(srcKey);
	}
}
