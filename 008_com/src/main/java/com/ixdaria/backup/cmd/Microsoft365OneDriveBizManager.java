package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.BizAccessInfo;
import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.onedrive.OneDriveClient;
import com.ixdaria.afc.cloud.onedrive.OneDriveGraphBase;
import com.ixdaria.afc.cloud.onedrive4biz.OneDriveBizApi;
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
	{
		// The tenant ID is used when it is present; otherwise the domain stands in for it.
		super(new BizAccessInfo(
			fAccessInfo.getClientId(),
			fAccessInfo.getClientSecret(),
			fAccessInfo.getTenantId() == null || fAccessInfo.getTenantId().isEmpty() ? fAccessInfo.getDomain() : fAccessInfo.getTenantId(),
			fAccessInfo.getRefreshToken(),
			"",
			fAccessInfo.getProxyHost(),
			fAccessInfo.getProxyPort()
		), root, context, options, throttle, debug);
	}

	@Override
	protected String getFailureMessage()
	{
		return "Failed to access Microsoft 365 OneDrive";
	}

	@Override
	public OneDriveBizApi getOneDriveClient()
	{
		return (OneDriveBizApi) oneDriveClient;
	}

	@Override
	protected void initClient(OneDriveGraphBase oneDriveGraph)
	{
		oneDriveClient = new OneDriveBizClient((Office365BizUserGraph) oneDriveGraph, cacheManager);
	}

	protected Office365BizUserGraph createGraphClient()
	{
		return new Office365BizUserGraph(restClient, getBizAccessInfo(), getUserId());
	}

	@Override
	protected void afterConnect(OneDriveClient oneDriveApi)
		throws RestClientException
	{
		super.afterConnect(oneDriveApi);

		// The access info's rest client is cleared before restClient.connect() is called.
		getBizAccessInfo().setRestClient(null);

		restClient.connect();
	}

	protected abstract String getUserId();

	@Override
	protected OneDriveGraphBase getRequestClient()
	{
		return createGraphClient();
	}

	@Override
	public OneDriveClient getDriveClient()
	{
		return getOneDriveClient();
	}
}
