/*
 * Pairs a running sub command with its start time, which stays 0 until the pool sets it on start.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;

/**
 * data struct to store sub command and its start time
 */
public class RunningSubCmd
{
	protected SharedBlockSubCmd subCmd;

	protected long startTime;

	public RunningSubCmd(SharedBlockSubCmd subCmd)
	{
		this.startTime = 0;
		this.subCmd = subCmd;
	}

	/**
	 * Matches either a wrapper of an equal sub command or an equal bare sub command.
	 */
	public boolean equals(Object obj)
	{
		if (obj instanceof RunningSubCmd)
			return this.subCmd.equals(((RunningSubCmd) obj).subCmd);
		if (obj instanceof SharedBlockSubCmd)
			return this.subCmd.equals(obj);
		return false;
	}
}
