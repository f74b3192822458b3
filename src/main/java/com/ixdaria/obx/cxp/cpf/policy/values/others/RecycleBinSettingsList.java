/*
 * Wraps a list of RecycleBinSettings under a list-level enable flag in AbstractSettingsList, which
 * gets the element type from getSubKeyClass. It reports every module as supported whatever the
 * value of isSetting, and clone and copy keep the concrete list type.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class RecycleBinSettingsList extends AbstractSettingsList<RecycleBinSettings>
{
	private static final String ID = "com.ixdaria.obx.cxp.cpf.policy.values.others.RecycleBinSettingsList";
	
	public RecycleBinSettingsList()
	{
		// Defaults to disabled with an empty list, and clone fills such an instance.
		this(false, new LinkedList<RecycleBinSettings>());
	}
	
	public RecycleBinSettingsList(boolean enable, List<RecycleBinSettings> settingList)
	{
		super(ID, enable, settingList);
	}
	
	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean isSetting)
	{
		// Neither the module nor isSetting is checked, so every call returns true.
		return true;
	}
	
	@Override
	public Class<RecycleBinSettings> getSubKeyClass()
	{
		return RecycleBinSettings.class;
	}
	
	@Override
	public String toString()
	{
		return "Recycle Bin Settings List:"
			+ " Enable = " + isEnable()
			+ ", List = " + ListUtil.toString(getList());
	}
	
	@Override
	public RecycleBinSettingsList clone()
	{
		return (RecycleBinSettingsList) clone(new RecycleBinSettingsList());
	}
	
	@Override
	public RecycleBinSettingsList copy(IKey srcKey)
	{
		if(srcKey == null)
		{
			return clone();
		}
		
		// Any other IKey type is refused with IllegalArgumentException, while a null source yields
		// a clone instead.
		if(!(srcKey instanceof RecycleBinSettingsList))
		{
			throw new IllegalArgumentException("[RecycleBinSettingsList.copy] Incompatible type, RecycleBinSettingsList object is required.");
		}
		
		return (RecycleBinSettingsList) super.copy(srcKey);
	}
}
