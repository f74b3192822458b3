// Written for this build: the flattened client's SharePoint site (web) entry that ETRecordLoader/ETEntryHandler and SharePointService.getSite fill; its properties are kept by name.
package com.ixdaria.sharepoint;

/**
 * A SharePoint site read from its Atom entry; {@link #getValues()} holds its properties
 * (Id, Title, Url, WebTemplate, ...).
 */
public class AclEntry extends ODataEntryRecord
{
	public AclEntry()
	{
		super();
	}
}
