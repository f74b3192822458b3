/*
 * Keeps an enable flag and a list of MSWindowsSystemSettings entries, tied to the
 * MSWINSERVER2008_BARE_METAL backup set type. AbstractSettingsList does the storage, cloning and
 * copying, while this class supplies the element class, the support test and a readable string.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class MSWindowsSystemSettingsList extends AbstractSettingsList
{
	public MSWindowsSystemSettingsList()
	{
		this(false, new LinkedList());
	}

	public MSWindowsSystemSettingsList(boolean enable, List list)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettingsList", enable, list);
	}

	public Class getSubKeyClass()
	{
		return MSWindowsSystemSettings.class;
	}

	/**
	 * Returns true only for MSWINSERVER2008_BARE_METAL with enable set, and no other backup set
	 * type matches.
	 */
	protected boolean _isModuleSupported(BackupSetType obType, boolean enable)
	{
		return obType == BackupSetType.MSWINSERVER2008_BARE_METAL && enable;
	}

	public String toString()
	{
		return "MS Windows System Settings List: Enable = " + isEnable() + ", List = " + StringUtil.listToString(getList());
	}
	
	public MSWindowsSystemSettingsList clone()
	{
		// A new empty, disabled instance is handed to the inherited clone helper, and the result
		// is cast back to this type.
		return (MSWindowsSystemSettingsList)clone(new MSWindowsSystemSettingsList());
	}
	
	public MSWindowsSystemSettingsList copy(IKey source)
	{
		if (source == null)
		{
			return clone();	
		}
		else if (source instanceof MSWindowsSystemSettingsList)
		{
			return (MSWindowsSystemSettingsList)super.copy(source);
		}	
		else
		{
			throw new IllegalArgumentException("[MSWindowsSystemSettingsList.copy] Incompatible type, MSWindowsSystemSettingsList object is required.");
		}
	}
}
