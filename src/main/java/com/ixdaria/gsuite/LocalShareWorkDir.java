/*
 * Puts the mount directory and the per-key credential directories under the temp folder; key "a"
 * gives _tmpNetS/a_creds.
 */
package com.ixdaria.gsuite;

import java.io.File;
import java.io.IOException;

public class LocalShareWorkDir extends ShareWorkDir
{
	public LocalShareWorkDir(String path) throws IOException
	{
		super(path);
	}

	@Override
	public File getMountDir()
	{
		return new File(getTempDir(), "_mnt");
	}

	@Override
	public File getCredentialsDir(String key)
	{
		return new File(getTempDir(), key + "_creds");
	}
}
