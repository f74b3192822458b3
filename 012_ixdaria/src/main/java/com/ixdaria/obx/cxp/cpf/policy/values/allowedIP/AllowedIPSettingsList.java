/*
 * Wraps a list of AllowedIPSettings and an enable flag on top of AbstractSettingsList, which
 * stores both. This class only names its element type, reports which backup set types it supports,
 * formats itself and narrows clone and copy to its own type.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.allowedIP;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListFormatter;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class AllowedIPSettingsList extends AbstractSettingsList
{
//===== Start of Default Constructors

	public AllowedIPSettingsList()
	{
		// Passes enable false and an empty list.
		this(false, new LinkedList());
	}

//===== End of Default Constructors

//===== Start of Override Constructors

	public AllowedIPSettingsList(boolean enable, List<AllowedIPSettings> list)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettingsList", enable, list);
	}

//===== End of Override Constructors

//===== Start of Members Management

	public Class getSubKeyClass()
	{
		// Names the class of the entries held in the list.
		return AllowedIPSettings.class;
	}

	protected boolean _isModuleSupported(BackupSetType backupSetType, boolean isUpgrade)
	{
		// Every backup set type is supported, upgrade or not, unlike CdpSettingsList, which
		// accepts only FILE.
		return true;
	}

	public String toString()
	{
		StringBuilder s = new StringBuilder();

		s.append("Allowed IP Settings List: ");
		s.append("Enable = ").append(isEnable()).append(", ");
		s.append("List = ").append(ListFormatter.format(getList()));

		return s.toString();
	}

//===== End of Members Management

	public AllowedIPSettingsList clone()
	{
		return (AllowedIPSettingsList)clone(new AllowedIPSettingsList());
	}

	@Override
	public AllowedIPSettingsList copy(IKey key)
	{
		// Null gives a clone, and any type other than AllowedIPSettingsList raises
		// IllegalArgumentException.
		if (key == null) return clone();

		if (!(key instanceof AllowedIPSettingsList)) throw new IllegalArgumentException("[AllowedIPSettingsList.copy] Incompatible type, AllowedIPSettingsList object is required.");

		return (AllowedIPSettingsList)super.copy(key);
	}

}
