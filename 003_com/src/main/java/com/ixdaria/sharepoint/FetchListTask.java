/*
 * Wraps one call to the service delegate's getListContentTypes, with the stored site, list, fields
 * and option, as a retryable task. The task is built with SharePointTask's default error handling,
 * and execute returns the delegate's list.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class FetchListTask extends SharePointTask {

	final String siteUrl, listName;
	final List fields;
	final ServiceOption option;
	final SharePointService service;

	FetchListTask(SharePointService service, String siteUrl, String listName,
			List fields, ServiceOption option) {
		this.service = service;
		this.siteUrl = siteUrl;
		this.listName = listName;
		this.fields = fields;
		this.option = option;
	}

	public List fetchList() throws SharePointException {
		return service.delegate.getListContentTypes(siteUrl, listName, fields, option);
	}

	@Override
	public Object execute() throws SharePointException {
		return fetchList();
	}
	
}
