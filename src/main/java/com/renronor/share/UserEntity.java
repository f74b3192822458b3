// Written for this build: the SharePoint REST site user entry that UserListLoader fills; its properties are kept by name.
package com.renronor.share;

/**
 * A SharePoint site user, read from its Atom entry; {@link #getValues()} holds its properties.
 */
public class UserEntity extends ODataEntryEntity
{
	public UserEntity()
	{
		super();
	}

	/** The user's login name (its "LoginName" property, e.g. "i:0#.f|membership|user@contoso.com"); null when absent. */
	public String getLoginName()
	{
		return getString("LoginName");
	}
}
