// Written for this build: the SharePoint REST list view entry that ViewLoader/ViewListLoader fills; its properties are kept by name.
package com.renronor.share;

/**
 * A SharePoint list view, read from its Atom entry; {@link #getValues()} holds its properties.
 */
public class ViewEntity extends ODataEntryEntity
{
	public ViewEntity()
	{
		super();
	}
}
