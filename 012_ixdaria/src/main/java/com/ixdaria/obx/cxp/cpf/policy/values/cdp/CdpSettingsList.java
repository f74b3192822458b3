/*
 * Holds an enable flag and a list of CdpSettings through AbstractSettingsList, which owns both
 * values. This class supplies the element class, limits support to file backup sets, formats
 * itself and narrows clone and copy to its own type.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.cdp;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListFormatter;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class CdpSettingsList extends AbstractSettingsList
{
//===== Start of Default Constructors

	public CdpSettingsList()
	{
		// Passes enable false and an empty list.
		this(false, new LinkedList());
	}

//===== End of Default Constructors

//===== Start of Override Constructors

	public CdpSettingsList(boolean enable, List<CdpSettings> list)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettingsList", enable, list);
	}

//===== End of Override Constructors

//===== Start of Members Management

	public Class getSubKeyClass()
	{
		return CdpSettings.class;
	}

	protected boolean _isModuleSupported(BackupSetType backupSetType, boolean isUpgrade)
	{
		// Only FILE backup sets are supported, and isUpgrade is ignored. Any other BackupSetType
		// returns false, whether or not it is an upgrade.
		return backupSetType == BackupSetType.FILE;
	}

	public String toString()
	{
		StringBuilder s = new StringBuilder();

		s.append("CDP Settings List: ");
		s.append("Enable = ").append(isEnable()).append(", ");
		s.append("List = ").append(ListFormatter.format(getList()));

		return s.toString();
	}

//===== End of Members Management

	public CdpSettingsList clone()
	{
		return (CdpSettingsList)clone(new CdpSettingsList());
	}

	@Override
	public CdpSettingsList copy(IKey key)
	{
		// Null gives a clone, and any type other than CdpSettingsList raises
		// IllegalArgumentException.
		if (key == null) return clone();

		if (!(key instanceof CdpSettingsList)) throw new IllegalArgumentException("[CdpSettingsList.copy] Incompatible type, CdpSettingsList object is required.");

		return (CdpSettingsList)super.copy(key);
	}

}
