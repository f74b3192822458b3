// Written for this build: the SharePoint REST web part definition entry that WebPartRecordResponse fills; its properties are kept by name.
package com.renronor.share;

/**
 * A SharePoint web part definition, read from its Atom entry; {@link #getValues()} holds its properties.
 */
public class WebPartRecord extends ODataEntryEntity
{
	public WebPartRecord()
	{
		super();
	}
}
