/*
 * Request task that runs a ChangeQuery against a site through service.service2.getChanges and
 * returns the resulting list; it keeps the default SharePointRequestTask error settings.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class ListFetchTask extends SharePointRequestTask
{
	final SharePointServiceWrapper service;
	final String siteUrl;
	final ChangeQuery query;
	final ServiceOption options;

	ListFetchTask(SharePointServiceWrapper service, String siteUrl, ChangeQuery query, ServiceOption options)
	{
		this.service = service;
		this.siteUrl = siteUrl;
		this.query = query;
		this.options = options;
	}

	public List fetchItems()
	{
		return service.service2.getChanges(siteUrl, query, options);
	}

	@Override
	public Object call()
	{
		return fetchItems();
	}
}
