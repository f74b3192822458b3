/*
 * ServiceCall that grants a Permission on a file by calling inviteUser on the
 * OneDriveStorageService. execute() returns true after the call, and a ServiceException propagates
 * instead.
 */
package com.ixdaria.sharepoint;

class ShareFileTask extends ServiceCall
{
	final String fileId;

	final Permission permission;

	final OneDrive4BizService service;

	ShareFileTask(final OneDrive4BizService od4bs, final String id, final Permission mrc)
	{
		service = od4bs;
		fileId = id;
		permission = mrc;
	}

	public Boolean execute() throws ServiceException
	{
		((OneDriveStorageService) service.service).inviteUser(fileId, permission);
		return true;
	}

	@Override
	public Object call() throws ServiceException
	{
		return execute();
	}
}
