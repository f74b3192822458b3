/*
 * Presents one Google Chat space as a virtual file tree, filling the inherited temporary table
 * with entries chosen by the path: top folders, shared files or media, the space's messages, or a
 * message's attachments. Messages are either listed in full or, when a recent sync timestamp is
 * held, rebuilt from the space events since that time. After either route, reactions are fetched
 * in batches for the listed messages. Every entry goes in through addEntry, and lastSyncTime is
 * carried into child iterators and moved forward after each message sync.
 */
package com.ixdaria.afc.cloud.google.workspace.chat;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.sharepoint.ChangeType2;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.google.BatchExecutor;
import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.StringKeyValueRow;
import com.ixdaria.afc.db.tmp.StringRow;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.util.FileUtil;
import com.google.api.services.chat.v1.HangoutsChat.Spaces.Messages.Get;
import com.google.api.services.chat.v1.model.Attachment;
import com.google.api.services.chat.v1.model.DriveDataRef;
import com.google.api.services.chat.v1.model.ListMessagesResponse;
import com.google.api.services.chat.v1.model.ListSpaceEventsResponse;
import com.google.api.services.chat.v1.model.Message;
import com.google.api.services.chat.v1.model.QuotedMessageMetadata;
import com.google.api.services.chat.v1.model.Reaction;
import com.google.api.services.chat.v1.model.SpaceEvent;
import lombok.SneakyThrows;

import java.io.IOException;
import java.sql.SQLException;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatAttributeIterator extends FileAttributeIterator implements IConstant, ChatAttributeSource {
	/** Timestamp in UTC with a fixed offset */
	private static final DateTimeFormatter TIMESTAMP_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'+00:00'").withZone(ZoneId.of("UTC"));

	private final ChatManager session;

	final ChatApiService chatService;

	/**
	 * A null value selects a full message listing instead of an event sync; after each message
	 * sync it holds the time captured when that sync began.
	 */
	private String lastSyncTime = null;

	/**
	 * Unlike the protected constructor, this one validates the incoming timestamp, so a stale or
	 * malformed value falls back to a full listing.
	 */
	public ChatAttributeIterator(String aPath, ChatManager aSession, String lastSyncTime) {
		super(aPath, aSession, false, false, ChatAttribute.class);
		this.lastSyncTime = checkToken(lastSyncTime);
		this.session = aSession;
		this.chatService = session.getChatService();
	}

	protected ChatAttributeIterator(String aPath, boolean aRecursive, boolean aListOnlyDeleted, String aRoot, ChatManager aSession, RowIterator<ChatAttribute> aParentIt,
			String aFilter, Class<ChatAttribute> aItemClass, TemporaryTable<ChatAttribute> aTemp, boolean aSorted, String lastSyncTime) {
		super(aRoot, aPath, aFilter, aSession, aItemClass, aRecursive, aListOnlyDeleted, aTemp, aParentIt, aSorted);
		this.lastSyncTime = lastSyncTime;
		this.session = aSession;
		this.chatService = session.getChatService();
	}

	protected ChatAttributeIterator newIterator(RowIterator<ChatAttribute> aIt) {
		// Passes the inherited fields by position into the protected constructor, so the child
		// shares this iterator's table and keeps lastSyncTime without checking it again.
		return new ChatAttributeIterator(path, gzip, encrypt, fileId, session, aIt, filter, attributeClass, table, cached, lastSyncTime);
	}

	/**
	 * Keeps the value only if it parses with TIMESTAMP_FORMAT and is under 28 whole days old; for
	 * example 27 days 23 hours gives toDays() of 27 and is kept, while exactly 28 days returns
	 * null, as does any unparsable string.
	 */
	private String checkToken(String lastSyncTime) {
		if (lastSyncTime != null && !lastSyncTime.isEmpty()) {
			try {
				Instant tokenTimestamp = Instant.from(TIMESTAMP_FORMAT.parse(lastSyncTime));
				// Check if the token is within the last 28 days
				if (Duration.between(tokenTimestamp, Instant.now()).toDays() < 28) {
					return lastSyncTime;
				}
			} catch (DateTimeParseException e) {
			}
		}
		return null;
	}

	@Override
	protected void load() throws CloudException {
		try {
			// A ChatsManager session lists its chats itself, so none of the path cases below apply
			// to it.
			if (manager instanceof ChatsManager) {
				((ChatsManager) manager).addChats(this);
				return;
			}

			if (path == null || path.isEmpty()) {
				addRootFolders();
				return;
			}

			if (ChatPathUtil.isSharedFilesRoot(path)) {
				addSharedContent(true);
				return;
			}

			if (ChatPathUtil.isSharedMediaRoot(path)) {
				addSharedContent(false);
				return;
			}

			if (ChatPathUtil.isMessagesRoot(path)) {
				syncSpaceMessages();
				return;
			}

			// Attachment paths and per-space shared-file roots add no entries here.
			if (ChatPathUtil.isAttachmentPath(path)) {
				return;
			}

			if (ChatPathUtil.isSharedFilesSpaceRoot(path)) {
				return;
			}

			// At a message's own path the message is the parent, so an attachments folder is
			// added; one level deeper the message is the parent path and its attachment files are
			// listed.
			boolean isSpaceRoot = ChatPathUtil.isMessagesSpaceRoot(path);
			String aParentPath = isSpaceRoot ? path : FileUtil.getParent(path);
			ChatAttribute parent = (ChatAttribute) session.getFileAttributeByPath(aParentPath);
			if (parent == null) {
				throw new CloudException("Message not found");
			}

			// Skip any special event message
			if ("CHAT_SPECIAL_EVENT".equals(parent.getExtType())) {
				return;
			}

			Message parentMessage = parent.getMessage();
			// Add the attachment folder that holds the attachment files
			if (isSpaceRoot) {
				addAttachments(parent, parentMessage);
			} else {
				addAttachmentFiles(parentMessage);
			}
		} catch (IOException e) {
			throw new CloudException(e.toString(), e);
		}
	}

	private void addRootFolders() {
		addEntry(ChatAttribute.newTopDir("Messages", "CHAT_MESSAGES"));
		addEntry(ChatAttribute.newTopDir("Shared Files", "CHAT_SHARED_FILES"));
		addEntry(ChatAttribute.newTopDir("Shared Media", "CHAT_SHARED_MEDIAS"));
	}

	private void addSharedContent(boolean isFile) {
		// The empty and sentinel keys for the chosen kind bound the range, so only shared files or
		// only shared media are listed; the iterator is closed even if an insert fails.
		RowIterator<SharedContent> aIt = session.getSharedContentsTbl().listRange(SharedContent.createEmpty(isFile), SharedContent.createSentinel(isFile));
		try {
			while (aIt.hasNext()) {
				addEntry(ChatAttribute.newSharedContent(aIt.next()));
			}
		} finally {
			aIt.close();
		}
	}

	private void syncSpaceMessages() throws IOException {
		// Taken before any request, so events that arrive while this sync runs fall inside the
		// next sync window.
		String currentTime = TIMESTAMP_FORMAT.format(Instant.now());

		if (lastSyncTime == null || lastSyncTime.isEmpty()) {
			listAllMessages();
		} else {
			syncSpaceEvents();
		}

		// Fetch the reactions of the listed messages
		RowIterator<ChatAttribute> messageIt = table.list();
		try {
			fetchReactions(messageIt);
		} finally {
			messageIt.close();
		}

		lastSyncTime = currentTime;
	}

	private void listAllMessages() throws CloudException {
		// Maps each message id to its attribute name so a quoting message can name the message it
		// quotes; a quote is only resolved if that message was listed earlier, otherwise a
		// CloudException stops the listing.
		TemporaryTable<StringKeyValueRow> keyMsgMap = session.getTempStorage().createTable(StringKeyValueRow.class);
		try {
			// Maps message ids to attribute names, for finding quoted messages
			String pageToken = null;
			do {
				ListMessagesResponse listResponse = chatService.listMessages(session.getSpaceId(), pageToken);
				List<Message> messages = listResponse.getMessages();
				if (messages != null) {
					for (Message message : messages) {
						ChatAttribute aMsgAttr = ChatAttribute.newMessage(message);
						String msgCreateTime = FileUtil.getName(message.getName());
						String msgName = aMsgAttr.getName();
						// Resolve the attribute name of the quoted message
						QuotedMessageMetadata quotedMsgMetadata = message.getQuotedMessageMetadata();
						if (quotedMsgMetadata != null) {
							StringKeyValueRow row = keyMsgMap.find(StringKeyValueRow.ofKey(FileUtil.getName(quotedMsgMetadata.getName())));
							if (row != null) {
								aMsgAttr.setQuotedMsgName(row.getValue());
							} else {
								throw new CloudException("Quoted message not found for " + msgName);
							}
						}

						addEntry(aMsgAttr);

						// Recorded after the message is added, so a message can only resolve
						// quotes of messages listed before it.
						keyMsgMap.insert(new StringKeyValueRow(msgCreateTime, msgName));
					}
				}

				pageToken = listResponse.getNextPageToken();
			} while (pageToken != null);
		} finally {
			keyMsgMap.drop();
		}
	}

	/**
	 * Reads the space events since lastSyncTime page by page; reaction events queue their message
	 * for a refetch, message events are applied at once, and whatever is still queued is fetched
	 * in one batch at the end, with both work tables dropped in any case.
	 */
	private void syncSpaceEvents() {
		TemporaryTable<StringRow> entriesToSync = null;
		TemporaryTable<StringKeyValueRow> keyMsgMap = null;
		try {
			entriesToSync = session.getTempStorage().createTable(StringRow.class);
			keyMsgMap = session.getTempStorage().createTable(StringKeyValueRow.class);

			String pageToken = null;
			do {
				ListSpaceEventsResponse listResponse = chatService.listMessageEvents(session.getSpaceId(), lastSyncTime, pageToken);
				List<SpaceEvent> spaceEvents = listResponse.getSpaceEvents();
				if (spaceEvents != null) {
					for (SpaceEvent spaceEvent : spaceEvents) {
						if (applyReactionEvent(spaceEvent, entriesToSync, keyMsgMap)) {
							continue;
						}

						applyMessageEvent(spaceEvent, entriesToSync, keyMsgMap);
					}
				}

				pageToken = listResponse.getNextPageToken();
			} while (pageToken != null);

			RowIterator<StringRow> entriesToSyncIt = entriesToSync.list();
			try {
				refreshMessages(entriesToSyncIt);
			} finally {
				entriesToSyncIt.close();
			}
		} finally {
			if (entriesToSync != null) {
				entriesToSync.drop();
			}
			if (keyMsgMap != null) {
				keyMsgMap.drop();
			}
		}
	}

	/**
	 * Returns false when the event has neither created- nor deleted-reaction data, letting the
	 * caller treat it as a message event; otherwise it always returns true.
	 */
	private boolean applyReactionEvent(SpaceEvent spaceEvent, TemporaryTable<StringRow> entriesToSync, TemporaryTable<StringKeyValueRow> keyMsgMap) {
		Reaction reaction = null;
		if (spaceEvent.getReactionCreatedEventData() != null) {
			reaction = spaceEvent.getReactionCreatedEventData().getReaction();
		} else if (spaceEvent.getReactionDeletedEventData() != null) {
			reaction = spaceEvent.getReactionDeletedEventData().getReaction();
		}

		if (reaction == null) {
			return false;
		}

		String msgCreateTime = ChatUtil.getSpaceIdFromName(reaction.getName());

		// Only messages added by an earlier event in this same sync are in keyMsgMap, so only
		// those rows are deleted before the refetch inserts them again.
		StringKeyValueRow kvRow = keyMsgMap.find(StringKeyValueRow.ofKey(msgCreateTime));
		if (kvRow != null) {
			ChatAttribute messageEntry = findAttribute(kvRow.getValue());
			if (messageEntry != null) {
				table.delete(messageEntry);
			}
		}

		// Fetch the message again to update its reactions
		entriesToSync.insert(new StringRow(msgCreateTime));
		return true;
	}

	/**
	 * The change type defaults to UPDATED and becomes CREATED or DELETED from whichever event data
	 * is present; an event with no message returns false.
	 */
	private boolean applyMessageEvent(SpaceEvent spaceEvent, TemporaryTable<StringRow> entriesToSync, TemporaryTable<StringKeyValueRow> keyMsgMap) {
		Message message = null;
		ChangeType2 changeType = ChangeType2.UPDATED;
		if (spaceEvent.getMessageCreatedEventData() != null) {
			message = spaceEvent.getMessageCreatedEventData().getMessage();
			changeType = ChangeType2.CREATED;
		} else if (spaceEvent.getMessageUpdatedEventData() != null) {
			message = spaceEvent.getMessageUpdatedEventData().getMessage();
		} else if (spaceEvent.getMessageDeletedEventData() != null) {
			message = spaceEvent.getMessageDeletedEventData().getMessage();
			changeType = ChangeType2.DELETED;
		}

		if (message == null) {
			return false;
		}

		String createTime = FileUtil.getName(message.getName());
		String msgName = ChatUtil.getCreateTime(message);
		// The event carries the message, so it is not fetched again
		entriesToSync.delete(new StringRow(createTime));

		// Merges with a row already in the table: if that row is CREATED, a delete removes it with
		// nothing recorded, and an update keeps the CREATED type, so created then edited in one
		// window gives a single CREATED row with the latest message.
		if (changeType != ChangeType2.CREATED) {
			ChatAttribute existingEntry = findAttribute(msgName);
			if (existingEntry != null) {
				if (existingEntry.getChangeType() == ChangeType2.CREATED) {
					if (changeType == ChangeType2.DELETED) {
						// Don't add any entry, just remove existing attribute
						table.delete(existingEntry);
						return true;
					}
					changeType = ChangeType2.CREATED;
				}

				ChatAttribute ca = ChatAttribute.newMessage(message, changeType);
				table.update(ca, ca);
				return true;
			}
		}

		// Reached for created messages and for changes to messages with no row yet; only these are
		// recorded in keyMsgMap.
		ChatAttribute ca = ChatAttribute.newMessage(message, changeType);
		addEntry(ca);

		keyMsgMap.insert(new StringKeyValueRow(createTime, msgName));

		return true;
	}

	@SneakyThrows
	private void refreshMessages(RowIterator<StringRow> entriesToSyncIt) {
		// MessageFetcher turns each queued message id into a get request and inserts every reply
		// as an UPDATED message.
		BatchExecutor<Message, Get> aExecutor = new MessageFetcher(this, chatService, new MessageGetIterator(this, entriesToSyncIt, session.getSpaceId()));

		try {
			aExecutor.execute();
		} catch (RuntimeException e) {
			// The batch callbacks wrap checked exceptions in RuntimeException; this unwraps an
			// SQLException or IOException cause and rethrows it through SneakyThrows, so callers
			// see the original checked exception.
			Throwable cause = e.getCause();
			if (cause instanceof SQLException) {
				throw (SQLException) cause;
			} else if (cause instanceof IOException) {
				throw (IOException) cause;
			}
			throw e;
		}
	}

	@SneakyThrows
	private void fetchReactions(RowIterator<ChatAttribute> aAllAttrIt) throws IOException {
		GwsManager aMailCfg = session.getWorkspaceConfig();
		String spaceId = session.getSpaceId();
		// Message id to attribute name of the messages whose reactions are fetched
		Map<String, String> msgsWithReactions = new HashMap<>();
		BatchExecutor<?, ?> aExecutor =
				new AClosure4(this, chatService, new ReactionIterator(this, aAllAttrIt, spaceId, msgsWithReactions), msgsWithReactions, aMailCfg, spaceId);

		try {
			aExecutor.execute();
		} catch (RuntimeException e) {
			Throwable cause = e.getCause();
			if (cause instanceof SQLException) {
				throw (SQLException) cause;
			} else if (cause instanceof IOException) {
				throw (IOException) cause;
			}
			throw e;
		}
	}

	private ChatAttribute findAttribute(String msgCreateTime) {
		return createAttribute(msgCreateTime, true);
	}

	/**
	 * Messages are looked up with a DIRECTORY-type key and other entries with a FILE-type key, so
	 * the type decides which row matches the name.
	 */
	private ChatAttribute createAttribute(String msgName, boolean msgOnly) {
		ChatAttribute aMsgKey = new ChatAttribute(msgName, msgOnly ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE, -1L);
		return (ChatAttribute) table.find(aMsgKey);
	}

	/**
	 * Adds a single attachments folder entry when the message has at least one attachment, no
	 * matter how many.
	 */
	private void addAttachments(ChatAttribute attr, Message message) {
		List<Attachment> aAttachments = message.getAttachment();
		if (aAttachments == null || aAttachments.isEmpty()) {
			return;
		}

		// If there are attachments, add folder for attachments
		addEntry(ChatAttribute.newAttachments());
	}

	private void addAttachmentFiles(Message message) {
		List<Attachment> aAttachments = message.getAttachment();
		if (aAttachments == null || aAttachments.isEmpty()) {
			return;
		}

		// If there are attachments, record them as shared content and add the files as attributes
		TemporaryTable<SharedContent> aSharedTbl = session.getSharedContentsTbl();
		// Attachments without a Drive reference are stored as uploaded files; Drive folders and
		// shortcuts are skipped entirely, with no shared row and no entry; other Drive files are
		// stored by their Drive file id.
		for (Attachment aAttachment : aAttachments) {
			String resourceName = aAttachment.getContentName();
			String mimeType = aAttachment.getContentType();
			long createMillis = ChatUtil.getCreateMillis(message);
			String senderName = message.getSender().getName();
			DriveDataRef driveData = aAttachment.getDriveDataRef();
			if (driveData == null) {
				aSharedTbl.insert(SharedContent.createFile(aAttachment.getAttachmentDataRef().getResourceName(),
						resourceName, mimeType, createMillis, senderName, ChatUtil.getCreateTime(message), FileUtil.getName(aAttachment.getName())));
			} else if ("application/vnd.google-apps.folder".equals(mimeType) || "application/vnd.google-apps.shortcut".equals(mimeType)) {
				continue;
			} else {
				SharedContent aNewAtt = SharedContent.createDrive(driveData.getDriveFileId(), resourceName, mimeType, createMillis, senderName);
				// Find then update or insert, so the same Drive file shared in several messages
				// leaves only one shared-content row.
				SharedContent aOldAtt = aSharedTbl.find(aNewAtt);
				if (aOldAtt == null) {
					aSharedTbl.insert(aNewAtt);
				} else {
					aSharedTbl.update(aNewAtt, aNewAtt);
				}
			}

			addEntry(ChatAttribute.newAttachment(aAttachment));
		}
	}

	/**
	 * prepareAttribute must run before the row is inserted.
	 */
	protected void addEntry(ChatAttribute aAttr) {
		prepareAttribute(aAttr);
		table.insert(aAttr);
	}

	public ChatAttribute copyAttribute(ChatAttribute aAttr) {
		return aAttr.copy();
	}

	public ChatManager getSession() {
		return (ChatManager) (super.getBaseSession());
	}

	@Override
	public FileAttribute copyAttribute(FileAttribute aAttr) {
		// Both overrides narrow to ChatAttribute and delegate to the typed versions above.
		return copyAttribute((ChatAttribute) aAttr);
	}

	@Override
	public CloudStorage getBaseSession() {
		return getSession();
	}

	@Override
	protected FileAttributeIterator createIterator(RowIterator aIt) {
		return newIterator(aIt);
	}

}
