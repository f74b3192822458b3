/*
 * Collects temporary-directory entries for the base list class, naming the list key and its child
 * key and giving the child class and an entry type check. It also limits which modules may use the
 * list. A list built with no arguments is disabled and empty.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.ArrayList;

public class TemporaryDirectorySettingsList extends AbstractSettingsList<TemporaryDirectorySettings>
{
	public static final String NAMESPACE = "com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettingsList";
	
	public TemporaryDirectorySettingsList()
	{
		this(false,
			 new ArrayList<TemporaryDirectorySettings>());
	}

	public TemporaryDirectorySettingsList(boolean enable, ArrayList<TemporaryDirectorySettings> list)
	{
		super(NAMESPACE, enable, list);
	}

	@Override
	public Class<TemporaryDirectorySettings> getSubKeyClass()
	{
		return TemporaryDirectorySettings.class;
	}

	/**
	 * Supported only when isSetting is true and the module is not the one excluded constant. For
	 * example, FILE with true gives true, the excluded module with true gives false, and any
	 * module with false gives false.
	 */
	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean isSetting)
	{
		// Not offered for PROXMOX_VE (as in the 008 copy).
		return isSetting && IConstant$Module.PROXMOX_VE != module;
	}

	@Override
	public String getSubKeyName()
	{
		return TemporaryDirectorySettings.NAMESPACE;
	}

	@Override
	public boolean isInstanceOf(AbstractSettings settings)
	{
		return settings instanceof TemporaryDirectorySettings;
	}

	@Override
	public String toString()
	{
		return "Temporary Directory Settings List: Enable = " + isEnable() + ", List = " + ListUtil.toDisplayString(getList());
	}

	@Override
	public TemporaryDirectorySettingsList clone()
	{
		return clone(new TemporaryDirectorySettingsList());
	}
	
	public TemporaryDirectorySettingsList clone(TemporaryDirectorySettingsList listObj)
	{
		// With no target, clone() supplies a new list and calls back here. A given target is
		// filled by the base class and returned.
		if(listObj == null)
		{
			return clone();
		}
		
		super.clone(listObj);
		return listObj;
	}
}
