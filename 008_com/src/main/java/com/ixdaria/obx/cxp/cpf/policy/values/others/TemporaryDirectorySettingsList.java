/*
 * Wraps a list of TemporaryDirectorySettings under a list-level enable flag, handing the ID, the
 * flag and the elements to AbstractSettingsList, which learns the element type from
 * getSubKeyClass. It supports every module except PROXMOX_VE, and only when isSetting is true.
 * clone and copy keep the concrete list type.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class TemporaryDirectorySettingsList extends AbstractSettingsList<TemporaryDirectorySettings>
{
	private static final String ID = "com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettingsList";
	
	public TemporaryDirectorySettingsList()
	{
		// Starts disabled with an empty list, and clone passes such an instance to the inherited
		// clone as its target.
		this(false, new LinkedList<TemporaryDirectorySettings>());
	}
	
	public TemporaryDirectorySettingsList(boolean enable, List<TemporaryDirectorySettings> settingList)
	{
		super(ID, enable, settingList);
	}
	
	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean isSetting)
	{
		// Both conditions must hold. FILE with isSetting true gives true, PROXMOX_VE with true
		// gives false, and any module with isSetting false gives false.
		return isSetting && IConstant$Module.PROXMOX_VE != module;
	}
	
	@Override
	public Class<TemporaryDirectorySettings> getSubKeyClass()
	{
		return TemporaryDirectorySettings.class;
	}
	
	@Override
	public String toString()
	{
		return "Temporary Directory Settings List:"
			+ " Enable = " + isEnable()
			+ ", List = " + ListUtil.toString(getList());
	}
	
	@Override
	public TemporaryDirectorySettingsList clone()
	{
		return (TemporaryDirectorySettingsList) clone(new TemporaryDirectorySettingsList());
	}
	
	@Override
	public TemporaryDirectorySettingsList copy(Key2 srcKey)
	{
		if(srcKey == null)
		{
			return clone();
		}
		
		if(!(srcKey instanceof TemporaryDirectorySettingsList))
		{
			throw new IllegalArgumentException("[TemporaryDirectorySettingsList.copy] Incompatible type, TemporaryDirectorySettingsList object is required.");
		}
		
		return (TemporaryDirectorySettingsList) super.copy(srcKey);
	}
}
