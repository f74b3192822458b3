/*
 * Serializable copy of a GroupSettings, built by passing all eleven of its values to the parent
 * constructor; toSerializable returns the object itself.
 */
package com.ixdaria.sharepoint;

public class UserWrapper extends GroupSettings implements SerializableItem
{
    public UserWrapper(GroupSettings object) {
    	super(
    			object.getId(),
    			object.getName(),
    			object.getMail(),
    			object.getMailNickname(),
    			object.getDescription(), 
    			object.getGroupType(),
    			object.getDisplayName(), 
    			object.getSecurityIdentifier(),
    			object.getMemberRoles(),
    			object.getOwnerRoles(),
    			object.getGuestRoles()
    	);
    }
    
	@Override
	public SerializableItem toSerializable( )
	{
		return this;
	}
}
