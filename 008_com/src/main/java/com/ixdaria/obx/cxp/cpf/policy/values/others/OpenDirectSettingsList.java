/*
 * Wraps a list of OpenDirectSettings under one list-level enable flag, passing the ID, the flag
 * and the elements to AbstractSettingsList, which learns the element type from getSubKeyClass. It
 * accepts only the FILE module, and only when isSetting is true. clone and copy return this
 * concrete list type.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class OpenDirectSettingsList extends AbstractSettingsList<OpenDirectSettings>
{
	private static final String ID = "com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettingsList";
	
	public OpenDirectSettingsList()
	{
		// Defaults to disabled with an empty list, and clone uses this instance as its blank
		// target.
		this(false, new LinkedList<OpenDirectSettings>());
	}
	
	public OpenDirectSettingsList(boolean enable, List<OpenDirectSettings> settingList)
	{
		super(ID, enable, settingList);
	}
	
	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean isSetting)
	{
		// For example, FILE with isSetting true gives true, FILE with false gives false, and any
		// other module gives false.
		return IConstant$Module.FILE == module && isSetting;
	}
	
	@Override
	public Class<OpenDirectSettings> getSubKeyClass()
	{
		return OpenDirectSettings.class;
	}
	
	@Override
	public String toString()
	{
		return "OpenDirect Settings List:"
			+ " Enable = " + isEnable()
			+ ", List = " + ListUtil.toString(getList());
	}
	
	@Override
	public OpenDirectSettingsList clone()
	{
		return (OpenDirectSettingsList) clone(new OpenDirectSettingsList());
	}
	
	@Override
	public OpenDirectSettingsList copy(Key2 srcKey)
	{
		if(srcKey == null)
		{
			return clone();
		}
		
		if(!(srcKey instanceof OpenDirectSettingsList))
		{
			throw new IllegalArgumentException("[OpenDirectSettingsList.copy] Incompatible type, OpenDirectSettingsList object is required.");
		}
		
		return (OpenDirectSettingsList) super.copy(srcKey);
	}
}
