package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

/**
 * This object stores the settings of a customized command.
 */
public class Command extends Key
{
	/**
	 * To instantiate default customized command instance
	 */
	public Command()
	{
		this("", "", "", "");
	}

	/**
	 * To instantiate customized command instance by given parameters
	 *
	 * @param name command name
	 * @param command customized command
	 * @param workingDir working directory
	 * @param type of the customized command
	 */
	public Command(String name, String command, String workingDir, String type)
	{
		// The id defaults to the current time in milliseconds, so two commands built in the same
		// millisecond get the same id.
		this(Long.toString(System.currentTimeMillis()), name, command, workingDir, type);
	}

	/**
	 * To instantiate customized command instance by given parameters
	 *
	 * @param id command unique id
	 * @param name command name
	 * @param command customized command
	 * @param workingDir working directory
	 * @param type of the customized command
	 */
	public Command(String id, String name, String command, String workingDir, String type)
	{
		// The key name is fixed to this class name, which validate() later insists on.
		super(Command.class.getName(), false, true);
		setID(id);
		setName(name);
		setCommand(command);
		setWorkingDir(workingDir);
		setType(type);
	}

	/**
	 * To set the unique id of the customized command
	 *
	 * @param id command unique id
	 */
	public void setID(String id)
	{
		updateValue("id", id);
	}

	/**
	 * To get the customized command name
	 *
	 * @return customized command name or an empty string
	 */
	public String getName()
	{
		String sValue = "";
		try
		{
			sValue = getStringValue("name");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
		}
		return sValue;
	}

	/**
	 * To set the customized command name
	 *
	 * @param name command name
	 */
	public void setName(String name)
	{
		updateValue("name", name);
	}

	/**
	 * To get the customized command path and its parameters
	 *
	 * @return customized command path and its parameters or an empty string
	 */
	public String getCommand()
	{
		String sValue = "";
		try
		{
			sValue = getStringValue("command");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
		}
		return sValue;
	}

	/**
	 * To set the customized command path and its parameters
	 *
	 * @param command customized command path and its parameters
	 */
	public void setCommand(String command)
	{
		updateValue("command", command);
	}

	/**
	 * To get the working directory of the customized command
	 *
	 * @return working directory path of the customized command
	 */
	public String getWorkingDir()
	{
		String sValue = "";
		try
		{
			sValue = getStringValue("working-dir");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
		}
		return sValue;
	}

	/**
	 * To set the working directory of the customized command
	 *
	 * @param workingDir working directory path of the customized command
	 */
	public void setWorkingDir(String workingDir)
	{
		updateValue("working-dir", workingDir);
	}

	/**
	 * To get type of the customized command
	 *
	 * @return type of the customized command or an empty string
	 */
	public String getType()
	{
		String sValue = "";
		try
		{
			sValue = getStringValue("type");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
		}
		return sValue;
	}

	/**
	 * To set type of the customized command
	 *
	 * @param type of the customized command
	 */
	public void setType(String type)
	{
		updateValue("type", type);
	}

	/**
	 * Checks whether the CXP engine is supporting this namespace.
	 *
	 * @throws SettingException exception if the settings are not valid
	 */
	@Override
	public void validate() throws SettingException
	{
		// Rejects settings loaded under any other namespace, including a subclass name.
		if (!getKeyName().equals(Command.class.getName()))
			throw new SettingException("Namespace must be " + Command.class.getName());
	}

	/**
	 * Returns true if the customized command is equal to the input object.
	 *
	 * @param obj input customized command object
	 *
	 * @return true if the customized command is equal to the input object or false otherwise
	 */
	@Override
	public boolean equals(Object obj)
	{
		// Equality covers every field including the id, so two commands with identical content but
		// different ids are not equal.
		if ((obj == null) || (!(obj instanceof Command)))
			return false;

		Command command = (Command) obj;
		if (!StringUtil.isEqual(getID(), command.getID()))
			return false;

		if (!StringUtil.isEqual(getName(), command.getName()))
			return false;

		if (!StringUtil.isEqual(getCommand(), command.getCommand()))
			return false;

		if (!StringUtil.isEqual(getWorkingDir(), command.getWorkingDir()))
			return false;

		if (!StringUtil.isEqual(getType(), command.getType()))
			return false;

		return true;
	}

	/**
	 * Returns a string value of customized command
	 *
	 * @return a string value of customized command
	 */
	@Override
	public String toString()
	{
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append("Command:");
		sBuilder.append(" ID = ").append(getID()).append(",");
		sBuilder.append(" Name = ").append(getName()).append(",");
		sBuilder.append(" Command = ").append(getCommand()).append(",");
		sBuilder.append(" Working Dir = ").append(getWorkingDir()).append(",");
		sBuilder.append(" Type = ").append(getType());

		return sBuilder.toString();
	}

	/**
	 * Create a cloned command object
	 *
	 * @return cloned command object
	 */
	@Override
	public Command clone()
	{
		// Copies into a new default command; its time-based id is overwritten by the copied
		// values.
		return clone(new Command());
	}

	/**
	 * clone values of a command to the input object
	 *
	 * @param tmpCommand the input Command object
	 *
	 * @return copied Command object
	 */
	public Command clone(Command tmpCommand)
	{
		// A null target falls back to creating a new copy.
		if (tmpCommand == null)
			return clone();

		super.clone(tmpCommand);
		return tmpCommand;
	}
}
