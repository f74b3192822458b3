/*
 * Lists the messages of a chat, channel or reply thread as directory rows, fetching hosted content
 * in batches for the messages that have it. load() walks the ChatMessageIterator, buffers up to 20
 * undeleted "message"-type entries whose body has hosted content, and loads their hosted contents
 * through GraphService by path kind. It then inserts each message with its content list, while
 * other messages are inserted at once. A 400 error reporting a concurrent update resets the
 * source, clears the table and restarts, up to maxResyncCount times, and isStopRequested reports
 * true after any such restart.
 */
package com.ixdaria.afc.cloud.office365.teams;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.PathPrefixSupport;
import com.ixdaria.afc.cloud.microsoft.graph.ChatMessageHostedContentIterator;
import com.ixdaria.afc.cloud.microsoft.graph.ChatMessageIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ChatMessage;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ChatMessageHostedContent;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ItemBody;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.util.ErrorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TeamsChatMessageIterator extends TeamsAttributeIterator implements PathPrefixSupport
{
	private final boolean debug;
	/**
	 * Shared by reference with copies made by copyWithTable.
	 */
	private final ChatMessageIterator messages;
	private final com.ixdaria.afc.cloud.office365.Office365Folder context;
	/**
	 * Set on the first resync and never cleared. Copies start with false and a zero count because
	 * the private constructor does not carry these fields over.
	 */
	private boolean resynced;
	private int resyncCount = 0;
	/**
	 * With 5, a matching failure is retried five times and the sixth one throws, because the check
	 * runs before the count is incremented.
	 */
	private int maxResyncCount = 5;

	public TeamsChatMessageIterator(String path, TeamsService teamsService, ChatMessageIterator messages, com.ixdaria.afc.cloud.office365.Office365Folder context, boolean debug)
	{
		super(path, teamsService, false, false, TeamsAttribute.class);
		this.messages = messages;
		this.context = context;
		this.debug = debug;
	}

	private TeamsChatMessageIterator(TeamsService teamsService, String directoryName, String parentName, String absolutePath, Class<TeamsAttribute> entryClass, boolean sorted, boolean unique, TemporaryTable<TeamsAttribute> table, RowIterator<TeamsAttribute> dirIterator, boolean useAttributeCache, ChatMessageIterator messages, com.ixdaria.afc.cloud.office365.Office365Folder context, boolean debug)
	{
		super(directoryName, parentName, absolutePath, teamsService, entryClass, sorted, unique, table, dirIterator, useAttributeCache);
		this.messages = messages;
		this.context = context;
		this.debug = debug;
	}

	protected TeamsChatMessageIterator copyWithTable(RowIterator<TeamsAttribute> dirIterator)
	{
		return new TeamsChatMessageIterator(getTeamsFolder(), fileId, path, filter, attributeClass, gzip, encrypt, table, dirIterator, cached, messages, context, debug);
	}

	public TeamsService getTeamsFolder()
	{
		return (TeamsService)manager; // Cast to TeamsService
	}

	protected TeamsAttribute createDirectoryAttribute(String id, String displayName, TeamsItem teamsItem, String sortKey)
	{
		// addMessageItem passes the raw message ID here, so that ID parsed as a long becomes
		// lastModTime; a non-numeric value throws NumberFormatException.
		long lastModTime = Long.parseLong(sortKey);
		return new TeamsAttribute(id, (displayName == null || displayName.isEmpty() ? id : displayName), teamsItem, context, FileSystemObjectType.DIRECTORY, lastModTime);
	}

	@Override
	public boolean isStopRequested()
	{
		// Stays true for this instance once any resync has happened.
		return resynced;
	}

	@Override
	protected void load() throws CloudException
	{
		// A null source lists nothing.
		if (messages == null)
		{
			return;
		}
		while (true)
		{
			try
			{
				// Recreated on each pass, so a resync discards messages still waiting for a batch.
				List<ChatMessage> list = new ArrayList<ChatMessage>();
				while (messages.hasNext())
				{
					ChatMessage message = messages.next();
					String id = message.getId();
					if (id != null && !id.isEmpty())
					{
						ItemBody body = message.getBody();
						// Only undeleted entries of type "message" with hosted content are
						// batched. Deleted messages, other message types and messages without
						// hosted content get a row at once with an empty content list.
						// getDeletedDateTime() must not return null here.
						if ("message".equals(message.getMessageType()) && message.getDeletedDateTime().isEmpty() && body != null && body.hasHostedContent())
						{
							list.add(message);
							// Buffering continues until 20 messages are waiting or this one is the
							// last in the source; e.g. 45 such messages give batches of 20, 20 and
							// 5.
							if (list.size() < 20 && messages.hasNext())
							{
								continue;
							}

							// batch load call
							Map<String, ChatMessageHostedContentIterator> map = batchLoadHostedContent(list);
							// Batched messages get their rows only now, so they can be inserted
							// after later messages that needed no content.
							for (ChatMessage batched : list)
							{
								addMessageItem(batched, map);
							}
							list.clear();
						}
						else
						{
							addMessageItem(message, null);
						}
					}
				}
				// Messages still waiting for their hosted contents
				if (!list.isEmpty())
				{
					Map<String, ChatMessageHostedContentIterator> map = batchLoadHostedContent(list);
					for (ChatMessage batched : list)
					{
						addMessageItem(batched, map);
					}
					list.clear();
				}
				// A completed pass leaves the retry loop.
				break;
			}
			catch (RuntimeException ex)
			{
				// Only a RestClientException found in the cause chain can lead to a resync; the
				// checked CloudException from batch loading is not caught here and propagates.
				Throwable exCause = ErrorUtil.findCause(ex, RestClientException.class);
				if (exCause instanceof RestClientException)
				{
					RestClientException restEx = (RestClientException)exCause;
					String reason = restEx.getMessage();
					// Status 400 plus this exact phrase in the message marks the retryable case.
					// Any other error is rethrown unchanged below.
					if (restEx.getStatusCode() == 400 && reason != null && reason.contains("A concurrent update was performed on this collection and corrupted its state"))
					{
						if (resyncCount >= maxResyncCount)
						{ // Max. resync attempts...
							throw new CloudException("[ChatMessageIterator.load] Maximum resync count reached, " + reason, ex);
						}
						// The attempt number is logged after incrementing, so the first resync
						// logs "Attempt 1".
						getTeamsFolder().logInfo("ChatMessageIterator.load", "Resynchronize folder '" + path + "' (Attempt " + (++resyncCount) + ")");
						resynced = true;
						// The source is reset and the rows of the failed pass are dropped, so the
						// table holds only what the restarted pass inserts.
						messages.resetForResync();
						table.clear();
						continue;
					}
				}
				throw ex;
			}
		}
	}

	private Map<String, ChatMessageHostedContentIterator> batchLoadHostedContent(List<ChatMessage> list) throws CloudException
	{
		// addMessageItem looks up the returned map by these message IDs.
		List<String> idList = new ArrayList<String>();
		for (ChatMessage message : list)
		{
			idList.add(message.getId());
		}
		try
		{
			TeamsService teamsService = getTeamsFolder();
			GraphService graphService = teamsService.getGraphService();
			com.ixdaria.afc.cloud.office365.Office365Path pathInfo = new com.ixdaria.afc.cloud.office365.Office365Path(path);
			// The path kind picks the Graph call and the segments that name the chat, or the group
			// and channel; for a reply path, segment 6 goes through resolveMessageId first.
			if (teamsService.isChatMessagesPath(pathInfo))
			{ // Chat Messages path
			  return graphService.listChatMessageHostedContents(pathInfo.segments[2], idList);
			}
			if (teamsService.isChannelMessagesPath(pathInfo))
			{ // Channel Messages path
				return graphService.listChannelMessageHostedContents(pathInfo.segments[2], pathInfo.segments[4], idList);
			}
			if (teamsService.isChannelReplyPath(pathInfo))
			{ // Channel Reply Messages path
				return graphService.listChannelReplyHostedContents(pathInfo.segments[2], pathInfo.segments[4], teamsService.resolveMessageId(pathInfo.segments[6]), idList);
			}
			// Any other path is an error, not an empty result.
			throw new CloudException("[ChatMessageIterator.batchLoad] Unexpected path, " + path);
		}
		catch (RestClientException ex)
		{
			// REST failures become CloudException with the same message.
			throw new CloudException(ex.getMessage(), ex);
		}
	}

	private void addMessageItem(ChatMessage message, Map<String, ChatMessageHostedContentIterator> contents)
	{
		String id = message.getId();
		String sortKey = reverseSortKey(id); // Sort in reverse order

		if (debug)
		{
			System.out.println("Teams Message ID: " + message.getId());
		}

		List<ChatMessageHostedContent> contentList = new ArrayList<ChatMessageHostedContent>();
		// A null map or a missing entry for this ID yields an empty content list rather than null.
		ChatMessageHostedContentIterator cmhcIterator = contents != null ? contents.get(id) : null;
		if (cmhcIterator != null)
		{
			// The content iterator is drained fully, so the item holds a plain list.
			while (cmhcIterator.hasNext())
			{
				contentList.add(cmhcIterator.next());
			}
		}
		ChatMessageItem teamsItem = new ChatMessageItem(message, contentList);
		// The row name is the reversed key, the empty display name makes the key the display name
		// too, and the raw ID goes in as the time value.
		table.insert(createDirectoryAttribute(sortKey, "", teamsItem, id));
	}

	private String reverseSortKey(String messageId)
	{
		long cap = 32503680000000L; // Subtracting from a fixed upper bound makes larger message IDs sort first
		// E.g. IDs 1000 and 2000 give cap minus 1000 and cap minus 2000, so the later ID gets the
		// smaller number.
		return Long.toString(cap - Long.parseLong(messageId));
	}

	/**
	 * The chat whose messages are listed: segment 2 of a chat messages path
	 * ("Office 365/Chats/{chat}/Messages"), else null (v10.1.2 ChatMessageIterator.getChatId).
	 */
	public String getChatId()
	{
		com.ixdaria.afc.cloud.office365.Office365Path pathInfo = new com.ixdaria.afc.cloud.office365.Office365Path(path);
		return getTeamsFolder().isChatMessagesPath(pathInfo) ? pathInfo.segments[2] : null;
	}

	/**
	 * The channel whose messages or replies are listed: segment 4 of
	 * "Office 365/Groups/{group}/Channels/{channel}/Messages[/{message}/Replies]", else null
	 * (v10.1.2 ChatMessageIterator.getThreadId).
	 */
	public String getChannelId()
	{
		com.ixdaria.afc.cloud.office365.Office365Path pathInfo = new com.ixdaria.afc.cloud.office365.Office365Path(path);
		TeamsService teamsService = getTeamsFolder();
		return (teamsService.isChannelMessagesPath(pathInfo) || teamsService.isChannelReplyPath(pathInfo)) ? pathInfo.segments[4] : null;
	}

	public String getSkipToken()
	{
		// Passes the source's paging token through; it is null when the iterator was built without
		// a message source, and the same applies to the delta token below.
		return messages != null ? messages.getSkipToken() : null;
	}

	public String getDeltaToken()
	{
		return messages != null ? messages.getDeltaToken() : null;
	}

	@Override
	public CloudStorage getCloudManager()
	{
		return getTeamsFolder();
	}

	@Override
	protected FileAttributeIterator createIterator(RowIterator dirIterator)
	{
		// The copy shares the table and the message source with this iterator.
		return copyWithTable(dirIterator);
	}
}
