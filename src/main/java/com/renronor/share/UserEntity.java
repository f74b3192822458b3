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
}
