/*
 * Keeps an enable flag and a list of CommandSettings through AbstractSettingsList. On top of that
 * it supplies the element class, a filter for supported modules, text output, and clone and copy
 * methods that return this type.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.command;

import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.CollectionUtil;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

/**
 * A representation of a list of command settings
 */
public class CommandSettingsList extends AbstractSettingsList<CommandSettings>
{
	public CommandSettingsList()
	{
		// A new list starts disabled and empty.
		this(false, new LinkedList());
	}

	public CommandSettingsList(boolean isEnable, List<CommandSettings> list)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettingsList", isEnable, list);
	}

	@Override
	public Class<CommandSettings> getSubKeyClass()
	{
		return CommandSettings.class;
	}

	@Override
	protected boolean _isModuleSupported(IConstant$Module m, boolean isSsp)
	{
	   // PROXMOX_VE is the only module reported as unsupported, and isSsp has no effect on the
	   // answer.
	   if (IConstant$Module.PROXMOX_VE == m)
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return "Command Settings List: Enable = " + isEnable() + ", List = " + CollectionUtil.toString(getList());
	}

	@Override
	public CommandSettingsList clone()
	{
		return (CommandSettingsList)clone(new CommandSettingsList());
	}

	@Override
	public CommandSettingsList copy(Key2 k)
	{
		// Null yields a clone; any source other than a CommandSettingsList throws before the
		// inherited copy runs.
		if (k == null)
		{
			return clone();
		}

		if (!(k instanceof CommandSettingsList))
		{
			throw new IllegalArgumentException("[CommandSettingsList.copy] Incompatible type, CommandSettingsList object is required.");
		}
		return (CommandSettingsList)super.copy(k);
	}
}
