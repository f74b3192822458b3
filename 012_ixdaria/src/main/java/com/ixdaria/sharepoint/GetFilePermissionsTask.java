/*
 * Runs a permissions fetch as a ServiceCall: call() delegates to execute(), which returns the
 * permissions string that OneDriveStorageService gives for the item id.
 */
package com.ixdaria.sharepoint;

class GetFilePermissionsTask extends ServiceCall
{
	final String path;

	final OneDrive4BizService service;

	GetFilePermissionsTask(final OneDrive4BizService od4bs, final String id)
	{
		service = od4bs;
		path = id;
	}

	public String execute() throws ServiceException
	{
		return ((OneDriveStorageService) service.service).getPermissions(path);
	}

	@Override
	public Object call() throws ServiceException
	{
		return execute();
	}
}
