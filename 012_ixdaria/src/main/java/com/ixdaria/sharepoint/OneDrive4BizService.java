/*
 * Extends the service proxy with an account-name call and permission calls. Each method calls the
 * OneDriveStorageService directly when no executor is set. Otherwise it submits a named
 * ServiceCall task (GetHostNameTask, GetFilePermissionsTask, ShareFileTask, RemovePermissionTask
 * or CreateShareLinkTask) whose call() makes the same storage call, and casts the result back to
 * String where a value is returned.
 */
package com.ixdaria.sharepoint;

public class OneDrive4BizService extends OneDriveServiceProxy
{
	public OneDrive4BizService(OneDriveStorageService oss, AliyunStore as)
	{
		super(oss, as);
	}

	@Override
	public String getAccountName()
	{
		if (executor == null)
		{
			return service.getHomeHost();
		}
		return (String) executor.submit("OneDrive4BizService.getHostName"
										, new GetHostNameTask(this));
	}

	public String getFilePermissions(String id) throws ServiceException
	{
		if (executor == null)
		{
			return ((OneDriveStorageService) service).getPermissions(id);
		}
		return (String) executor.submit("OneDriveService.getFilePermissions"
										, new GetFilePermissionsTask(this, id));
	}

	public void shareFile(String fileId, Permission permission) throws ServiceException
	{
		if (executor == null)
		{
			((OneDriveStorageService) service).inviteUser(fileId, permission);
			return;
		}
		// The Boolean that ShareFileTask returns is not used here; only a thrown ServiceException
		// reaches the caller.
		executor.submit("OneDriveService.shareFile", new ShareFileTask(this, fileId, permission));
	}

	public void removePermission(String fileId, String permissionId) throws ServiceException
	{
		if (executor == null)
		{
			((OneDriveStorageService) service).removePermission(fileId, permissionId);
			return;
		}
		executor.submit("OneDriveService.removePermission", new RemovePermissionTask(this, fileId, permissionId));
	}

	public String createShareLink(String fileId, Permission permission) throws ServiceException
	{
		if (executor == null)
		{
			return ((OneDriveStorageService) service).createShareLink(fileId, permission);
		}
		return (String) executor.submit("OneDriveService.createShareLink", new CreateShareLinkTask(this, fileId, permission));
	}
}
