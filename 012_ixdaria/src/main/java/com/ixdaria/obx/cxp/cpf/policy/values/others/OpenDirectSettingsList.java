/*
 * Holds a list of OpenDirectSettings entries with an enable flag on top of AbstractSettingsList,
 * keyed by this class's full name. Typed copy and clone narrow the base results, and support needs
 * the FILE set type together with the delta flag.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class OpenDirectSettingsList extends AbstractSettingsList
{
	public OpenDirectSettingsList()
	{
		// Starts disabled with a new empty LinkedList.
		this(false, new LinkedList());
	}

	public OpenDirectSettingsList(boolean enable, List list)
	{
		super(OpenDirectSettingsList.class.getName(), enable, list);
	}

	public OpenDirectSettingsList clone()
	{
		return (OpenDirectSettingsList) super.clone(new OpenDirectSettingsList());
	}

	public OpenDirectSettingsList copy(IKey key)
	{
		if (key == null)
		{
			// A null source returns a clone.
			return clone();
		}
		else if (key instanceof OpenDirectSettingsList)
		{
			return (OpenDirectSettingsList) super.copy(key);
		}
		else
		{
			throw new IllegalArgumentException("[" + OpenDirectSettingsList.class.getSimpleName() + ".copy] Incompatible type, OpenDirectSettingsList object is required.");
		}
	}

	public IKey copy_2(IKey key)
	{
		return copy(key);
	}

	public Class getSubKeyClass()
	{
		return OpenDirectSettings.class;
	}

	protected boolean _isModuleSupported(BackupSetType module, boolean isDelta)
	{
		// FILE with isDelta true is the only accepted combination; FILE with false is refused.
		return module == BackupSetType.FILE && isDelta;
	}

	public String toString()
	{
		return "OpenDirect Settings List: Enable = " + isEnable() + ", List = " + StringUtil.listToString(getList());
	}

}
