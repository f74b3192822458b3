/*
 * Holds a list of EncryptionSettings entries with an enable flag on top of AbstractSettingsList,
 * keyed by this class's full name. Typed copy and clone narrow the base results, and support
 * depends only on the isDelta flag.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class EncryptionSettingsList extends AbstractSettingsList
{
	public EncryptionSettingsList()
	{
		// Starts disabled with a new empty LinkedList.
		this(false, new LinkedList());
	}

	public EncryptionSettingsList(boolean enable, List list)
	{
		super(EncryptionSettingsList.class.getName(), enable, list);
	}

	public EncryptionSettingsList clone()
	{
		return (EncryptionSettingsList) super.clone(new EncryptionSettingsList());
	}

	public EncryptionSettingsList copy(IKey key)
	{
		if (key == null)
		{
			// Null source gives a clone of this list.
			return clone();
		}
		else if (key instanceof EncryptionSettingsList)
		{
			return (EncryptionSettingsList) super.copy(key);
		}
		else
		{
			throw new IllegalArgumentException("[" + EncryptionSettingsList.class.getSimpleName()
					+ ".copy] Incompatible type, EncryptionSettingsList object is required.");
		}
	}

	public IKey copy_2(IKey key)
	{
		return copy(key);
	}

	public Class getSubKeyClass()
	{
		return EncryptionSettings.class;
	}

	protected boolean _isModuleSupported(BackupSetType module, boolean isDelta)
	{
		// The module is not consulted: every set type is supported when isDelta is true and none
		// when it is false.
		return isDelta;
	}

	public String toString()
	{
		return "Encryption Settings List: Enable = " + isEnable() + ", List = " + StringUtil.listToString(getList());
	}

}
