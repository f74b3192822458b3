/*
 * Keeps an enable flag and a list of MSWindowsSystemStateSettings entries, relevant only to the
 * SYS_STATE backup set type when enabled. The inherited AbstractSettingsList holds the data, and
 * this class adds the element class, the support check and type-checked clone and copy.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class MSWindowsSystemStateSettingsList extends AbstractSettingsList
{
	public MSWindowsSystemStateSettingsList()
	{
		this(false, new LinkedList());
	}

	public MSWindowsSystemStateSettingsList(boolean enable, List list)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettingsList", enable, list);
	}

	public Class getSubKeyClass()
	{
		return MSWindowsSystemStateSettings.class;
	}

	/**
	 * SYS_STATE with enable true is the one combination that returns true.
	 */
	protected boolean _isModuleSupported(BackupSetType obType, boolean enable)
	{
		return obType == BackupSetType.SYS_STATE && enable;
	}

	public String toString()
	{
		return "MS Windows System State Settings List: Enable = " + isEnable() + ", List = " + StringUtil.listToString(getList());
	}
	
	public MSWindowsSystemStateSettingsList clone()
	{
		return (MSWindowsSystemStateSettingsList)clone(new MSWindowsSystemStateSettingsList());
	}
	
	/**
	 * A null source falls back to cloning this object, a matching MSWindowsSystemStateSettingsList
	 * is copied by the base class, and any other IKey throws IllegalArgumentException.
	 */
	public MSWindowsSystemStateSettingsList copy(IKey source)
	{
		if (source == null)
		{
			return clone();	
		}
		else if (source instanceof MSWindowsSystemStateSettingsList)
		{
			return (MSWindowsSystemStateSettingsList)super.copy(source);
		}	
		else
		{
			throw new IllegalArgumentException("[MSWindowsSystemStateSettingsList.copy] Incompatible type, MSWindowsSystemStateSettingsList object is required.");
		}
	}
}
