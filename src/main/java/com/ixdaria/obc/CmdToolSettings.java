// Written for this build: a pre- or post-backup command of a backup set (BackupSet's pre/post command lists); members taken from its callers.
package com.ixdaria.obc;

/**
 * One command line tool run before or after a backup: an id, the name shown in the list, the
 * command and the folder it runs in.
 */
public class CmdToolSettings
{
	private String id;
	private String name;
	private String command;
	private String workingDir;

	public CmdToolSettings(String id, String name, String command, String workingDir)
	{
		this.id = id;
		this.name = name;
		this.command = command;
		this.workingDir = workingDir;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getCommand()
	{
		return command;
	}

	public void setCommand(String command)
	{
		this.command = command;
	}

	public String getWorkingDir()
	{
		return workingDir;
	}

	public void setWorkingDir(String workingDir)
	{
		this.workingDir = workingDir;
	}
}
