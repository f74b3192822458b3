package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;

/**
 * Sub command factory used for lazy loading sub command.
 */
public abstract class SubCmdFactory
{
	/** abstract method for child class to implement sub command creation during actual execution */
	protected abstract SharedBlockSubCmd createSubCmd() throws Exception;
}
