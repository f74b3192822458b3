// Written for this build (the flattened 012 sharepoint.ControlKindValue names its kind enum, in no file): the kinds of
// item write control a SharePoint list has (its WriteSecurity setting), as ListItemWrapper.getControlKind reads them.
package com.ixdaria.afc.cloud.office365.sharepoint.element;

/**
 * The item write control of a list (SharePoint's WriteSecurity values); UNKNOWN stands for any other text.
 */
public enum ControlKind
{
	/** Users may create and edit all items. */
	ALL_ITEMS("1"),
	/** Users may create items and edit only the items they created. */
	OWN_ITEMS("2"),
	/** Users may not create or edit items. */
	NONE("4"),
	UNKNOWN("Unknown");

	final String value;

	ControlKind(String value)
	{
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}

	public static ControlKind[] getAll()
	{
		return values();
	}
}
