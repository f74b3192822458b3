/*
 * Subclasses build a command value; collectTasks queues a CommandTask running sh on the inherited
 * file together with that value, calling buildCommand afresh each time.
 */
package com.ixdaria.sharepoint;

import java.util.List;

public abstract class ShellCommand extends FileCleanupTask
{
	protected ShellCommand(LvmLogger logger, LogLevel logLevel)
	{
		super(logger, logLevel);
	}

	protected abstract SingleUseValue buildCommand();
	
	@Override
	public void collectTasks(List taskList)
	{
		SingleUseValue command = buildCommand();
		
		taskList.add( new CommandTask(this,
					new String[] { "sh", file.getAbsolutePath() },
					command.consume()
				));
	}

}
