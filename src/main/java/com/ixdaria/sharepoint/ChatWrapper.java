/*
 * Serializable copy of a Chat that holds its ID, topic, timestamps, chat type, members and tenant
 * ID; toSerializable returns the same instance through self.
 */
package com.ixdaria.sharepoint;

public class ChatWrapper extends Chat implements SerializableItem
{
    public ChatWrapper(Chat chat) {
        this.id                  = chat.getId( );
        this.topic               = chat.getTopic( );
        this.createdDateTime     = chat.getCreatedDateTime( );
        this.lastUpdatedDateTime = chat.getLastUpdatedDateTime( );
        this.chatType            = chat.getChatType( );
        this.members             = chat.getMembers( );
        this.tenantId            = chat.getTenantId( );
    }
    
	public ChatWrapper self() {
		return this;
	}
    
	@Override
	public SerializableItem toSerializable( )
	{
		return self();
	}
}
