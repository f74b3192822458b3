/*
 * A typed list of FileSettings entries with an enable flag. Storage and list handling are left to
 * AbstractSettingsList. This subclass only names the element class and the rule for which module
 * it supports.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.source;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class FileSettingsList extends AbstractSettingsList<FileSettings>
{
	public FileSettingsList()
	{
		// By default the list is disabled and has no entries.
		this(false, new LinkedList<FileSettings>());
	}

	public FileSettingsList(boolean enable, List<FileSettings> settingList)
	{
		super(FileSettingsList.class.getName(), enable, settingList);
	}

	@Override
	public Class<FileSettings> getSubKeyClass()
	{
		// Tells the base list which sub-key class its entries use.
		return FileSettings.class;
	}

	@Override
	protected boolean _isModuleSupported(IConstant$Module mod, boolean configuredValue)
	{
		// Supported only when both conditions hold. FILE with a configured value of true gives
		// true. FILE with false, or any other module with true, gives false.
		return mod == IConstant$Module.FILE && configuredValue;
	}

	@Override
	public String toString()
	{
		return "File Settings List: Enable = " + isEnable() + ", " + "List = " + ListUtil.listToString(getList());
	}

	@Override
	public FileSettingsList clone()
	{
		// Clones by filling a new empty FileSettingsList through the base clone(IKey).
		return (FileSettingsList)clone(new FileSettingsList());
	}

	@Override
	public FileSettingsList copy(IKey key)
	{
		// A null key gives a clone, and a key that is not a FileSettingsList throws
		// IllegalArgumentException.
		if (key == null)
		{
			return clone();
		}

		if (!(key instanceof FileSettingsList))
		{
			throw new IllegalArgumentException("[FileSettingsList.copy] Incompatible type, FileSettingsList object is required.");
		}

		return (FileSettingsList)super.copy(key);
	}
}
