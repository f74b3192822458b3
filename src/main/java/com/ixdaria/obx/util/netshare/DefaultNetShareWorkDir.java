/*
 * Places the mount directory ("_mnt") and each credentials file (the given name plus "_creds")
 * inside the base class's temp directory.
 */
package com.ixdaria.obx.util.netshare;

import java.io.File;

public class DefaultNetShareWorkDir extends NetShareWorkDir
{
	public DefaultNetShareWorkDir(String workDir)
	{
		super(workDir);
	}

	@Override
	public File getMountDir()
	{
		return new File(getTempDir(), "_mnt");
	}

	@Override
	public File getCredentialsFile(String filename)
	{
		return new File(getTempDir(), filename + "_creds");
	}
}
