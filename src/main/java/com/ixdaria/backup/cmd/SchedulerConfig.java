package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;

import java.io.File;

public interface SchedulerConfig
{
	static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obcs.sch.GenericScheduler.debug"));

	static final boolean runOnIde = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obcs.sch.debug.run_on_ide"));

	static final String javaOption = System.getProperty("com.ixdaria.obcs.sch.debug.java.option");

	/**
	 * This gives "unnamed.RunBackupSet", used as the main class name: the client's backup job process (the
	 * default package's RunBackupSet is the server's).
	 */
	static final String runBackupSetCommand = "unnamed." + "runBackupSet".replace('r', 'R');

	/**
	 * 60,000 ms on Linux, 300,000 ms elsewhere.
	 */
	static final long jobTimeout = SystemInfo.isLinux ? 60 * 1000 /* 1 min */ : 5 * 60 * 1000 /* 5 mins */;

	static final String debugLogPath = "log" + File.separator + "Scheduler" + File.separator + "debug.log";

	/**
	 * A dummy property stands in when -Xrs is disabled, so the option list keeps the same length.
	 */
	static final String xrsFlag = SystemInfo.isXrsDisabled ? "-DdummyXrs=dummyXrs" : "-Xrs";
}
