/*
 * Only renames the service for log prefixes, so label "get" prints "[Service.get] ...".
 */
package com.ixdaria.sharepoint;

public class ServiceCallback extends ServiceBase
{
	@Override
	public String getServiceName()
	{
		return "Service";
	}

}
