/*
 * Request task that fetches one page of list items through service.service2.getListItems. Offset,
 * page size, fields and sort fields are passed unchanged with no bounds checks here, and a
 * ServiceException2 propagates out of call.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class PagedListTask extends SharePointRequestTask
{
	final SharePointServiceWrapper service;
	final String siteUrl;
	final String listName;
	final List fields;
	final int offset;
	final int pageSize;
	final List sortFields;
	final ServiceOption options;

	PagedListTask(SharePointServiceWrapper service, String siteUrl, String listName, List fields, int offset, int pageSize, List sortFields, ServiceOption options)
	{
		this.service = service;
		this.siteUrl = siteUrl;
		this.listName = listName;
		this.fields = fields;
		this.offset = offset;
		this.pageSize = pageSize;
		this.sortFields = sortFields;
		this.options = options;
	}

	public List fetchPagedItems() throws ServiceException2
	{
		// For example, offset 200 with pageSize 100 asks the service for the items starting at
		// position 200.
		return service.service2.getListItems(siteUrl, listName, fields, offset, pageSize, sortFields, options);
	}

	@Override
	public Object call() throws ServiceException2
	{
		return fetchPagedItems();
	}
}
