/*
 * Holds pre-backup and post-backup command lists plus an applied-value sub-key, all stored as
 * sub-keys of this Key. Both command kinds share the single sub-key name
 * com.ixdaria.obx.cxp.cloud.Command and are told apart only by Command.getType returning "pre" or
 * "post", so every getter filters by type and every setter replaces only its own type. The list
 * getters build new lists on each call, and equals and toString work from those filtered lists.
 * Cloning fills a default instance through Key's clone, and copy writes this object into its
 * argument.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.command;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.Collection;

@JsonIgnoreProperties(
	{
		"Values",
		"Id"
	})
public class CommandSettings extends Key implements AbstractSettings
{

	public CommandSettings()
	{
		this(new AppliedValueSettings(), new ArrayList<Command>(), new ArrayList<Command>());
	}

	public CommandSettings(AppliedValueSettings aAppliedValueSettings, ArrayList<Command> aPreCommandList, ArrayList<Command> aPostCommandList)
	{
		// validate accepts only this key name, which CommandSettingsList also reports from
		// getSubKeyName.
		super("com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings", false, true);

		// Each setter replaces only its own command type, so setting post commands after pre
		// commands keeps the pre ones; null arguments are skipped.
		setAppliedValueSettings(aAppliedValueSettings);
		setPreCommandList(aPreCommandList);
		setPostCommandList(aPostCommandList);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		Key lKey = null;

		try
		{
			// When no applied-value sub-key is stored, ElementNotFoundExpt is raised, lKey stays
			// null and the code falls through to a detached default.
			lKey = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings").get(0);
		}
		catch (ElementNotFoundExpt e)
		{
			// do nothing
		}

		if (lKey instanceof AppliedValueSettings)
		{
			return (AppliedValueSettings)lKey;
		}

		return new AppliedValueSettings();
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings aAppliedValueSettings)
	{
		if (aAppliedValueSettings == null)
		{
			return;
		}

		setSubKey(aAppliedValueSettings);
	}

	@Override
	public Key convert2Key()
	{
		return this;
	}

	// Returns a new list of the stored commands typed "pre", in the order getSubKeys yields them;
	// adding to or removing from it does not change this object.
	public ArrayList<Command> getPreCommandList()
	{
		Collection<Key> lSubKeys;

		try
		{
			lSubKeys = getSubKeys("com.ixdaria.obx.cxp.cloud.Command");
		}
		catch (ElementNotFoundExpt e)
		{
			// When there are no Command sub-keys at all, the result is an empty list rather than
			// an exception.
			return new ArrayList<Command>();
		}

		if (lSubKeys == null)
		{
			return new ArrayList<Command>();
		}

		ArrayList<Command> lPreCommandList = new ArrayList<Command>();

		for (Key lKey : lSubKeys)
		{
			if (!(lKey instanceof Command))
			{
				continue;
			}

			Command lCommand = (Command)lKey;

			if (!"pre".equals(lCommand.getType()))
			{
				continue;
			}

			lPreCommandList.add(lCommand);
		}

		return lPreCommandList;
	}

	// Replaces all stored pre commands with the given ones and leaves post commands alone; a null
	// list changes nothing, and an empty list removes every pre command.
	public void setPreCommandList(ArrayList<Command> aPreCommandList)
	{
		if (aPreCommandList == null)
		{
			return;
		}

		// Every element is checked before any removal, so a list such as [pre A, post B] throws on
		// B and leaves the stored commands unchanged.
		for (Command lCommand : aPreCommandList)
		{
			if (!"pre".equals(lCommand.getType()))
			{
				throw new RuntimeException("The input parameter must be pre-command only for method setPreCommandList");
			}
		}

		try
		{
			Collection<Key> lSubKeys = getSubKeys("com.ixdaria.obx.cxp.cloud.Command");

			for (Key lKey : lSubKeys)
			{
				Command lCommand = (Command)lKey;

				if (!"pre".equals(lCommand.getType()))
				{
					continue;
				}

				removeSubKey(lCommand);
			}
		}
		catch (ElementNotFoundExpt e)
		{
			// do nothing
		}

		// The new commands are added after the removals, so old pre commands are not mixed with
		// the new ones.
		for (Command lCommand : aPreCommandList)
		{
			addSubKey(lCommand);
		}
	}

	// Looks the ID up across all sub-keys and returns null when it is missing or names a post
	// command.
	public Command getPreCommand(String aCommandID)
	{
		Command lCommand = (Command)getSubKeyByID(aCommandID);

		if (lCommand == null)
		{
			return null;
		}

		return "pre".equals(lCommand.getType()) ? lCommand : null;
	}

	public void addPreCommand(Command aPreCommand)
	{
		// A null command, or one of another type, throws instead of being stored under the shared
		// Command name.
		if (aPreCommand != null && "pre".equals(aPreCommand.getType()))
		{
			addSubKey(aPreCommand);
		}
		else
		{
			throw new RuntimeException("The input parameter must be pre-command only for method addPreCommand");
		}
	}

	public void removePreCommand(Command aPreCommand)
	{
		if (aPreCommand != null && "pre".equals(aPreCommand.getType()))
		{
			removeSubKey(aPreCommand);
		}
		else
		{
			throw new RuntimeException("The input parameter must be pre-command only for method removePreCommand");
		}
	}

	public ArrayList<Command> getPostCommandList()
	{
		Collection<Key> lSubKeys;

		try
		{
			lSubKeys = getSubKeys("com.ixdaria.obx.cxp.cloud.Command");
		}
		catch (ElementNotFoundExpt e)
		{
			return new ArrayList<Command>();
		}

		if (lSubKeys == null)
		{
			return new ArrayList<Command>();
		}

		ArrayList<Command> lPostCommandList = new ArrayList<Command>();

		for (Key lKey : lSubKeys)
		{
			if (!(lKey instanceof Command))
			{
				continue;
			}

			Command lCommand = (Command)lKey;

			if (!"post".equals(lCommand.getType()))
			{
				continue;
			}

			lPostCommandList.add(lCommand);
		}

		return lPostCommandList;
	}

	// Works like setPreCommandList for "post": it checks every element, drops the existing post
	// commands, then adds the new ones, and pre commands are untouched.
	public void setPostCommandList(ArrayList<Command> aPostCommandList)
	{

		if (aPostCommandList == null)
		{
			return;
		}

		for (Command lCommand : aPostCommandList)
		{

			if (!"post".equals(lCommand.getType()))
			{
				throw new RuntimeException("The input parameter must be post-command only for method setPostCommandList");
			}

		}

		try
		{
			Collection<Key> lSubKeys = getSubKeys("com.ixdaria.obx.cxp.cloud.Command");

			for (Key lKey : lSubKeys)
			{
				Command lCommand = (Command)lKey;

				if (!"post".equals(lCommand.getType()))
				{
					continue;
				}

				removeSubKey(lCommand);
			}
		}
		catch (ElementNotFoundExpt e)
		{
			// do nothing
		}

		for (Command lCommand : aPostCommandList)
		{
			addSubKey(lCommand);
		}

	}

	// Returns null for an unknown ID or for an ID that belongs to a pre command.
	public Command getPostCommand(String aCommandID)
	{
		Command lCommand = (Command)getSubKeyByID(aCommandID);

		if (lCommand == null)
		{
			return null;
		}

		return "post".equals(lCommand.getType()) ? lCommand : null;
	}

	public void addPostCommand(Command aPostCommand)
	{
		if (aPostCommand != null && "post".equals(aPostCommand.getType()))
		{
			addSubKey(aPostCommand);
		}
		else
		{
			throw new RuntimeException("The input parameter must be post-command only for method addPostCommand");
		}
	}

	public void removePostCommand(Command aPostCommand)
	{
		if (aPostCommand != null && "post".equals(aPostCommand.getType()))
		{
			removeSubKey(aPostCommand);
		}
		else
		{
			throw new RuntimeException("The input parameter must be post-command only for method removePostCommand");
		}
	}

	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings");
		}
	}

	@Override
	public boolean equals(Object aObject)
	{
		// Compares the applied-value sub-keys, then the pre and post lists with ArrayList.equals,
		// which is order-sensitive; a missing applied-value sub-key on either side compares as a
		// fresh default.
		if (!(aObject instanceof CommandSettings))
		{
			return false;
		}

		CommandSettings lSettings = (CommandSettings)aObject;

		if (!isEqual(getAppliedValueSettings(), lSettings.getAppliedValueSettings()))
		{
			return false;
		}

		if (!getPreCommandList().equals(lSettings.getPreCommandList()) || !getPostCommandList().equals(lSettings.getPostCommandList()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder lSB = new StringBuilder();

		lSB.append("Command Settings:");
		lSB.append(" Applied Modules = [").append(toString(getAppliedValueSettings())).append("]");
		lSB.append(", Pre Command List = [").append(ListUtil.toDisplayString(getPreCommandList())).append("]");
		lSB.append(", Post Command List = [").append(ListUtil.toDisplayString(getPostCommandList())).append("]");

		return lSB.toString();
	}

	@Override
	public CommandSettings clone()
	{
		return clone(new CommandSettings());
	}

	public CommandSettings clone(CommandSettings aNewObject)
	{
		if (aNewObject == null)
		{
			return clone();
		}

		super.clone(aNewObject);

		return aNewObject;
	}

	@Override
	public CommandSettings copy(AbstractSettings aObject)
	{
		if (aObject == null)
		{
			return clone();
		}

		// A target of the same type gets this object's state and is returned; null yields a new
		// clone, and any other type throws.
		if (aObject instanceof CommandSettings)
		{
			CommandSettings lSettings = (CommandSettings)aObject;

			clone(lSettings);

			return lSettings;
		}

		throw new RuntimeException("Incompatible type for cloning, CommandSettings object is required.");
	}

}
