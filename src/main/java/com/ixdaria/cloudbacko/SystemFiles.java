// Written for this build (in no file): the file names ProjectInfo.isSystemStateFile compares with.
package com.ixdaria.cloudbacko;

public class SystemFiles
{
	/**
	 * The placeholder file a System State backup is stored under (the 003 SystemStateBackup's
	 * SYSTEM_STATE_FILE_NAME; cloud.BackupSet tests the same name).
	 */
	public static final String SYSTEM_STATE_FILE = "SystemState.bkf";
}
