/*
 * Holds an enable flag and a list of BandwidthControlSettings through AbstractSettingsList, which
 * owns both values. This class supplies the element class, accepts every backup set type, formats
 * the flag and list, and narrows clone and copy to its own type.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListFormatter;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class BandwidthControlSettingsList extends AbstractSettingsList
{
//===== Start of Default Constructors

	public BandwidthControlSettingsList()
	{
		// Passes enable false and an empty list.
		this(false, new LinkedList());
	}

//===== End of Default Constructors

//===== Start of Override Constructors

	public BandwidthControlSettingsList(boolean enable, List<BandwidthControlSettings> list)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettingsList", enable, list);
	}

//===== End of Override Constructors

//===== Start of Members Management

	public Class getSubKeyClass()
	{
		// Names the class of the entries held in the list.
		return BandwidthControlSettings.class;
	}

	protected boolean _isModuleSupported(BackupSetType backupSetType, boolean isUpgrade)
	{
		// Every backup set type is supported, whether or not isUpgrade is set.
		return true;
	}

//===== End of Members Management

//===== Start of Command Operation

	public String toString()
	{
		StringBuilder s = new StringBuilder();

		s.append("Bandwidth Control Settings List: ");
		s.append("Enable = ").append(isEnable()).append(", ");
		// The list is printed through ListFormatter with no surrounding brackets, unlike the
		// bracketed lists in the settings classes.
		s.append("List = ").append(ListFormatter.format(getList()));

		return s.toString();
	}

	public BandwidthControlSettingsList clone()
	{
		return (BandwidthControlSettingsList)clone(new BandwidthControlSettingsList());
	}

	@Override
	public BandwidthControlSettingsList copy(IKey key)
	{
		// Null gives a clone, and any type other than BandwidthControlSettingsList raises
		// IllegalArgumentException.
		if (key == null) return clone();

		if (!(key instanceof BandwidthControlSettingsList)) throw new IllegalArgumentException("[BandwidthControlSettingsList.copy] Incompatible type, BandwidthControlSettingsList object is required.");

		return (BandwidthControlSettingsList)super.copy(key);
	}

//===== End of Command Operation
}
