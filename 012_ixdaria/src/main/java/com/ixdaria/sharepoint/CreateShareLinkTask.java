/*
 * Wraps share-link creation as a ServiceCall: call() runs execute(), which casts the wrapped
 * service's storage service to OneDriveStorageService and returns the link it creates.
 */
package com.ixdaria.sharepoint;

class CreateShareLinkTask extends ServiceCall
{
	final String fileId;

	final Permission permission;

	final OneDrive4BizService service;

	CreateShareLinkTask(final OneDrive4BizService od4bs, final String id, final Permission mrc)
	{
		service = od4bs;
		fileId = id;
		permission = mrc;
	}

	public String execute() throws ServiceException
	{
		return ((OneDriveStorageService) service.service).createShareLink(fileId, permission);
	}

	@Override
	public Object call() throws ServiceException
	{
		return execute();
	}
}
