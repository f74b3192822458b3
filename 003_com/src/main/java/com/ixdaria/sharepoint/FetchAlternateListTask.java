/*
 * Wraps one call to the service delegate's getFile as a retryable task, and execute returns that
 * list. It uses SharePointTask's no-arg constructor, so exception translation is on and
 * not-supported mode comes from SettingsScope.DEFAULT.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class FetchAlternateListTask extends SharePointTask {

	final String siteUrl, listName;
	final List fields;
	final ServiceOption option;
	final SharePointService service;

	FetchAlternateListTask(SharePointService service, String siteUrl, String listName,
			List fields, ServiceOption option) {
		this.service = service;
		this.siteUrl = siteUrl;
		this.listName = listName;
		this.fields = fields;
		this.option = option;
	}

	public List fetchAlternateList() throws SharePointException {
		return service.delegate.getFile(siteUrl, listName, fields, option);
	}

	@Override
	public Object execute() throws SharePointException {
		return fetchAlternateList();
	}
	
}
