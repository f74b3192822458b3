/*
 * Request task that loads a list definition by list title through service.service2.getListByTitle,
 * passing the requested fields and options unchanged, with default error settings.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class LookupFetchTask extends SharePointRequestTask
{
	final SharePointServiceWrapper service;
	final String siteUrl;
	final String title;
	final List fields;
	final ServiceOption options;

	LookupFetchTask(SharePointServiceWrapper service, String siteUrl, String title, List fields, ServiceOption options)
	{
		this.service = service;
		this.siteUrl = siteUrl;
		this.title = title;
		this.fields = fields;
		this.options = options;
	}

	public ListDefinition fetchLookup()
	{
		return service.service2.getListByTitle(siteUrl, title, fields, options);
	}

	@Override
	public Object call()
	{
		return fetchLookup();
	}
}
