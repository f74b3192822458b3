package com.ixdaria.cloudbacko;

import com.ixdaria.obx.cxp.cloud.Command;

/**
 * Entry of a backup set's pre-/post-backup command list: the command's name; the command line
 * tool panel reads the command back to edit or remove it (as ScheduleListItem for schedules).
 */
public class CommandItem extends ListItem
{
	private final Command command;

	public CommandItem(Command command)
	{
		super(command.getName(), (String) null, command);
		this.command = command;
	}

	public Command getCommand()
	{
		return command;
	}

	@Override
	public String getName()
	{
		return command.getName();
	}
}
