// Stand-in for the bundled EWS library's ContactDataShape: the contact data ResolveNames returns (written with EnumFormatter: IdOnly, Default, AllProperties); NONE sends no ContactDataShape attribute.
package com.ixdaria.sharepoint;

public enum ContactDataShape
{
	ID_ONLY,
	DEFAULT,
	ALL_PROPERTIES,
	NONE
}
