/*
 * Holds a list of GranularRestoreSettings entries with an enable flag on top of
 * AbstractSettingsList, keyed by this class's full name. Typed copy and clone narrow the base
 * results, and support needs both a virtual machine set type and the delta flag.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class GranularRestoreSettingsList extends AbstractSettingsList
{
	public GranularRestoreSettingsList()
	{
		// Starts disabled with a new empty LinkedList.
		this(false, new LinkedList());
	}

	public GranularRestoreSettingsList(boolean enable, List list)
	{
		super(GranularRestoreSettingsList.class.getName(), enable, list);
	}

	public GranularRestoreSettingsList clone()
	{
		return (GranularRestoreSettingsList) super.clone(new GranularRestoreSettingsList());
	}

	public GranularRestoreSettingsList copy(IKey key)
	{
		if (key == null)
		{
			// Null source gives a clone of this list.
			return clone();
		}
		else if (key instanceof GranularRestoreSettingsList)
		{
			return (GranularRestoreSettingsList) super.copy(key);
		}
		else
		{
			throw new IllegalArgumentException("[" + GranularRestoreSettingsList.class.getSimpleName() + ".copy] Incompatible type, GranularRestoreSettingsList object is required.");
		}
	}

	public IKey copy_2(IKey key)
	{
		return copy(key);
	}

	public Class getSubKeyClass()
	{
		return GranularRestoreSettings.class;
	}

	protected boolean _isModuleSupported(BackupSetType module, boolean isDelta)
	{
		// Both conditions must hold: VMWARE with isDelta false gives false, and MSVM with isDelta
		// true gives true.
		return (module == BackupSetType.MSVM || module == BackupSetType.VMWARE) && isDelta;
	}

	public String toString()
	{
		return "Granular Restore Settings List: Enable = " + isEnable() + ", List = " + StringUtil.listToString(getList());
	}

}
