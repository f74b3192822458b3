/*
 * Keeps an enable flag and a list of NameSettings entries, and unlike the other lists here it is
 * not tied to any backup set type. AbstractSettingsList does the storage, cloning and copying.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class NameSettingsList extends AbstractSettingsList
{
	public NameSettingsList()
	{
		this(false, new LinkedList());
	}

	public NameSettingsList(boolean enable, List list)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettingsList", enable, list);
	}

	public Class getSubKeyClass()
	{
		return NameSettings.class;
	}
	
	/**
	 * The type argument is ignored, so the result equals enable for every backup set type.
	 */
	protected boolean _isModuleSupported(BackupSetType type, boolean enable)
	{
		return enable;
	}

	public String toString()
	{
		return "Name Settings List: Enable = " + isEnable() + ", List = " + StringUtil.listToString(getList());
	}
	
	public NameSettingsList clone()
	{
		return (NameSettingsList)clone(new NameSettingsList());
	}
	
	/**
	 * Null gives a clone of this list, a NameSettingsList is copied by the base class, and other
	 * types throw IllegalArgumentException.
	 */
	public NameSettingsList copy(IKey source)
	{
		if (source == null)
		{
			return clone();	
		}
		else if (source instanceof NameSettingsList)
		{
			return (NameSettingsList)super.copy(source);
		}	
		else
		{
			throw new IllegalArgumentException("[NameSettingsList.copy] Incompatible type, NameSettingsList object is required.");
		}
	}
}
