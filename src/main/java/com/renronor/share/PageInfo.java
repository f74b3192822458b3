// Written for this build: the SharePoint REST page entry that PageInfoResponse fills; its properties are kept by name.
package com.renronor.share;

/**
 * A SharePoint page, read from its Atom entry; {@link #getValues()} holds its properties.
 */
public class PageInfo extends ODataEntryEntity
{
	public PageInfo()
	{
		super();
	}
}
