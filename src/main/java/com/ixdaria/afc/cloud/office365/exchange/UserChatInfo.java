// Written for this build (in no file): a Teams chat as TeamsService.getChats lists it for one user
// (the TeamsStore ExchangeOnlineManager is handed): the chat id and the user it was listed for.
package com.ixdaria.afc.cloud.office365.exchange;

public class UserChatInfo implements ExchangeChatInfo
{
	private final String id;

	private final String ownerId;

	public UserChatInfo(String id, String ownerId)
	{
		this.id = id;
		this.ownerId = ownerId;
	}

	@Override
	public String getId()
	{
		return id;
	}

	@Override
	public String getOwnerId()
	{
		return ownerId;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof UserChatInfo))
		{
			return false;
		}
		UserChatInfo other = (UserChatInfo) o;
		return java.util.Objects.equals(id, other.id) && java.util.Objects.equals(ownerId, other.ownerId);
	}

	@Override
	public int hashCode()
	{
		return java.util.Objects.hash(id, ownerId);
	}
}
