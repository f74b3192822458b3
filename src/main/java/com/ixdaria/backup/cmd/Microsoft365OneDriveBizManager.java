package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.OneDrive4BizAccessInfo;
import com.ixdaria.afc.cloud.onedrive.CachedOneDriveService;
import com.ixdaria.afc.cloud.onedrive.OneDriveRestClient;
import com.ixdaria.afc.cloud.onedrive4biz.CachedOneDrive4BizService;
import com.ixdaria.afc.cloud.onedrive4biz.OneDrive4BizManager;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;

import java.io.File;

/**
 * OneDrive for Business manager scoped to one user through Office365BizUserGraph.
 */
public abstract class Microsoft365OneDriveBizManager
	extends OneDrive4BizManager
{
	public Microsoft365OneDriveBizManager(CloudConnection fAccessInfo, File root, RuntimeContext context, CloudOptions options, ThrottleSetting throttle, boolean debug)
		throws CloudException
	{
		super(toAccessInfo(fAccessInfo), root, context, options, throttle, debug);
	}

	/**
	 * The connection as OneDrive for Business access info: the app's client id and secret (the ones
	 * ApplicationCredentials signs in with), the drive root as top directory ("") and the proxy. The
	 * connection keeps no refresh token.
	 */
	private static OneDrive4BizAccessInfo toAccessInfo(CloudConnection fAccessInfo)
	{
		OneDrive4BizAccessInfo accessInfo = new OneDrive4BizAccessInfo(null, null, null, fAccessInfo.getClientSecret(), "", null, fAccessInfo.getProxyInfo());
		accessInfo.setClientId(fAccessInfo.getAuthClientId());
		return accessInfo;
	}

	@Override
	protected String getLoginFailureMessage()
	{
		return "Failed to access Microsoft 365 OneDrive";
	}

	@Override
	public CachedOneDrive4BizService getService()
	{
		return (CachedOneDrive4BizService) driveService;
	}

	@Override
	protected void initDriveService(OneDriveRestClient oneDriveGraph)
	{
		driveService = new CachedOneDrive4BizService((Office365BizUserGraph) oneDriveGraph, attributeCache);
	}

	protected Office365BizUserGraph createGraphClient()
	{
		return new Office365BizUserGraph(credential, getAccount(), getUserId());
	}

	@Override
	protected void updateAccountInfo(CachedOneDriveService oneDriveApi)
		throws RestClientException
	{
		super.updateAccountInfo(oneDriveApi);

		// The drive id (home host) is cleared, so the requests go to the Graph host, before the token is renewed.
		getAccount().setDriveId(null);

		credential.refreshToken();
	}

	/** The user whose drive is accessed (in place of the signed-in owner's id). */
	public abstract String getUserId();

	@Override
	protected OneDriveRestClient createSession()
	{
		return createGraphClient();
	}

	@Override
	public CachedOneDriveService getDriveService()
	{
		return getService();
	}
}
