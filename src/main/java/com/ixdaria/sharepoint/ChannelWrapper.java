/*
 * Serializable copy of a TeamChannel: the constructor copies the team and channel IDs, URL,
 * description, membership type, members and display name, and toSerializable returns the object
 * itself.
 */
package com.ixdaria.sharepoint;

public class ChannelWrapper extends TeamChannel implements SerializableItem
{
	private boolean dirty = false;

	public ChannelWrapper(TeamChannel channel)
	{
	    this.teamId = channel.getTeamId( );
	    this.channelId = channel.getChannelId( );
	    this.webUrl = channel.getWebUrl( );
	    this.description = channel.getDescription( );
	    this.membershipType = channel.getMembershipType( );
	    this.members = channel.getMembers( );
	    this.displayName = channel.getDisplayName( );
	}

	@Override
	public SerializableItem toSerializable( )
	{
		return this;
	}
}
