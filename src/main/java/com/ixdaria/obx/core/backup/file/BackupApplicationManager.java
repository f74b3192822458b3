package com.ixdaria.obx.core.backup.file;

/**
 * A manager of one backup source application (database, mail server, hypervisor, cloud
 * service, ...) that a backup job creates through its coordinator and shuts down when the job
 * ends. Callers test and cast it to the concrete manager for anything else.
 */
public interface BackupApplicationManager
{
	/**
	 * Releases what the manager holds for the job (sessions, connections, worker threads). A
	 * manager that holds nothing past each call has nothing to release, which is the default.
	 */
	default void shutdown() throws Exception
	{
	}
}
