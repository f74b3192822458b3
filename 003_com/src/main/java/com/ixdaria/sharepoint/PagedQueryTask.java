/*
 * Wraps one paged read of list items as a retryable task with SharePointTask's default error
 * handling. The stored filters, start offset, count and ordering go unchanged to the delegate's
 * getListItems. All fields are final, so each task reads exactly the one window it was built with.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class PagedQueryTask extends SharePointTask {

	final String siteUrl, listName;
	final List filters;
	final int start, count;
	final List orderFields;
	final ServiceOption option;
	final SharePointService service;

	PagedQueryTask(SharePointService service, String siteUrl, String listName,
			List filters, int start, int count, List orderFields, ServiceOption option) {
		this.service = service;
		this.siteUrl = siteUrl;
		this.listName = listName;
		this.filters = filters;
		this.start = start;
		this.count = count;
		this.orderFields = orderFields;
		this.option = option;
	}

	public List fetchPage() throws SharePointException {
		return service.delegate.getListItems(siteUrl, listName, filters, start, count, orderFields, option);
	}

	@Override
	public Object execute() throws SharePointException {
		return fetchPage();
	}
	
}
