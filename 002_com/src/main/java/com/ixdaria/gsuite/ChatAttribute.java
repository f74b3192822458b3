/*
 * Entry describing a Google Chat item as a directory or file: a space, message, attachment, shared
 * file or plain folder. Static factories set the name, file type, size, display name and label,
 * and they keep the raw API object next to its string form. The getters for a message, attachment
 * or space event parse that string again when the held object is of another type. Reactions are
 * kept both as a list and as JSON, and the copy methods go through the copy constructor.
 */
package com.ixdaria.gsuite;

import com.google.api.client.json.GenericJson;
import com.google.api.services.chat.v1.model.Attachment;
import com.google.api.services.chat.v1.model.AttachmentDataRef;
import com.google.api.services.chat.v1.model.Message;
import com.google.api.services.chat.v1.model.Space;
import com.google.api.services.chat.v1.model.SpaceEvent;

import java.io.IOException;
import java.util.List;
import com.ixdaria.afc.cloud.FileAttribute;

public class ChatAttribute extends CopyableItem implements ChatItem, NodeTypes
{
	/**
	 * Holds whichever API object was last built or parsed; the typed getters may replace it.
	 */
	private	GenericJson			content			= null;
	/**
	 * Fixed at construction from content's string form, and the only source the typed getters
	 * parse.
	 */
	private	String				jsonData;
	private	MessageType   		type;

    private String sharedPath;
    private String entriesJson;
    private String sharedLink;
    private String sharedKey;
	private String parentId;

	/**
	 * Parsed form of entriesJson, filled on first getEntries call or by setEntries.
	 */
	private List entries = null;
	
  	public ChatAttribute()
  	{
  		super();
  	}

  	public ChatAttribute(String aPath, DeleteOptions2 aDeleteOptions2, long aSize)
  	{
  		super(aPath, aDeleteOptions2, aSize);
  	}
	
	/**
	 * The two -1 values go to the base constructor. Every instance starts as a NORMAL message
	 * type, and a null content leaves jsonData null.
	 */
	private ChatAttribute(String aName, DeleteOptions2 aDeleteOptions2, long aSize, String aDisplayName, String aLabel, GenericJson aContent)
	{
		super(aName, aDeleteOptions2, aSize, -1, -1, aDisplayName, aLabel);
		this.content = aContent;
		this.jsonData = aContent == null ? null : aContent.toString();
		this.type = MessageType.NORMAL;
	}
	
  	protected static ChatAttribute newDirectory(String aName, String aType)
  	{
  		// A directory with no content whose name doubles as its display name; size -1 means no
  		// size.
  		return new ChatAttribute(aName, DeleteOptions2.DIRECTORY, -1, aName, aType, null);
  	}
	
  	protected static ChatAttribute newChat(Space aSpace, String aDisplayName, String aType)
  	{
  		// A display name is required because spaces are shown by it, while the entry name comes
  		// from the space resource name.
  		if (aDisplayName == null || aDisplayName.isEmpty()) {
  			throw new IllegalArgumentException("[ChatAttribute.newChat] No display name, space=" + aSpace);
  		}
  		ChatAttribute ca = new ChatAttribute(com.ixdaria.afc.util.NameUtil.toName(aSpace.getName()), DeleteOptions2.DIRECTORY, -1, aDisplayName, aType, aSpace);
  		// Only the "CHAT_CHAT" label stays a non-folder directory; every other space label is
  		// marked as a folder.
  		if (!"CHAT_CHAT".equals(aType)) {
  			ca.setFolder(true);
  		}
  		return ca;
  	}

  	protected static ChatAttribute newFolder(String aName, String aType)
  	{
		return new ChatAttribute(aName, DeleteOptions2.DIRECTORY, -1, aName, aType, null);
  	}
	
	protected static ChatAttribute fromMessage(Message aMessage)
	{
		return fromMessage(aMessage, MessageType.NORMAL);
	}

	protected static ChatAttribute fromMessage(Message aMessage, MessageType aType)
	{
		String createTime = ChatUtil.getCreateTime(aMessage);
		// Name and display name are both the create time, and the size slot carries the timestamp
		// from messageTimestamp.
		ChatAttribute ca = new ChatAttribute(createTime, DeleteOptions2.DIRECTORY, messageTimestamp(aMessage), createTime, "CHAT_MESSAGE", aMessage);
		ca.type = aType;
		return ca;
	}

	protected static ChatAttribute attachmentsFolder()
	{
		return new ChatAttribute("Attachments", DeleteOptions2.DIRECTORY, -1, "Attachments", "CHAT_ATTACHMENTS", null);
	}

	protected static ChatAttribute fromAttachment(Attachment aAttachment)
	{
		AttachmentDataRef dataRef = aAttachment.getAttachmentDataRef();
		DeleteOptions2 deleteOptions2;
		String type;
		// No data reference gives a directory labelled CHAT_DRIVE_ATTACHMENT. With one it becomes
		// a shared file, e.g. resource name "r1" gives shared path "Shared Files/r1".
		if (dataRef == null) {
			deleteOptions2 = DeleteOptions2.DIRECTORY;
			type = "CHAT_DRIVE_ATTACHMENT";
		} else {
			deleteOptions2 = DeleteOptions2.FILE;
			type = "CHAT_CHAT_ATTACHMENT";
		}
		ChatAttribute ca = new ChatAttribute(com.ixdaria.afc.util.NameUtil.toName(aAttachment.getName()), deleteOptions2, -1, aAttachment.getContentName(), type, aAttachment);
		if (dataRef != null) {
			ca.shared = true;
			ca.sharedPath = "Shared Files/" + dataRef.getResourceName();
		}
		return ca;
	}

	protected static ChatAttribute fromSharedFile(SharedFile aFile)
	{
		boolean isFolder = aFile.isDirectory();
		// Folders get the CHAT_SHARED_FILE label and files CHAT_SHARED_MEDIA, exactly as coded.
		ChatAttribute ca = new ChatAttribute(aFile.getName(), isFolder ? DeleteOptions2.DIRECTORY : DeleteOptions2.FILE, aFile.getSize(), aFile.getDisplayName(), isFolder ? "CHAT_SHARED_FILE" : "CHAT_SHARED_MEDIA", null);
		ca.sharedLink = aFile.getLink();
		ca.sharedKey = aFile.getKey();
		return ca;
	}

	protected ChatAttribute(ChatAttribute aSource)
	{
		// content and the entries list are shared by reference with the source. jsonData is
		// reassigned afterwards, so the source's string wins over one rebuilt from content.
		this(aSource.name, aSource.fileType, aSource.size, aSource.displayName, aSource.label, aSource.content);
		jsonData = aSource.jsonData;
		type 	= aSource.type;
		shared = aSource.shared;
		sharedPath = aSource.sharedPath;
		entriesJson = aSource.entriesJson;
		sharedLink = aSource.sharedLink;
		sharedKey = aSource.sharedKey;
		parentId = aSource.parentId;
		entries = aSource.entries;
	}
	
	/**
	 * Prefers the delete time, then the last update time, and falls back to the create time.
	 */
	private static long messageTimestamp(Message aMessage)
	{
		Long deleted = ChatUtil.getDeleteMillis(aMessage);
		if (deleted != null) return deleted;
		
		Long updated = ChatUtil.getLastUpdateMillis(aMessage);
		if (updated != null) return updated;
		
		return ChatUtil.getCreateMillis(aMessage);
	}

	public String getJsonData()
	{
		return jsonData;
	}

	public String getSharedPath()
	{
		return sharedPath;
	}
	
	public String getSharedLink()
	{
		return sharedLink;
	}
	
	public String getSharedKey()
	{
		return sharedKey;
	}
	
	public String getParentId()
	{
		return parentId;
	}
	public void setParentId(String parentId)
	{
		this.parentId = parentId;
	}

	public Message getMessage()
	{
		// Any non-Message content, including null, is replaced by parsing jsonData. Alternating
		// typed getters on one instance therefore parses again each time.
		if (!(content instanceof Message))
		{
			content = ChatUtil.getMessage(jsonData);
		}
		return (Message)content;
	}

	public Attachment getAttachment()
	{
		if (!(content instanceof Attachment))
		{
			content = ChatUtil.getAttachment(jsonData);
		}
		return (Attachment)content;
	}

	public List getEntries()
	{
		if (entries == null)
		{
			// A null or empty JSON string gives null, not an empty list.
			if (entriesJson == null || entriesJson.isEmpty()) return null;
			entries = ChatUtil.getReactions(entriesJson);
		}
		return entries;
	}
	
	public void setEntries(List aEntries)
	{
		this.entries = aEntries;
		try
		{
			// The list and its JSON are kept in step; a serialization IOException is rethrown
			// unchecked after the list is already set.
			this.entriesJson = JsonHttpUtil.toJson(aEntries);
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	public SpaceEvent getSpaceEvent()
	{
		if (!(content instanceof SpaceEvent))
		{
			content = ChatUtil.getSpaceEvent(jsonData);
		}
		return (SpaceEvent)content;
	}

	public MessageType getType()
	{
		return type;
	}

	/**
	 * Single copy path shared by the three overrides below.
	 */
	public ChatAttribute copy6()
	{
		return new ChatAttribute(this);
	}

	@Override
	public CopyableItem copy()
	{
		return copy6();
	}

	@Override
	public FileAttribute copyFile()
	{
		return copy6();
	}

	@Override
	public ItemHandle copyOn()
	{
		return copy6();
	}
}
