/*
 * Holds a list of RecycleBinSettings entries with an enable flag on top of AbstractSettingsList,
 * keyed by this class's full name. Typed copy and clone narrow the base results, and every backup
 * set type and mode counts as supported.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class RecycleBinSettingsList extends AbstractSettingsList
{
	public RecycleBinSettingsList()
	{
		// Starts disabled with a new empty LinkedList.
		this(false, new LinkedList());
	}

	public RecycleBinSettingsList(boolean enable, List list)
	{
		super(RecycleBinSettingsList.class.getName(), enable, list);
	}

	public RecycleBinSettingsList clone()
	{
		return (RecycleBinSettingsList) super.clone(new RecycleBinSettingsList());
	}

	public RecycleBinSettingsList copy(IKey key)
	{
		if (key == null)
		{
			// Null source yields a clone of this list.
			return clone();
		}
		else if (key instanceof RecycleBinSettingsList)
		{
			return (RecycleBinSettingsList) super.copy(key);
		}
		else
		{
			// Other IKey types are refused.
			throw new IllegalArgumentException("[" + RecycleBinSettingsList.class.getSimpleName()
					+ ".copy] Incompatible type, RecycleBinSettingsList object is required.");
		}
	}

	public IKey copy_2(IKey key)
	{
		return copy(key);
	}

	public Class getSubKeyClass()
	{
		return RecycleBinSettings.class;
	}

	protected boolean _isModuleSupported(BackupSetType module, boolean isDelta)
	{
		return true;
	}

	public String toString()
	{
		return "Recycle Bin Settings List: Enable = " + isEnable() + ", List = " + StringUtil.listToString(getList());
	}

}
