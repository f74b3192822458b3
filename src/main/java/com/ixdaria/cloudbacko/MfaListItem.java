package com.ixdaria.cloudbacko;

/**
 * A row of the Office 365 multi-factor authentication method list (JOffice365MfaList, filled by
 * JBSetOffice365MfaAuthMethodPanel from the helper's MfaMethodEntity list): the method's display
 * text as title and its authentication method id as the entry's value; choosing the row opens the
 * authentication step for that id.
 */
public class MfaListItem extends ListItem
{
	public MfaListItem(String authMethodId, String displayName)
	{
		super(displayName, authMethodId);
	}

	/** The id of the authentication method this row stands for. */
	public String getAuthMethodId()
	{
		return getValue();
	}
}
