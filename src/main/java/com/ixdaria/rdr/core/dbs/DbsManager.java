package com.ixdaria.rdr.core.dbs;

import com.ixdaria.cbs.CbsServer;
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
		CbsServer.getLogger().addTask( systemLogger ); // the universal flush logger (built FlushScheduler) takes the log as a task
	}
	
	public void stop()
	{
	}
	
	public SystemLog getSystemLogger()
	{
		return systemLogger;
	}
}
