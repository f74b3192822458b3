/*
 * Lets subclasses read the file that AtomicFile keeps as backupFile.
 */
package com.ixdaria.backup.cmd;

import java.io.File;

public class ConfigFileBase extends AtomicFile
{
	protected ConfigFileBase(File file)
	{
		super(file);
	}

	protected File getFile()
	{
		return backupFile;
	}
}
