/*
 * OneDrive manager that reaches a Microsoft 365 personal drive through the given RestClient,
 * taking the proxy and the region from the business connection. Its access info is built from
 * fixed values plus the connection's proxy host and port. Requests go through an
 * Office365PersonalGraph, and a new one is created on each getRequestClient call.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.PersonalAccessInfo;
import com.ixdaria.afc.cloud.onedrive.OneDriveGraphBase;
import com.ixdaria.afc.cloud.onedrive.OneDriveManager;
import com.ixdaria.afc.cloud.restclient.RestClient;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;

import java.io.File;

public class Office365OneDrivePersonalManager
	extends OneDriveManager
{
	private final CloudConnection businessConfig;
	private final RestClient personalRestClient;

	public Office365OneDrivePersonalManager(CloudConnection fAccessInfo, RestClient restClient, File root, RuntimeContext context, CloudOptions options, ThrottleSetting throttle, boolean debug)
	{
		super(new PersonalAccessInfo(
			"Office365OneDrivePersonalManager-dummy-client-id",
			"Office365OneDrivePersonalManager-dummy-client-secret",
			"Office365OneDrivePersonalManager-dummy-refresh-token",
			"",
			fAccessInfo.getProxyHost(),
			fAccessInfo.getProxyPort()
		), root, context, options, throttle, debug);

		businessConfig = fAccessInfo;
		this.personalRestClient = restClient;

		// The initialize override is empty, so the base setup runs only through this explicit
		// call, after businessConfig and personalRestClient are set.
		super.initialize();
	}

	@Override
	protected void initialize()
	{
	}	

	@Override
	protected String getDisplayName()
	{
		return "M365 OneDrive Personal";
	}

	@Override
	protected RestClient getRestClient()
	{
		return personalRestClient;
	}

	@Override
	protected String getFailureMessage()
	{
		return "Failed to access Microsoft 365 OneDrive Personal";
	}

	protected Office365PersonalGraph createGraphClient()
	{
		// The connection's region decides which Graph host this client's URLs use.
		return new Office365PersonalGraph(restClient, (PersonalAccessInfo) getAccessInfo(), this, businessConfig.getRegion());
	}

	@Override
	protected OneDriveGraphBase getRequestClient()
	{
		return createGraphClient();
	}
}
