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

	/**
	 * The backup files the manager itself lists for a backup type (and the set's custom attribute),
	 * for a full or an incremental run. A manager that lists no files of its own (the source paths
	 * of the set are backed up as selected) answers null, as the Proxmox VE manager does.
	 */
	default java.util.List<String> listBackupFiles(String backupType, String customAttr, boolean full)
	{
		return null;
	}

	/**
	 * Releases the manager's connection or session so that the next use opens a fresh one. By
	 * default this is the job-end release, shutdown(); a checked failure is passed on unchecked.
	 */
	default void release()
	{
		try
		{
			shutdown();
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Whether the given backup set backs up the same source as this manager's set. A manager that
	 * has no source of its own to compare answers false, so no set is taken for another's copy.
	 */
	default boolean isSameSource(com.ixdaria.obx.cxp.cloud.BackupSet other)
	{
		return false;
	}
}
