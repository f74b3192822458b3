/*
 * Groups command settings into a list that can be enabled, managed by the shared list base. This
 * class supplies the element class and key name, a module filter, an instanceof test and a display
 * string. Cloning fills a new default list through the base class.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.command;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.ArrayList;

public class CommandSettingsList extends AbstractSettingsList<CommandSettings>
{

	public CommandSettingsList()
	{
		// The default list is disabled and empty.
		this(false, new ArrayList<CommandSettings>());
	}

	public CommandSettingsList(boolean aEnable, ArrayList<CommandSettings> aList)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettingsList", aEnable, aList);
	}

	@Override
	public Class<CommandSettings> getSubKeyClass()
	{
		return CommandSettings.class;
	}

	/**
	 * isSsp has no effect, and a null module also returns true because only PROXMOX_VE is
	 * excluded.
	 */
	@Override
	protected boolean _isModuleSupported(IConstant$Module module, boolean isSsp)
	{
		// Not offered for PROXMOX_VE (as in the 008 copy).
		return IConstant$Module.PROXMOX_VE != module;
	}

	@Override
	public String getSubKeyName()
	{
		// Matches the key name CommandSettings passes to Key and checks in validate.
		return "com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings";
	}

	@Override
	public boolean isInstanceOf(AbstractSettings aSettings)
	{
		return aSettings instanceof CommandSettings;
	}

	@Override
	public String toString()
	{
		StringBuilder lSB = new StringBuilder();

		lSB.append("Command Settings List:");
		lSB.append(" Enable = ").append(isEnable());
		lSB.append(", List = ").append(ListUtil.toDisplayString(getList()));

		return lSB.toString();
	}

	@Override
	public CommandSettingsList clone()
	{
		return clone(new CommandSettingsList());
	}

	public CommandSettingsList clone(CommandSettingsList aNewObject)
	{
		if (aNewObject == null)
		{
			return clone();
		}

		super.clone(aNewObject);

		return aNewObject;
	}

}
