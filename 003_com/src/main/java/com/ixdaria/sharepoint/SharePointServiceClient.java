/*
 * Service front for an admin site client, which also serves as the base SharePointClient.
 * buildAdminUrl forwards to AdminSiteClient.
 */
package com.ixdaria.sharepoint;

public class SharePointServiceClient extends SharePointService2
{

	private AdminSiteClient adminClient;

	public SharePointServiceClient(AdminSiteClient client, ServiceCallProxy executor)
	{
		super(client, executor);
		adminClient = client;
	}

	public static String buildAdminUrl(String site, String tenant)
	{
		return AdminSiteClient.buildAdminUrl(site, tenant);
	}

}
