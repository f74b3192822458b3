/*
 * Represents Google Chat content as cloud entries, each tagged with an item code. Static factories
 * build directories for folders, spaces, messages and attachment groups, and files or directories
 * for attachments and shared items. The raw API object is held as the payload together with a JSON
 * snapshot. The typed getters reparse that JSON whenever the payload is of another type and
 * replace the cached payload. A list of items follows the same pattern through listJson, and
 * copies share the payload and items references.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.google.api.client.json.GenericJson;
import com.google.api.services.chat.v1.model.Attachment;
import com.google.api.services.chat.v1.model.AttachmentDataRef;
import com.google.api.services.chat.v1.model.Message;
import com.google.api.services.chat.v1.model.Space;
import com.google.api.services.chat.v1.model.SpaceEvent;

import java.io.IOException;
import java.util.List;

public class ChatAttribute extends CloudEntry implements ChatsProvider, BackupCacheable
{
    private String json;
    private ChangeType  mode;

    private GenericJson payload = null;

    private String attachmentLink;
    private String listJson;
    private List    items = null;

    private String  sharedFrom;
    private String  sharedTarget;

    private String  label;

    public ChatAttribute()
    {
        super();
    }

    public ChatAttribute(String path, FileType2 oType, long nrModifiedTime)
    {
        super(path, oType, nrModifiedTime);
    }

    private ChatAttribute(String path, FileType2 oType, long nrModifiedTime, String sDisplayName, String sItemCode, GenericJson pPayload)
    {
        // Chat entries never carry a length, so the size and the next slot are both -1.
        super(path, oType, nrModifiedTime, -1, -1, sDisplayName, sItemCode);

        this.payload = pPayload;
        // The JSON text is captured once here. For entries built with a null payload it stays
        // null, so the parse getters receive null.
        this.json = (pPayload != null) ? pPayload.toString() : null;

        // Mode defaults to NORMAL. Only ofMessageWithMode and the copy constructor set any other
        // value.
        this.mode = ChangeType.NORMAL;
    }

    protected static ChatAttribute ofDirectory(String sFolderName, String sFolderCode)
    {
        return new ChatAttribute(sFolderName, FileType2.DIRECTORY, -1, sFolderName, sFolderCode, null);
    }

    protected static ChatAttribute ofChat(Space oSpace, String sDisplayName, String sChatCode)
    {
        // A display name is required: a null or empty one throws IllegalArgumentException, and the
        // space is included in the message.
        if ((sDisplayName == null)
        ||  (sDisplayName.isEmpty()))
        {
            throw new IllegalArgumentException("[ChatAttribute.newChat] No display name, space=" + oSpace);
        }

        // The path is FileUtil.getBaseName of the space's resource name, while the display name is
        // the caller's value.
        ChatAttribute oChat = new ChatAttribute(FileUtil.getBaseName(oSpace.getName()), FileType2.DIRECTORY, -1, sDisplayName, sChatCode, oSpace);
        // Any chat code other than CHAT_CHAT marks the space entry as deleted.
        if (!"CHAT_CHAT".equals(sChatCode))
        {
            oChat.setDeleted(true);
        }

        return oChat;
    }

    protected static ChatAttribute ofFolder(String sFolderName, String sFolderCode)
    {
        return new ChatAttribute(sFolderName, FileType2.DIRECTORY, -1, sFolderName, sFolderCode, null);
    }

    protected static ChatAttribute ofMessage(Message oMessage)
    {
        return ofMessageWithMode(oMessage, ChangeType.NORMAL);
    }

    protected static ChatAttribute ofMessageWithMode(Message oMessage, ChangeType eChangeType)
    {
        String sPath = ChatMessageUtil.getMessagePath(oMessage);

        // A message is a directory whose path also serves as its display name. Its time comes from
        // timestampOf.
        ChatAttribute oAttr = new ChatAttribute(sPath, FileType2.DIRECTORY, timestampOf(oMessage), sPath, "CHAT_MESSAGE", oMessage);
        oAttr.mode = eChangeType;
        return oAttr;
    }

    protected static ChatAttribute ofAttachments()
    {
        return new ChatAttribute("Attachments", FileType2.DIRECTORY, -1, "Attachments", "CHAT_ATTACHMENTS", null);
    }

    protected static ChatAttribute ofAttachment(Attachment oAttachment)
    {
        AttachmentDataRef oAttachmentDataRef = oAttachment.getAttachmentDataRef();

        FileType2 oType;
        String sItemCode;

        // An attachment without a data reference becomes a directory coded CHAT_DRIVE_ATTACHMENT.
        // One with a reference becomes a file coded CHAT_CHAT_ATTACHMENT.
        if (oAttachmentDataRef == null)
        {
            oType = FileType2.DIRECTORY;
            sItemCode = "CHAT_DRIVE_ATTACHMENT";
        }
        else
        {
            oType = FileType2.FILE;
            sItemCode = "CHAT_CHAT_ATTACHMENT";
        }

        ChatAttribute oAttr = new ChatAttribute(FileUtil.getBaseName(oAttachment.getName()), oType, -1, oAttachment.getContentName(), sItemCode, oAttachment);

        if (oAttachmentDataRef != null)
        {
            // Referenced attachments are marked deleted and linked to "Shared Files/" followed by
            // the reference's resource name.
            oAttr.deleted = true;
            oAttr.attachmentLink = "Shared Files/" + oAttachmentDataRef.getResourceName();
        }

        return oAttr;
    }

    protected static ChatAttribute ofSharedItem(SharedContent oSharedItem)
    {
        boolean bIsFolder = oSharedItem.isDirectory();

        // Folders are coded CHAT_SHARED_FILE and files CHAT_SHARED_MEDIA. The sharer and target
        // are copied onto the entry afterwards.
        ChatAttribute oAttr = new ChatAttribute(oSharedItem.getPath(), bIsFolder ? FileType2.DIRECTORY : FileType2.FILE, oSharedItem.getModifiedTime(), oSharedItem.getName(), bIsFolder ? "CHAT_SHARED_FILE" : "CHAT_SHARED_MEDIA", null);

        oAttr.sharedFrom = oSharedItem.getSharedFrom();
        oAttr.sharedTarget = oSharedItem.getSharedTarget();

        return oAttr;
    }

    protected ChatAttribute(ChatAttribute oInfo)
    {
        // The private constructor rederives json from the payload. The lines below then overwrite
        // it with the source's json and mode, so the copy keeps the same stored text even if the
        // payload was reparsed.
        this(oInfo.path, oInfo.type, oInfo.modifiedTime, oInfo.displayName4, oInfo.code, oInfo.payload);

        this.json = oInfo.json;
        this.mode = oInfo.mode;

        // deleted is copied explicitly because the delegated constructor does not set it.
        this.deleted = oInfo.deleted;

        this.attachmentLink = oInfo.attachmentLink;
        this.listJson = oInfo.listJson;
        this.sharedFrom = oInfo.sharedFrom;
        this.sharedTarget = oInfo.sharedTarget;
        this.label = oInfo.label;
        this.items = oInfo.items;
    }

    /**
     * The timestamp takes the last update time first, then the delete time, then the create time.
     * For example, a message with no update time but a delete time gets the delete time.
     */
    private static long timestampOf(Message pMessage)
    {
        Long nLastUpdateTime = ChatMessageUtil.getLastUpdateTime(pMessage);

        if (nLastUpdateTime != null)
        {
            return nLastUpdateTime.longValue();
        }

        nLastUpdateTime = ChatMessageUtil.getDeleteTime(pMessage);

        if (nLastUpdateTime != null)
        {
            return nLastUpdateTime.longValue();
        }

        return ChatMessageUtil.getCreateTime(pMessage);
    }

    public String getJson()
    {
        return this.json;
    }

    public String getAttachmentLink()
    {
        return this.attachmentLink;
    }

    public String getSharedFrom()
    {
        return this.sharedFrom;
    }

    public String getSharedTarget()
    {
        return this.sharedTarget;
    }

    public String getLabel()
    {
        return this.label;
    }

    public void setLabel(String sLabel)
    {
        this.label = sLabel;
    }

    public Message getMessage()
    {
        // One payload field serves every typed getter. Calling getAttachment after getMessage
        // swaps the cached object, and the next getMessage parses the JSON again.
        if (!(this.payload instanceof Message))
        {
            this.payload = ChatMessageUtil.parseMessage(this.json);
        }

        return (Message) this.payload;
    }

    public Attachment getAttachment()
    {
        if (!(this.payload instanceof Attachment))
        {
            this.payload = ChatMessageUtil.parseAttachment(this.json);
        }

        return (Attachment) this.payload;
    }

    public List getItems()
    {
        if (this.items == null)
        {
            // A null or empty listJson returns null without caching anything, so every call checks
            // again.
            if ((this.listJson == null)
            ||  (this.listJson.isEmpty()))
            {
                return null;
            }

            this.items = ChatMessageUtil.parseList(this.listJson);
        }

        return this.items;
    }

    public void setItems(List oItems)
    {
        // The list and its JSON are updated together so that getItems and the serialized form stay
        // in step. A serialization IOException is rethrown unchecked.
        this.items = oItems;

        try
        {
            this.listJson = CloudFactory.toJson(oItems);
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
    }

    public SpaceEvent getSpaceEvent()
    {
        if (!(this.payload instanceof SpaceEvent))
        {
            this.payload = ChatMessageUtil.parseSpaceEvent(this.json);
        }

        return (SpaceEvent) this.payload;
    }

    public ChangeType getMode()
    {
        return this.mode;
    }

    public ChatAttribute duplicate()
    {
        return new ChatAttribute(this);
    }

    // Object duplication methods //////////////////////////////////////////////////////////////

    @Override
    public CloudEntry copy24()
    {
        // Each copy hook delegates to duplicate, so every copy path produces a ChatAttribute with
        // all its fields.
        return this.duplicate();
    }

    @Override
    public FileAttribute copy2()
    {
        return this.duplicate();
    }

    @Override
    public Row copy()
    {
        return this.duplicate();
    }
}
