package com.ixdaria.autoupdate;

import java.io.File;
import java.io.IOException;

/**
 * A user's config/config.sys: the login ID ("ID") and the backup server ("HOST") of the profile,
 * read through ConfigFile.
 */
public class ProfileConfig extends ConfigFile
{
	public ProfileConfig(File file)
	{
		super(file);
	}

	public void load() throws ConfigException, IOException
	{
		read();
	}

	public String getUserName()
	{
		String id = getValue("ID");
		return (id == null) ? "" : id;
	}

	public String getLoginName()
	{
		return getUserName();
	}

	public String getBackupServer()
	{
		String host = getValue("HOST");
		return (host == null) ? "" : host;
	}
}
