// Written for this build: the SharePoint REST web (site) entry that WebLoader/WebListLoader fills; its properties are kept by name.
package com.renronor.share;

/**
 * A SharePoint web (site), read from its Atom entry; {@link #getValues()} holds its properties.
 */
public class WebEntity extends ODataEntryEntity
{
	public WebEntity()
	{
		super();
	}
}
