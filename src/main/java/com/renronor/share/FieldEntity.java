// Written for this build: the SharePoint REST field (column) entry that FieldLoader/FieldListLoader fills; its properties are kept by name.
package com.renronor.share;

/**
 * A SharePoint field (column), read from its Atom entry; {@link #getValues()} holds its properties.
 */
public class FieldEntity extends ODataEntryEntity
{
	public FieldEntity()
	{
		super();
	}
}
