/*
 * Snapshot of one Teams message row together with its replies, built by copying each field of a
 * ReplicaInfo and storing a Jackson JSON form of the source row. It also derives the sender's
 * display name and a reversed numeric ID, and returns itself when asked for its serializable form.
 */
package com.ixdaria.sharepoint;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

public class ChatMessageWrapper extends ReplicaInfo implements SerializableItem
{
    private String senderName;
    
	private String json;
	
	private List replies;

	public ChatMessageWrapper(ReplicaInfo info, List replies)
	{
		super();
		this.loginName = info.getLoginName( );
		this.backupSetId = info.getBackupSetId( );
		this.destination = info.getDestination( );
		this.srcParent = info.getSrcParent( );
		this.destParent = info.getDestParent( );
		this.name = info.getName( );
		this.remark = info.getRemark( );
		this.description = info.getDescription( );
		this.comment = info.getComment( );
		this.status = info.getStatus( );
		this.schedule = info.getSchedule( );
		this.owner = info.getOwner( );
		this.files = info.getFiles( );
		this.dirs = info.getDirs( );
		this.tag = info.getTag( );
		this.entries = info.getEntries( );
		this.version = info.getVersion( );
		this.options = info.getOptions( );
		this.message = info.getMessage( );
		this.credentials = info.getCredentials( );
		this.region = info.getRegion( );
		this.retention = info.getRetention( );
		
		try {
			// The JSON is written from the source row at construction, so later changes to this
			// object are not reflected in it; a serialization failure is rethrown unchecked.
			this.json = new ObjectMapper( ).writeValueAsString(info);
		}
		catch (JsonProcessingException e) {
			throw new RuntimeException(e.getMessage( ), e);
		}
		
		this.replies = replies;
	}
	
	/**
	 * Checks the user first, then the application, then the group. With no destination, or none of
	 * the three set, the result is "". The value is also kept in senderName.
	 */
	public String resolveSenderName( )
	{
		senderName = "";
		
		if (destination != null) {
			if (destination.getUser() != null) {
				senderName = destination.getUser().getDisplayName();
			}
			else if (destination.getApplication() != null) {
				senderName = destination.getApplication().getDisplayName();
			}
			else if (destination.getGroup() != null) {
				senderName = destination.getGroup().getDisplayName();
			}
		}
		return senderName;
	}

    @Override
    public SerializableItem toSerializable( )
    {
        return this;
    }
    
	public String reverseId(String id)
	{
		// 32503680000000 ms is 3000-01-01T00:00:00Z
		long l = 32503680000000L - Long.parseLong(id);
		
		// IDs above the constant would give a negative result and are returned unchanged; for
		// example, "100" becomes "32503679999900".
		if (l >= 0)
			id = Long.toString(l);
		
		return id;
	}
	
	public String getReversedId( )
	{
		String id = getBackupSetId( );
		
		// An empty backup set ID is returned as is instead of being parsed.
		if (!id.isEmpty( ))
			id = reverseId(id);
		
		return id;
	}
	
	public String getJson( )
	{
		return json;
	}
	
	public List getReplies( )
	{
		return replies;
	}
}
