// Written for this build: the flattened client's single SharePoint REST entry that ListDataHandler reads (e.g. SharePointService.getListItemSharingInformation); its properties are kept by name.
package com.ixdaria.sharepoint;

/**
 * One SharePoint REST entry read from its Atom entry; {@link #getValues()} holds its properties.
 */
public class ItemResult extends ODataEntryRecord
{
	public ItemResult()
	{
		super();
	}
}
