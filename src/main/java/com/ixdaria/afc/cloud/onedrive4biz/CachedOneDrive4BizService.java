// Written for this build (in no file; the 007 M365 OneDrive client extends it): the OneDrive service of a OneDrive
// for Business account - CachedOneDriveService over its OneDrive4BizRestClient, with the item permission calls,
// each run through the retry controller as the other calls are.
package com.ixdaria.afc.cloud.onedrive4biz;

import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.onedrive.CachedOneDriveService;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.util.RetryCallback;

public class CachedOneDrive4BizService extends CachedOneDriveService
{
	public CachedOneDrive4BizService(OneDrive4BizRestClient client, CloudCacheRetryController cache)
	{
		super(client, cache);
	}

	private OneDrive4BizRestClient getBizClient()
	{
		return (OneDrive4BizRestClient) client;
	}

	public String getFilePermissions(final String sItemId) throws RestClientException
	{
		if (cache == null)
		{
			return getBizClient().getPermissions(sItemId);
		}
		return cache.run("OneDrive4BizService.getFilePermissions", new RetryCallback<String>()
		{
			public String call() throws RestClientException
			{
				return getBizClient().getPermissions(sItemId);
			}
		});
	}

	public void removePermission(final String sItemId, final String sPermissionId) throws RestClientException
	{
		if (cache == null)
		{
			getBizClient().removePermission(sItemId, sPermissionId);
			return;
		}
		cache.run("OneDrive4BizService.removePermission", new RetryCallback<Boolean>()
		{
			public Boolean call() throws RestClientException
			{
				getBizClient().removePermission(sItemId, sPermissionId);
				return Boolean.TRUE;
			}
		});
	}

	public String createShareLink(final String sItemId, final Permission permission) throws RestClientException
	{
		if (cache == null)
		{
			return getBizClient().createShareLink(sItemId, permission);
		}
		return cache.run("OneDrive4BizService.createShareLink", new RetryCallback<String>()
		{
			public String call() throws RestClientException
			{
				return getBizClient().createShareLink(sItemId, permission);
			}
		});
	}

	public void shareFile(final String sItemId, final Permission permission) throws RestClientException
	{
		if (cache == null)
		{
			getBizClient().inviteUser(sItemId, permission);
			return;
		}
		cache.run("OneDrive4BizService.shareFile", new RetryCallback<Boolean>()
		{
			public Boolean call() throws RestClientException
			{
				getBizClient().inviteUser(sItemId, permission);
				return Boolean.TRUE;
			}
		});
	}
}
