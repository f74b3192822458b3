/*
 * Base for one destination's deletion job: it records the destination ID, a name built from the
 * resolved backup path, and a status with a message. The status leaves an unset or NOT_STARTED
 * state only through setStatusOnce, which both update and the manager's updateAll call.
 * buildStatusMessage turns each status into localized text.
 */
package com.ixdaria.obx.util.delete;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.profile.DestinationHandler;
import com.ixdaria.obx.util.delete.BackupDataDeletionManager.DataDeletionStatus;
import com.ixdaria.obx.util.delete.BackupDataDeletionManager.DataDeletionStatusType;

public abstract class DeletionTask
{
	protected final AbstractCommandInfo context;
	protected final String destinationId;
	protected final String name;
	
	protected DataDeletionStatus status;
	protected String message;
	
	/**
	 * This form leaves status null, so isStarted reports false and getStatusType throws until a
	 * status is set.
	 */
	public DeletionTask(AbstractCommandInfo pContext, boolean pIsTempRestore, AbstractDestination pDest, BackupSet pBackupSet, String pBackupPath)
	{
		context = pContext;
		destinationId = pDest.getID();
		name = DestinationHandler.getBackupPath(context, pDest, pBackupSet, pBackupPath, pIsTempRestore);
	}
	
	public DeletionTask(AbstractCommandInfo pContext, boolean pIsTempRestore, AbstractDestination pDest, BackupSet pBackupSet, String pBackupPath, DataDeletionStatus pStatus, String pMessage)
	{
		this(pContext, pIsTempRestore, pDest, pBackupSet, pBackupPath);
		status = pStatus;
		message = pMessage;
	}
	
	public abstract void delete();
	public abstract void cleanup();
	
	public String getDestinationId()
	{
		return destinationId;
	}
	
	public String getName()
	{
		return name;
	}
	
	public DataDeletionStatus getStatus()
	{
		return status;
	}
	
	public boolean isStarted()
	{
		return status != null && DataDeletionStatus.NOT_STARTED != status;
	}
	
	public DataDeletionStatusType getStatusType()
	{
		return status.getType();
	}
	
	public String getStatusTypeName()
	{
		return getStatusType().name();
	}
	
	public String getMessage()
	{
		return message;
	}
	
	public String getStatusMessage()
	{
		return buildStatusMessage(context, status, message);
	}
	
	public boolean update(DeletionResult pDeletionResult)
	{
		return setStatusOnce(pDeletionResult.getStatus(), pDeletionResult.getMessage());
	}
	
	public boolean setStatusOnce(DataDeletionStatus pStatus, String pMessage)
	{
		// For example, with status null, setStatusOnce(DELETED, "") returns true; a later
		// setStatusOnce(ERROR_ENCOUNTERED, "x") returns false and keeps DELETED. Setting
		// NOT_STARTED leaves the task open to another write.
		if (!isStarted())
		{
			status = pStatus;
			message = pMessage;
			return true;
		}
		return false;
	}
	
	public static String buildStatusMessage(AbstractCommandInfo pContext, DataDeletionStatus pStatus, String pMessage)
	{
		// Switching on a null status throws NullPointerException.
		switch (pStatus)
		{
			case DELETED :
				return ObxResources.resources.getMessage("BACKUP_DATA_DELETED", pContext.getLocale());
				
			case INCOMPLETE :
				return ObxResources.resources.getMessage("BACKUP_DATA_INCOMPLETE", pContext.getLocale(), pMessage);
				
			case SKIPPED :
				return ObxResources.resources.getMessage("BACKUP_DATA_NOT_DELETED", pContext.getLocale(), pMessage);
				
			case NOT_DELETED :
				// NOT_DELETED shares the SKIPPED text but ignores pMessage and fills in the
				// user-choice reason.
				return ObxResources.resources.getMessage("BACKUP_DATA_NOT_DELETED", pContext.getLocale(), ObxResources.resources.getMessage("BACKUP_DATA_DELETION_REASON_USER_CHOICE", pContext.getLocale()));
				
			case ERROR_ENCOUNTERED :
				return ObxResources.resources.getMessage("BACKUP_DATA_ERROR_ENCOUNTERED", pContext.getLocale(), pMessage);
				
			// NOT_STARTED falls through to the default text.
			case NOT_STARTED : 
				
			default :
				return "Status unrecognized";	
		}
	}
}
