/*
 * Request task that fetches a site's groups through service.service2.getGroups with the given
 * fields and options. It returns the result list from call and uses the default
 * SharePointRequestTask error settings.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class FolderListTask extends SharePointRequestTask
{
	final SharePointServiceWrapper service;
	final String siteUrl;
	final List fields;
	final ServiceOption options;

	FolderListTask(SharePointServiceWrapper service, String siteUrl, List fields, ServiceOption options)
	{
		this.service = service;
		this.siteUrl = siteUrl;
		this.fields = fields;
		this.options = options;
	}

	public List fetchEntries()
	{
		return service.service2.getGroups(siteUrl, fields, options);
	}

	@Override
	public Object call()
	{
		return fetchEntries();
	}
}
