package com.ixdaria.rdr.core.dbs;

import com.ixdaria.cbs.SettingsRegistry;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;

public class DbsManager
{
	private SystemLog systemLogger = null;
	
	/**
	 * The system log location comes from Config when the manager is built, so Config must be ready
	 * before construction.
	 */
	public DbsManager() 
	{
		systemLogger = new SystemLog( new File( Config.getSystemDir(), "SystemLog" ), Config.getLoggedFileSystem() );
	}	
	
	public void start()
	{
		// The log only starts receiving entries once start registers it; stop does not remove it.
		SettingsRegistry.getLogger().addSystemLog( systemLogger );
	}
	
	public void stop()
	{
	}
	
	public SystemLog getSystemLogger()
	{
		return systemLogger;
	}
}
