/*
 * Builds the entry table for one directory of a Google Chat space, and the path decides the
 * content: three fixed root folders, shared media or shared file listings read from the manager's
 * shared-contents table, a message listing, or the attachments of one message. A message listing
 * takes one of two routes. It pages through every message, or, when it holds a last sync time
 * under 28 days old, it replays space events since that time and then refetches the messages whose
 * reactions changed. After either route, every row of the table goes to runMessageSync for
 * reaction requests, and the sync time advances only once all of that succeeds.
 */
package com.ixdaria.sharepoint;

import com.google.api.services.chat.v1.model.Attachment;
import com.google.api.services.chat.v1.model.DriveDataRef;
import com.google.api.services.chat.v1.model.ListMessagesResponse;
import com.google.api.services.chat.v1.model.ListSpaceEventsResponse;
import com.google.api.services.chat.v1.model.Message;
import com.google.api.services.chat.v1.model.MessageCreatedEventData;
import com.google.api.services.chat.v1.model.MessageDeletedEventData;
import com.google.api.services.chat.v1.model.MessageUpdatedEventData;
import com.google.api.services.chat.v1.model.QuotedMessageMetadata;
import com.google.api.services.chat.v1.model.Reaction;
import com.google.api.services.chat.v1.model.ReactionCreatedEventData;
import com.google.api.services.chat.v1.model.ReactionDeletedEventData;
import com.google.api.services.chat.v1.model.SpaceEvent;

import com.ixdaria.afc.util.FileUtil;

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
import java.util.Optional;
import com.ixdaria.aua.CloudManager;

/**
 * Lists the entries of a Google Chat space. Messages are synced from space events when a
 * recent last sync time is known, otherwise all messages are listed.
 */
public class ChatDirectory extends AbstractFileIterator
        implements CloudConfig2, ChatsProvider {
	
	/**
	 * Formats and parses UTC instants to the second with a literal "+00:00" suffix. The zone
	 * override lets Instant.from read the parsed fields, and a string in any other shape fails to
	 * parse.
	 */
	private static final DateTimeFormatter TIMESTAMP_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'+00:00'").withZone(ZoneId.of("UTC"));

    /**
     * Null means there is no usable sync point, so syncMessages lists every message; otherwise it
     * is the time string handed to listSpaceEvents.
     */
    private String lastSyncTime = null;
	private final ChatManager chatManager;
	/**
	 * Package-visible so that MessageIterator and ReactionIterator build their requests with this
	 * same client.
	 */
	final ChatApiClient chatApi;
	
    public ChatDirectory(String rootPath, ChatManager chatManager, String lastSyncTime) {
    	super(rootPath, chatManager, false, false, ChatAttribute.class);
    	// Only this constructor checks the time; the protected one takes it as given, which lets
    	// copyWith carry an already checked value forward.
    	this.lastSyncTime = isSyncTimeValid(lastSyncTime);
    	this.chatManager = chatManager;
    	this.chatApi = chatManager.getChatApi();
    }
    
    protected ChatDirectory(final String path, boolean isAddPath2FileAttr, boolean isRecursive, final String rootPath, ChatManager chatManager,
            final RowCursor cursor, final String relPath, final Class itemClass, final TemporaryTable tblFileEntry,
            final boolean isMultipleTbl, final String lastSyncTime) {
        // The copy receives the table object and cursor passed in, so rows it adds land in that
        // same table.
        super(rootPath, path, relPath, chatManager, itemClass, isAddPath2FileAttr, isRecursive, tblFileEntry, cursor, isMultipleTbl);
        this.lastSyncTime = lastSyncTime;
        this.chatManager = chatManager;
        this.chatApi = chatManager.getChatApi();
    }
   
    @SuppressWarnings("rawtypes")
    @Override
    protected ChatDirectory copyWith(RowCursor cursor) {
        // Arguments map to differently named parameters: includeFiles feeds isAddPath2FileAttr,
        // rootPath2 feeds rootPath, table feeds tblFileEntry and loaded feeds isMultipleTbl.
        return new ChatDirectory(this.path, this.includeFiles, this.recursive, this.rootPath2, chatManager, cursor, this.relativePath, this.itemClass,
                this.table, this.loaded, this.lastSyncTime);
    }
    
	/**
	 * Returns the input unchanged if it parses and is under 28 whole days old, and null otherwise.
	 * toDays truncates, so 27 days 23 hours is kept and exactly 28 days is dropped; a future time
	 * gives a negative duration and is kept.
	 */
	private String isSyncTimeValid(String lastSyncTimeStr) {
		if (lastSyncTimeStr == null || lastSyncTimeStr.isEmpty()) {
			return null;
		}

		try {
			Instant lastSyncTime = Instant.from(TIMESTAMP_FORMAT.parse(lastSyncTimeStr));
			if (Duration.between(lastSyncTime, Instant.now()).toDays() >= 28) {
				return null;
			}
			return lastSyncTimeStr;
		} catch (DateTimeParseException e) {
			return null;
		}
    }
    
    @Override
    protected void load() throws CacheException, SQLException {
		try {
			// A manager that is a ChatEntryVisitor fills this directory itself and the path
			// dispatch below is skipped; only such a manager has no shared-contents table, so the
			// branches below can use it.
			if (cloudManager instanceof ChatEntryVisitor) {
				((ChatEntryVisitor) cloudManager).visit(this);
			} else {
				// A null or empty path is the space root.
				if (path == null || path.isEmpty()) {
					addRootEntries();
				} else if (ChatMessageTypes.isSharedMediaPath(path)) {
					addSharedContents(true);
				} else if (ChatMessageTypes.isSharedFilesPath(path)) {
					addSharedContents(false);
				} else if (ChatMessageTypes.isMessagesPath(path)) {
					syncMessages();
				} else if (!ChatMessageTypes.isSharedFileItemPath(path) && !ChatMessageTypes.isSharedMediaItemPath(path)) {
					// Load the attachments of a single message.
					boolean isStrippedMessage = ChatMessageTypes.isStrippedMessagePath(path);
					// A stripped-message path names the message itself; any other path reaching
					// here is a child of the message, so the message id is its parent path.
					String msgId = isStrippedMessage ? path : FileUtil.getParentPath(path);
					ChatAttribute chatMsgAttr = (ChatAttribute) chatManager.getNodeInfo(msgId);
					if (chatMsgAttr == null) {
						throw new CacheException("Message not found");
					}
					// Special-event entries get no attachment entries, so the directory stays
					// empty.
					if (!"CHAT_SPECIAL_EVENT".equals(chatMsgAttr.getEntryType())) {
						Message chatMessage = chatMsgAttr.getMessage();
						// A stripped message path gets only a single attachments folder; other
						// paths record and list each attachment.
						if (isStrippedMessage) {
							addSpecialAttachments(chatMsgAttr, chatMessage);
						} else {
							addAttachmentRefs(chatMessage);
						}
					}
				}
			}
		} catch (IOException e) {
			// An IOException from any API call surfaces as a CacheException with the original as
			// its cause.
			throw new CacheException(e.toString(), e);
		}
    }
    
	private void addRootEntries() {
		// Add child entries
		addEntry(ChatAttribute.ofFolder("Messages", "CHAT_MESSAGES"));
		addEntry(ChatAttribute.ofFolder("Shared Files", "CHAT_SHARED_FILES"));
		addEntry(ChatAttribute.ofFolder("Shared Media", "CHAT_SHARED_MEDIAS"));
	}

	/**
	 * Lists every shared-contents row between the lower and upper bound for the requested kind and
	 * turns each into a shared-item entry. The cursor is closed in finally even if addEntry
	 * throws.
	 */
	private void addSharedContents(boolean containsMedia) {
		SharedContent sharedStart = SharedContent.lowerBound(containsMedia);
		SharedContent sharedEnd = SharedContent.upperBound(containsMedia);
		RowCursor cur = chatManager.getSharedContents().listRange(sharedStart, sharedEnd);
		try {
			while (cur.hasNext()) {
				SharedContent entry = (SharedContent) cur.next();
				ChatAttribute chatSharedItemAttr = ChatAttribute.ofSharedItem(entry);
				addEntry(chatSharedItemAttr);
			}
		} finally {
			cur.close();
		}
	}

	private void syncMessages() throws IOException, SQLException {
		// Captured before any API call, so messages or events that arrive while the sync runs fall
		// at or after the stored time and are read again next time instead of falling into a gap.
		String pendingSyncTime = TIMESTAMP_FORMAT.format(Instant.now());
		if (lastSyncTime == null || lastSyncTime.isEmpty()) {
			// Last sync time does not exist, list all messages
			listAllMessages();
		} else {
			syncSpaceEvents();
		}

		// Walks the whole table, including rows just added or updated, so reaction requests cover
		// every message entry that has emoji reactions.
		RowCursor cur = table.list();
		try {
			runMessageSync(cur);
		} finally {
			cur.close();
		}

		// Reached only when both phases return normally; an exception keeps the old value, so the
		// next load repeats the same window.
		lastSyncTime = pendingSyncTime;
	}

	/**
	 * Pages through all messages of the space, passing each response's token back until none is
	 * returned. messageIndex maps each message's base id to its entry path, so a later quoting
	 * message can be labelled with the path of the message it quotes.
	 */
	private void listAllMessages() {
		TemporaryTable messageIndex = chatManager.getLocalStorage().createTable(NameValuePair.class);
		try {
			String nextPageToken = null;
			do {
				ListMessagesResponse response = chatApi.listMessages(chatManager.getSpaceId(), nextPageToken);
				List<Message> messages = response.getMessages();
				if (messages != null) {
					for (Message chatMessage : messages) {
						ChatAttribute chatMsgAttr = ChatAttribute.ofMessage(chatMessage);
						String messageId = FileUtil.getBaseName(chatMessage.getName());
						String messagePath = chatMsgAttr.getPath();
						QuotedMessageMetadata quoted = chatMessage.getQuotedMessageMetadata();
						if (quoted != null) {
							// Retrieve quoted message reference
							NameValuePair quotedMsgRef = (NameValuePair) messageIndex.findRow(NameValuePair.fromName(FileUtil.getBaseName(quoted.getName())));
							// The quoted message must already be in the index, that is, earlier in
							// the listing; otherwise the whole listing fails with CacheException.
							NameValuePair quotedMsgRef2 = Optional.ofNullable(quotedMsgRef).orElseThrow(() -> new CacheException("Quoted message not found for " + messagePath));
							chatMsgAttr.setLabel(quotedMsgRef2.getValue());
						}
						addEntry(chatMsgAttr);
						// Indexed only after the quote lookup, so the message can serve quotes on
						// this page and on later pages.
						messageIndex.insertRow(new NameValuePair(messageId, messagePath));
					}
				}
				nextPageToken = response.getNextPageToken();
			} while (nextPageToken != null);
		} finally {
			// Dropped in finally so the temporary index does not outlive a failed page.
			messageIndex.drop();
		}
	}

	/**
	 * Replays events since lastSyncTime page by page. Each event is tried as a reaction event
	 * first and then as a message event, and events of any other kind are ignored. changedMsgs
	 * collects ids whose reactions changed, and messageIndex holds the messages added during this
	 * replay. The ids left in changedMsgs after all pages go to runReactionSync; both tables are
	 * dropped in finally, with null checks because creating either one can fail.
	 */
	private void syncSpaceEvents() {
		TemporaryTable changedMsgs = null;
		TemporaryTable messageIndex = null;
		try {
			changedMsgs = chatManager.getLocalStorage().createTable(StringKey.class);
			messageIndex = chatManager.getLocalStorage().createTable(NameValuePair.class);
			String nextPageToken = null;
			do {
				ListSpaceEventsResponse eventsRsp = chatApi.listSpaceEvents(chatManager.getSpaceId(), lastSyncTime, nextPageToken);
				List<SpaceEvent> spaceEvents = eventsRsp.getSpaceEvents();
				if (spaceEvents != null) {
					for (SpaceEvent spaceEvent : spaceEvents) {
						if (!handleReactionEvent(spaceEvent, changedMsgs, messageIndex)) {
							handleMessageEvent(spaceEvent, changedMsgs, messageIndex);
						}
					}
				}
				nextPageToken = eventsRsp.getNextPageToken();
			} while (nextPageToken != null);

			RowCursor cur = changedMsgs.list();
			try {
				runReactionSync(cur);
			} finally {
				cur.close();
			}
		} finally {
			if (changedMsgs != null) {
				changedMsgs.drop();
			}
			if (messageIndex != null) {
				messageIndex.drop();
			}
		}
	}

	/**
	 * Returns false when the event carries no reaction, so the caller tries it as a message event.
	 * The message id comes from the reaction's resource name. If that message was added earlier in
	 * this replay, its table row is deleted; the id is queued in changedMsgs in every case.
	 */
	private boolean handleReactionEvent(SpaceEvent spaceEvent, TemporaryTable changedMsgs, TemporaryTable messageIndex) {
		Reaction reaction = null;
		if (spaceEvent.getReactionCreatedEventData() != null) {
			ReactionCreatedEventData reactionCreatedEventData = spaceEvent.getReactionCreatedEventData();
			reaction = reactionCreatedEventData.getReaction();
		} else if (spaceEvent.getReactionDeletedEventData() != null) {
			ReactionDeletedEventData reactionDeletedEventData = spaceEvent.getReactionDeletedEventData();
			reaction = reactionDeletedEventData.getReaction();
		}

		if (reaction == null) {
			return false;
		}

		String messageId = ChatMessageUtil.getMessageIdFromReaction(reaction.getName());
		NameValuePair messageRef = (NameValuePair) messageIndex.findRow(NameValuePair.fromName(messageId));
		if (messageRef != null) {
			ChatAttribute chatMsgAttr = findEntry(messageRef.getValue());
			if (chatMsgAttr != null) {
				table.deleteRow(chatMsgAttr);
			}
		}

		changedMsgs.insertRow(new StringKey(messageId));
		return true;
	}

	/**
	 * mode starts as UPDATED and becomes CREATED or DELETED according to the event kind; the
	 * method returns false when the event carries no message.
	 */
	private boolean handleMessageEvent(SpaceEvent spaceEvent, TemporaryTable changedMsgs, TemporaryTable messageIndex) {
		Message message = null;
		ChangeType mode = ChangeType.UPDATED;
		if (spaceEvent.getMessageCreatedEventData() != null) {
			MessageCreatedEventData messageCreatedEventData = spaceEvent.getMessageCreatedEventData();
			message = messageCreatedEventData.getMessage();
			mode = ChangeType.CREATED;
		} else if (spaceEvent.getMessageUpdatedEventData() != null) {
			MessageUpdatedEventData messageUpdatedEventData = spaceEvent.getMessageUpdatedEventData();
			message = messageUpdatedEventData.getMessage();
		} else if (spaceEvent.getMessageDeletedEventData() != null) {
			MessageDeletedEventData messageDeletedEventData = spaceEvent.getMessageDeletedEventData();
			message = messageDeletedEventData.getMessage();
			mode = ChangeType.DELETED;
		}

		if (message == null) {
			return false;
		}

		String messageId = FileUtil.getBaseName(message.getName());
		String messagePath = ChatMessageUtil.getMessagePath(message);
		// Removing the id means a reaction event queued earlier for this message is not refetched
		// unless another reaction event for it follows.
		changedMsgs.deleteRow(new StringKey(messageId));
		if (mode == ChangeType.CREATED) {
			// Add a new message entry
			addEntry(ChatAttribute.ofMessageWithMode(message, mode));
			messageIndex.insertRow(new NameValuePair(messageId, messagePath));
		} else {
			// Find existing message entry, if present
			ChatAttribute chatMsgAttr = findEntry(messagePath);
			if (chatMsgAttr != null) {
				// The stored mode decides the outcome. A message created and then edited in the
				// same window is written back as CREATED with the edited content; one created and
				// then deleted has its row removed and nothing written.
				if (ChangeType.CREATED == chatMsgAttr.getMode()) {
					// A message created in this sync is dropped when deleted, otherwise it stays created
					if (mode == ChangeType.DELETED) {
						table.deleteRow(chatMsgAttr);
						return true;
					} else {
						mode = ChangeType.CREATED;
					}
				}

				// Update changes on existing message entry
				ChatAttribute updatedChatMsgAttr = ChatAttribute.ofMessageWithMode(message, mode);
				// The rebuilt attribute is passed both as the row to match and as its replacement.
				table.updateRow(updatedChatMsgAttr, updatedChatMsgAttr);
			} else {
				// No cached entry, add the message
				addEntry(ChatAttribute.ofMessageWithMode(message, mode));
				messageIndex.insertRow(new NameValuePair(messageId, messagePath));
			}
		}
		return true;
	}

	@SneakyThrows
	private void runReactionSync(RowCursor cur) {
		String spaceId = chatManager.getSpaceId();

		MessageIterator messages = new MessageIterator(this, cur, spaceId);
		BatchRequest operation = new MessageBatchRequest(this, chatApi, messages);
		try {
			operation.execute();
		} catch (RuntimeException e) {
            Throwable cause = e.getCause();
            if (cause instanceof SQLException) {
                throw (SQLException) cause;
            }
            if (cause instanceof IOException) {
                throw (IOException) cause;
            }
            throw e;
		}
	}

	/**
	 * Uses the same unwrapping as runReactionSync, but over ChatAttribute rows. ReactionIterator
	 * puts id to path into changedMessages for each message whose reactions it requests, and
	 * ReactionBatchRequest receives that same map instance together with the state store and space
	 * id.
	 */
	private void runMessageSync(RowCursor cur) throws IOException, SQLException {
		CloudSession2 session = chatManager.getStateStore();
		String spaceId = chatManager.getSpaceId();

		HashMap<String, String> changedMessages = new HashMap<>();
		ReactionIterator reactions = new ReactionIterator(this, cur, spaceId, changedMessages);
		BatchRequest operation = new ReactionBatchRequest(this, chatApi, reactions, changedMessages, session, spaceId);
		try {
			operation.execute();
		} catch (RuntimeException e) {
            Throwable cause = e.getCause();
            if (cause instanceof SQLException) {
                throw (SQLException) cause;
            }
            if (cause instanceof IOException) {
                throw (IOException) cause;
            }
            throw e;
		}
	}

	/**
	 * Callers treat a null result as "no cached entry for this message path".
	 */
	private ChatAttribute findEntry(String path) {
		return findOrCreateEntry(path, true);
	}

	private ChatAttribute findOrCreateEntry(String path, boolean isMessage) {
		// Builds a probe keyed by path and type, with messages probed as DIRECTORY and other
		// entries as FILE, and returns what table.findRow gives back; nothing is inserted.
		ChatAttribute lookupFor = new ChatAttribute(path, isMessage ? FileType2.DIRECTORY : FileType2.FILE, -1L);
		return (ChatAttribute) table.findRow(lookupFor);
	}

	private void addSpecialAttachments(ChatAttribute parent, Message msg) {
		List<Attachment> attachments = msg.getAttachment();
		// One folder entry stands for all attachments, added only when the list is non-null and
		// non-empty.
		if (attachments != null && !attachments.isEmpty()) {
			addEntry(ChatAttribute.ofAttachments());
		}
	}
	
	private void addAttachmentRefs(Message msg) {
		List<Attachment> attachments = msg.getAttachment();
		if (attachments != null && !attachments.isEmpty()) {
			TemporaryTable sharedItems = chatManager.getSharedContents();
			for (Attachment att : attachments) {
				String titleName = att.getContentName();
				String titleMimeType = att.getContentType();
				// Timestamp and sender come from the message, so all its attachments share them;
				// getSender() must not return null here.
				long timestamp = ChatMessageUtil.getTimestamp(msg);
				String senderId = msg.getSender().getName();
				
				DriveDataRef driveRef = att.getDriveDataRef();
				// An attachment without a Drive reference is always inserted as a new row,
				// recorded with its data resource name, the owning message path and the
				// attachment's base name.
				if (driveRef == null) {
					final String messagePath = ChatMessageUtil.getMessagePath(msg);

					SharedContent sharedItem = SharedContent.ofUploadedAttachment(att.getAttachmentDataRef().getResourceName(), titleName, titleMimeType, timestamp, senderId, messagePath, FileUtil.getBaseName(att.getName()));
					sharedItems.insertRow(sharedItem);
				} else {
					// Drive folders and shortcuts are skipped entirely and get neither a
					// shared-content row nor an attachment entry.
					if ("application/vnd.google-apps.folder".equals(titleMimeType) || "application/vnd.google-apps.shortcut".equals(titleMimeType)) {
						continue;
					}
					SharedContent sharedItem = SharedContent.ofDriveFile(driveRef.getDriveFileId(), titleName, titleMimeType, timestamp, senderId);
					// A Drive file is inserted when findRow returns no matching row and updated
					// otherwise, so sharing a known file again refreshes its row instead of
					// inserting it once more.
					SharedContent sharedItemPrev = (SharedContent) sharedItems.findRow(sharedItem);
					if (sharedItemPrev == null) {
						sharedItems.insertRow(sharedItem);
					} else {
						sharedItems.updateRow(sharedItem, sharedItem);
					}
				}
				// Reached for uploaded attachments and Drive files alike.
				ChatAttribute attachmentEntry = ChatAttribute.ofAttachment(att);
				addEntry(attachmentEntry);
			}
		}
	}

	/**
	 * Every entry has its metadata filled before insertion; in this class no other code adds rows
	 * to table.
	 */
	protected void addEntry(ChatAttribute entry) {
		fillMetadata(entry);
		table.insertRow(entry);
	}

	@Override
	public ChatAttribute resolveParent(ChatAttribute parent) {
		// Hands back a duplicate rather than the attribute passed in.
		return parent.duplicate();
	}
	
	/**
	 * Casts the superclass's manager. getCloudManager below delegates here, and this calls super
	 * explicitly, so the two do not recurse.
	 */
	public ChatManager getChatManager() {
		return (ChatManager) super.getCloudManager();
	}

	@Override
	public FileAttribute createAttributes(FileAttribute parentAttr) {
		return resolveParent((ChatAttribute) parentAttr);
	}

	@Override
	public CloudManager getCloudManager() {
		return getChatManager();
	}

}
