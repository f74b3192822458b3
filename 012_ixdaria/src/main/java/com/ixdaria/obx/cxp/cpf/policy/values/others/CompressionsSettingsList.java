/*
 * Holds a list of CompressionsSettings entries with an enable flag on top of AbstractSettingsList,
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

public class CompressionsSettingsList extends AbstractSettingsList
{
	public CompressionsSettingsList()
	{
		// Starts disabled with a new empty LinkedList.
		this(false, new LinkedList());
	}

	public CompressionsSettingsList(boolean enable, List list)
	{
		super(CompressionsSettingsList.class.getName(), enable, list);
	}

	public CompressionsSettingsList clone()
	{
		return (CompressionsSettingsList) super.clone(new CompressionsSettingsList());
	}

	public CompressionsSettingsList copy(IKey key)
	{
		if (key == null)
		{
			// A null source returns a clone rather than failing.
			return clone();
		}
		else if (key instanceof CompressionsSettingsList)
		{
			return (CompressionsSettingsList) super.copy(key);
		}
		else
		{
			// Any IKey that is not a CompressionsSettingsList is refused.
			throw new IllegalArgumentException("[" + CompressionsSettingsList.class.getSimpleName()
					+ ".copy] Incompatible type, CompressionsSettingsList object is required.");
		}
	}

	public IKey copy_2(IKey key)
	{
		return copy(key);
	}

	public Class getSubKeyClass()
	{
		return CompressionsSettings.class;
	}

	protected boolean _isModuleSupported(BackupSetType module, boolean isDelta)
	{
		return true;
	}

	public String toString()
	{
		return "Compressions Settings List: Enable = " + isEnable() + ", List = " + StringUtil.listToString(getList());
	}

}
