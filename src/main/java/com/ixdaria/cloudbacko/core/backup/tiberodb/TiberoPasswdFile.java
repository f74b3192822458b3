/*
 * Marks a file as the database's password file and locates it. getPasswdFile takes the database
 * directory under the given system directory, steps into the child named after the database, and
 * asks TiberoConstants for the password file there.
 */
package com.ixdaria.cloudbacko.core.backup.tiberodb;

import com.ixdaria.obx.core.backup.tiberodb.TiberoConstants;
import com.ixdaria.obx.core.backup.tiberodb.TiberoFile;

import java.io.File;

/**
 * Tibero password file.
 * 
 */
public class TiberoPasswdFile extends TiberoFile
{
	protected TiberoPasswdFile(String path)
	{
		super(path, TiberoConstants.Type.PasswdFile);
	}

	@Override
	public boolean equals(Object obj)
	{
		// Only another password-file object can be equal.
		if (obj instanceof TiberoPasswdFile)
		{
			return super.equals(obj);
		}
		return false;
	}

	@Override
	public String toString()
	{
		return "[TiberoPasswdFile] Path=" + path;
	}

	public static File getPasswdFile(String systemDir, String dbName)
	{
		return TiberoConstants.getPasswdFile(TiberoConstants.childFile(TiberoConstants.getDatabaseDir(systemDir), dbName));
	}
}
