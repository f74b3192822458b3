// Written for this build from its callers (007 TeamsChatMessageIterator builds it; 008 TeamsFileBackup,
// TeamsMessageIterator, TeamsChatAttachmentUploader, 007 TeamsMessageUploader, 003 ChatMessageIterator and
// Office365Uploader read it) and from the flattened com.ixdaria.sharepoint.ChatMessageWrapper (JSON snapshot
// taken when the item is made; ids turned into descending sort keys by 32503680000000 - id).
package com.ixdaria.afc.cloud.office365.teams;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ChatMessage;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ChatMessageAttachment;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ChatMessageHostedContent;
import com.ixdaria.afc.cloud.microsoft.graph.resource.IdentitySet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A chat or channel message copied field by field, with the hosted contents listed for it and the
 * message's JSON as read from Graph.
 */
public class ChatMessageItem extends ChatMessage implements TeamsItem
{
	private final List<ChatMessageHostedContent> hostedContents;

	private final String rawJson;

	public ChatMessageItem(ChatMessage message, List<ChatMessageHostedContent> hostedContents)
	{
		this.id = message.getId();
		this.messageType = message.getMessageType();
		this.deletedDateTime = message.getDeletedDateTime();
		this.body = message.getBody();
		this.from = message.getFrom();
		for (Map.Entry<String, Object> e : message.getOtherProperties().entrySet())
		{
			setOtherProperty(e.getKey(), e.getValue());
		}
		this.hostedContents = hostedContents != null ? hostedContents : new ArrayList<ChatMessageHostedContent>();
		try
		{
			this.rawJson = new ObjectMapper().writeValueAsString(message);
		}
		catch (JsonProcessingException e)
		{
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	@Override
	public TeamsItem getTeamsItem()
	{
		return this;
	}

	/** The message as Graph returned it, in JSON. */
	public String getRawJson()
	{
		return rawJson;
	}

	public List<ChatMessageHostedContent> getHostedContents()
	{
		return hostedContents;
	}

	/** Id of the user who sent the message; null when it was not sent by a user. */
	public String getFromId()
	{
		IdentitySet set = getFrom();
		return set != null && set.getUser() != null ? set.getUser().getId() : null;
	}

	public String getCreatedDateTime()
	{
		return getString("createdDateTime");
	}

	public String getLastModifiedDateTime()
	{
		return getString("lastModifiedDateTime");
	}

	public String getLastEditedDateTime()
	{
		return getString("lastEditedDateTime");
	}

	public String getReplyToId()
	{
		return getString("replyToId");
	}

	/** The id of the message this one replies to, as the sort key its entry is listed under. */
	public String getConvertedReplyToId()
	{
		String replyToId = getReplyToId();
		return replyToId == null || replyToId.isEmpty() ? replyToId : convertId(replyToId);
	}

	/**
	 * Turns a message id (a number) into its descending sort key: 1000 becomes 32503679999000. An id
	 * above the constant is returned unchanged; an id that is not a number throws
	 * NumberFormatException.
	 */
	public String convertId(String id)
	{
		// 32503680000000 ms is 3000-01-01T00:00:00Z
		long l = 32503680000000L - Long.parseLong(id);
		return l >= 0 ? Long.toString(l) : id;
	}

	/** The message's attachments; none when it has no "attachments". */
	public List<ChatMessageAttachment> getAttachments()
	{
		Object list = getOtherProperties().get("attachments");
		if (list == null)
		{
			return new ArrayList<ChatMessageAttachment>();
		}
		ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		return mapper.convertValue(list, new TypeReference<List<ChatMessageAttachment>>() {});
	}

	private String getString(String name)
	{
		Object value = getOtherProperties().get(name);
		return value != null ? value.toString() : null;
	}
}
