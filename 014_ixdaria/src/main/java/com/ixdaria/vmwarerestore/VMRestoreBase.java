package com.ixdaria.vmwarerestore;

/**
 * Base class for restore classes for VMWare.
 */
public abstract class VMRestoreBase
{
	
	/**
	 * Used by subclasses to reach the restore context, queue items, flush and log.
	 */
	protected final com.ixdaria.obx.core.restore.file.RestoreManager restoreManager;
	
	/**
	 * Constructor of VMRestoreBase.
	 * 
	 * @param restoreManager
	 *        The restore manager for this task.
	 */
	protected VMRestoreBase(com.ixdaria.obx.core.restore.file.RestoreManager restoreManager)
	{
		super();
		this.restoreManager = restoreManager;
	}
	
}
