package com.ixdaria.obx.util.delete;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class BackupDataDeletionManager<T extends DeletionTask>
{
	/**
	 * Keyed by destination ID in insertion order, so adding a second task for the same destination
	 * replaces the first but keeps its original position.
	 */
	protected Map<String, T> tasks = Collections.synchronizedMap(new LinkedHashMap<String, T>());

	public BackupDataDeletionManager()
	{
	}

	public void add(T pTask)
	{
		tasks.put(pTask.getDestinationId(), pTask);
	}
	
	public Collection<T> getTasks()
	{
		// This is a live view of the synchronized map; iterating it needs a lock on tasks if other
		// threads may add tasks meanwhile.
		return tasks.values();
	}
	
	public T getTask(String pDestinationId)
	{
		return tasks.get(pDestinationId);
	}
	
	public void clear()
	{
		tasks.clear();
	}
	
	/**
	 * Update all delete task status and message that has not been started.
	 * 
	 * Status and message cannot be changed once a task has been started.
	 * 
	 * @param pStatus updated status
	 * @param pMessage updated status message
	 */
	public void updateAll(DataDeletionStatus pStatus, String pMessage)
	{
		synchronized (tasks)
		{
			for (DeletionTask lDeletionTask : tasks.values())
			{
				lDeletionTask.setStatusOnce(pStatus, pMessage);
			}
		}
	}
	
	public enum DataDeletionStatus
	{
		NOT_STARTED,
		DELETED,
		INCOMPLETE,
		SKIPPED,
		NOT_DELETED,
		ERROR_ENCOUNTERED;
		
		/**
		 * Only DELETED counts as success and only ERROR_ENCOUNTERED as failure; every other
		 * status, NOT_STARTED included, is a warning.
		 */
		public DataDeletionStatusType getType()
		{
			if (DataDeletionStatus.DELETED == this)
				return DataDeletionStatusType.SUCCESS;
			else if (DataDeletionStatus.ERROR_ENCOUNTERED == this)
				return DataDeletionStatusType.FAIL;
			else
				return DataDeletionStatusType.WARN;
		}
	}
	
	public enum DataDeletionStatusType
	{
		SUCCESS,
		WARN,
		FAIL;
	}
}
