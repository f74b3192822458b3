/*
 * Holds a list of InFileDeltaSettings entries with an enable flag on top of AbstractSettingsList,
 * which gets this class's full name as its identifier. The typed copy methods narrow the base
 * results, and every backup set type and mode counts as supported.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class InFileDeltaSettingsList extends AbstractSettingsList
{
	public InFileDeltaSettingsList()
	{
		// Default state is disabled with a new empty LinkedList.
		this(false, new LinkedList());
	}

	public InFileDeltaSettingsList(boolean enable, List list)
	{
		super(InFileDeltaSettingsList.class.getName(), enable, list);
	}

	public InFileDeltaSettingsList clone()
	{
		// A new default instance is the target of the base clone, so the result can be cast back
		// to this type.
		return (InFileDeltaSettingsList) super.clone(new InFileDeltaSettingsList());
	}

	public InFileDeltaSettingsList copy(IKey key)
	{
		if (key == null)
		{
			// A null source gives a clone of this list instead of an error.
			return clone();
		}
		else if (key instanceof InFileDeltaSettingsList)
		{
			return (InFileDeltaSettingsList) super.copy(key);
		}
		else
		{
			throw new IllegalArgumentException("[" + InFileDeltaSettingsList.class.getSimpleName()
					+ ".copy] Incompatible type, InFileDeltaSettingsList object is required.");
		}
	}

	public IKey copy_2(IKey key)
	{
		return copy(key);
	}

	public Class getSubKeyClass()
	{
		return InFileDeltaSettings.class;
	}

	protected boolean _isModuleSupported(BackupSetType module, boolean isDelta)
	{
		return true;
	}

	public String toString()
	{
		return "In-File Delta Settings List: Enable = " + isEnable() + ", List = " + StringUtil.listToString(getList());
	}

}
