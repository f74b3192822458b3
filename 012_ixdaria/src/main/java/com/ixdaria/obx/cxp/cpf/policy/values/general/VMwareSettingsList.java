/*
 * Keeps an enable flag and a list of VMwareSettings entries, applicable only to the VMWARE backup
 * set type when enabled. AbstractSettingsList provides the storage, cloning and copying.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class VMwareSettingsList extends AbstractSettingsList
{
	public VMwareSettingsList()
	{
		// The default state is disabled with an empty LinkedList, which is the form clone starts
		// from.
		this(false, new LinkedList());
	}
	
	public VMwareSettingsList(boolean enable, List list)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettingsList", enable, list);
	}

	public Class getSubKeyClass()
	{
		return VMwareSettings.class;
	}

	/**
	 * VMWARE with enable true is the only combination that returns true.
	 */
	protected boolean _isModuleSupported(BackupSetType type, boolean enable)
	{
		return type == BackupSetType.VMWARE && enable;
	}

	public String toString()
	{
		return "VMwware Settings List: Enable = " + isEnable() + ", List = " + StringUtil.listToString(getList());
	}
	
	public VMwareSettingsList clone()
	{
		return (VMwareSettingsList)clone(new VMwareSettingsList());
	}
	
	/**
	 * Null yields a clone, a VMwareSettingsList is copied by the base class, and other types throw
	 * IllegalArgumentException.
	 */
	public VMwareSettingsList copy(IKey source)
	{
		if (source == null)
		{
			return clone();	
		}
		else if (source instanceof VMwareSettingsList)
		{
			return (VMwareSettingsList)super.copy(source);
		}	
		else
		{
			throw new IllegalArgumentException("[VMwareSettingsList.copy] Incompatible type, VMwareSettingsList object is required.");
		}
	}
}
