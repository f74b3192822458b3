/*
 * ServiceCall that removes one permission from a file through the OneDriveStorageService.
 * execute() returns true once that call returns, and a ServiceException propagates out of call()
 * instead.
 */
package com.ixdaria.sharepoint;

class RemovePermissionTask extends ServiceCall
{
	final String fileId;

	final String permissionId;

	final OneDrive4BizService service;

	RemovePermissionTask(final OneDrive4BizService od4bs, final String id, final String pid)
	{
		service = od4bs;
		fileId = id;
		permissionId = pid;
	}

	public Boolean execute() throws ServiceException
	{
		((OneDriveStorageService) service.service).removePermission(fileId, permissionId);
		return true;
	}

	@Override
	public Object call() throws ServiceException
	{
		return execute();
	}
}
