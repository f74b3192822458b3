/*
 * Keeps an enable flag and a list typed as TiberoSettings, applying only to the TIBERO_DB module
 * when enabled. Its support test takes an IConstant$Module rather than a BackupSetType, and
 * AbstractSettingsList is parameterized with TiberoSettings while still doing storage, cloning and
 * copying.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class TiberoSettingsList extends AbstractSettingsList<TiberoSettings>
{
	public TiberoSettingsList()
	{
		this(false, new LinkedList());
	}

	public TiberoSettingsList(boolean enable, List list)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.general.TiberoSettingsList", enable, list);
	}

	public Class getSubKeyClass()
	{
		return TiberoSettings.class;
	}

	/**
	 * True only for TIBERO_DB with enable set.
	 */
	protected boolean _isModuleSupported(IConstant$Module type, boolean enable)
	{
		return type == IConstant$Module.TIBERO_DB && enable;
	}

	public String toString()
	{
		return "Tibero Settings List: Enable = " + isEnable() + ", List = " + StringUtil.listToString(getList());
	}
	
	public TiberoSettingsList clone()
	{
		return (TiberoSettingsList)clone(new TiberoSettingsList());
	}
	
	/**
	 * Null clones this object, a TiberoSettingsList goes to the inherited copy, and other types
	 * throw IllegalArgumentException.
	 */
	public TiberoSettingsList copy(IKey source)
	{
		if (source == null)
		{
			return clone();	
		}
		else if (source instanceof TiberoSettingsList)
		{
			return (TiberoSettingsList)super.copy(source);
		}	
		else
		{
			throw new IllegalArgumentException("[TiberoSettingsList.copy] Incompatible type, TiberoSettingsList object is required.");
		}
	}
}
