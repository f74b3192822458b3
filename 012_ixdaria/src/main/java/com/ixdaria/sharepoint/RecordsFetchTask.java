/*
 * Request task that fetches sharing information for one list item, given by list name and integer
 * item id, through service.service2.getListItemSharingInformation. It returns that object from
 * call and uses the default error settings.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class RecordsFetchTask extends SharePointRequestTask
{
	final SharePointServiceWrapper service;
	final String siteUrl;
	final String listName;
	final int itemId;
	final List fields;
	final ServiceOption options;

	RecordsFetchTask(SharePointServiceWrapper service, String siteUrl, String listName, int itemId, List fields, ServiceOption options)
	{
		this.service = service;
		this.siteUrl = siteUrl;
		this.listName = listName;
		this.itemId = itemId;
		this.fields = fields;
		this.options = options;
	}

	public SharingInformation fetchRecords()
	{
		return service.service2.getListItemSharingInformation(siteUrl, listName, itemId, fields, options);
	}

	@Override
	public Object call()
	{
		return fetchRecords();
	}
}
