/*
 * Holds a list of TemporaryDirectorySettings entries with an enable flag on top of
 * AbstractSettingsList, keyed by this class's full name. Typed copy and clone narrow the base
 * results, and support depends only on the isDelta flag.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class TemporaryDirectorySettingsList extends AbstractSettingsList
{
	public TemporaryDirectorySettingsList()
	{
		// Starts disabled with a new empty LinkedList.
		this(false, new LinkedList());
	}

	public TemporaryDirectorySettingsList(boolean enable, List list)
	{
		super(TemporaryDirectorySettingsList.class.getName(), enable, list);
	}

	public TemporaryDirectorySettingsList clone()
	{
		return (TemporaryDirectorySettingsList) super.clone(new TemporaryDirectorySettingsList());
	}

	public TemporaryDirectorySettingsList copy(IKey key)
	{
		if (key == null)
		{
			// Null source gives a clone of this list.
			return clone();
		}
		else if (key instanceof TemporaryDirectorySettingsList)
		{
			return (TemporaryDirectorySettingsList) super.copy(key);
		}
		else
		{
			throw new IllegalArgumentException("[" + TemporaryDirectorySettingsList.class.getSimpleName()
					+ ".copy] Incompatible type, TemporaryDirectorySettingsList object is required.");
		}
	}

	public IKey copy_2(IKey key)
	{
		return copy(key);
	}

	public Class getSubKeyClass()
	{
		return TemporaryDirectorySettings.class;
	}

	protected boolean _isModuleSupported(BackupSetType module, boolean isDelta)
	{
		// The module argument is ignored: true for every set type when isDelta is true, false
		// otherwise.
		return isDelta;
	}

	public String toString()
	{
		return "Temporary Directory Settings List: Enable = " + isEnable() + ", List = " + StringUtil.listToString(getList());
	}

}
