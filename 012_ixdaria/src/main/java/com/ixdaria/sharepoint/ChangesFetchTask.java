/*
 * Request task that looks up one list by its URL through service.service2 when run. The implicit
 * no-argument super constructor turns error translation on and takes the unsupported flag from
 * ServiceDefaults.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class ChangesFetchTask extends SharePointRequestTask
{
	final SharePointServiceWrapper service;
	final String siteUrl;
	final String url;
	final List fields;
	final ServiceOption options;

	ChangesFetchTask(SharePointServiceWrapper service, String siteUrl, String url, List fields, ServiceOption options)
	{
		this.service = service;
		this.siteUrl = siteUrl;
		this.url = url;
		this.fields = fields;
		this.options = options;
	}

	public ListDefinition fetchChanges()
	{
		return service.service2.getListByUrl(siteUrl, url, fields, options);
	}

	@Override
	public Object call()
	{
		return fetchChanges();
	}
}
