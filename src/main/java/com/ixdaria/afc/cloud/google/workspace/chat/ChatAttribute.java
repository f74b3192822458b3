/*
 * Represents one node of a chat tree as a file attribute: a user's chat list, a space, a message,
 * an attachment, a shared item, a special space event or a top folder. Static factories pick the
 * name, directory or file type, timestamp, display name and type string for each kind, and keep
 * the source API object both parsed and as JSON text. Only the JSON text and a few string and
 * change fields are persisted. Getters rebuild the parsed Message, Attachment, SpaceEvent or
 * reaction list from that text when the cached object is missing or of another type.
 */
package com.ixdaria.afc.cloud.google.workspace.chat;

import com.ixdaria.sharepoint.ChangeType2;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.cloud.GoogleApiUtil;
import com.ixdaria.afc.cloud.google.workspace.GwsFileAttribute;
import com.ixdaria.afc.cloud.google.workspace.WorkspaceResourceTypes;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.PersistedField;
import com.google.api.client.json.GenericJson;
import com.google.api.services.chat.v1.model.Attachment;
import com.google.api.services.chat.v1.model.AttachmentDataRef;
import com.google.api.services.chat.v1.model.Message;
import com.google.api.services.chat.v1.model.Reaction;
import com.google.api.services.chat.v1.model.Space;
import com.google.api.services.chat.v1.model.SpaceEvent;

import java.io.IOException;
import java.util.List;

import static com.ixdaria.ani.fsutil.FileSystemObjectType.DIRECTORY;
import static com.ixdaria.ani.fsutil.FileSystemObjectType.FILE;

public class ChatAttribute extends GwsFileAttribute<ChatAttribute> implements ChatAttributeSource, WorkspaceResourceTypes
{
    /**
     * JSON text of the source API object, the persisted form from which getMessage, getAttachment
     * and getSpaceEvent reparse.
     */
    @PersistedField
    private String sJsonContent;
    @PersistedField
    private ChangeType2 changeType;
    @PersistedField
    private String sLinkTarget;
    /**
     * JSON text of the reaction list, written by setReactions and read back by getReactions.
     */
    @PersistedField
    private String sSecondaryJsonContent;
    @PersistedField
    private String sSharedBy;
    @PersistedField
    private String sContentType;
    @PersistedField
    private String sQuotedMsgName;

    /**
     * Parsed cache of sJsonContent; it is not marked persisted, so after loading it is rebuilt on
     * first access.
     */
    private GenericJson jsonObj;

    private List<Reaction> liReactions;

    public ChatAttribute()
    {
        super();
        jsonObj = null;
        liReactions = null;
    }

    public ChatAttribute(String sName, FileSystemObjectType fsoType, long lLastModified)
    {
        super(sName, fsoType, lLastModified);
    }

    private ChatAttribute(String sName, FileSystemObjectType fsoType, long lLastModified, String sDisplayName, String sExtType, GenericJson jsonObj)
    {
        super(sName, fsoType, lLastModified, -1L, -1, sDisplayName, sExtType);

        this.jsonObj = jsonObj;
        // The JSON text is taken once here; a null source object, as for folders made by
        // newUserChats or newTopDir, leaves it null.
        sJsonContent = jsonObj != null ? jsonObj.toString() : null;
        changeType = ChangeType2.NORMAL;
    }

    protected static ChatAttribute newUserChats(String sName, String sExtType)
    {
        return new ChatAttribute(sName, DIRECTORY, -1L, sName, sExtType, null);
    }

    // spaces of any type other than CHAT_CHAT are marked as links
    protected static ChatAttribute newChat(Space space, String sDisplayName, String sExtType)
    {
        if (sDisplayName == null || sDisplayName.isEmpty())
        {
            throw new IllegalArgumentException("[ChatAttribute.newChat] No display name, space=" + space);
        }

        // Named after the last segment of the space resource name, with the given display name
        // shown alongside.
        ChatAttribute chatAttribute = new ChatAttribute(FileUtil.getName(space.getName()), DIRECTORY, -1L, sDisplayName, sExtType, space);
        if (!"CHAT_CHAT".equals(sExtType))
        {
            chatAttribute.setLink(true);
        }
        return chatAttribute;
    }

    protected static ChatAttribute newAttachments()
    {
        return new ChatAttribute("Attachments", DIRECTORY, -1L, "Attachments", "CHAT_ATTACHMENTS", null);
    }

    protected static ChatAttribute newAttachment(Attachment attachment)
    {
        AttachmentDataRef dataRef = attachment.getAttachmentDataRef();
        // With a data reference the attachment becomes a file linking to "Shared Files/" plus the
        // resource name; without one it becomes a CHAT_DRIVE_ATTACHMENT directory with no link.
        FileSystemObjectType fsoType = dataRef == null ? DIRECTORY : FILE;
        String sExtType = dataRef == null ? "CHAT_DRIVE_ATTACHMENT" : "CHAT_CHAT_ATTACHMENT";
        ChatAttribute chatAttribute = new ChatAttribute(FileUtil.getName(attachment.getName()), fsoType, -1L, attachment.getContentName(), sExtType, attachment);

        if (dataRef != null)
        {
            chatAttribute.link = true;
            chatAttribute.sLinkTarget = "Shared Files/" + dataRef.getResourceName();
        }

        return chatAttribute;
    }

    protected static ChatAttribute newSpecialEvent(SpaceEvent event)
    {
        // The event time string serves as the name and its epoch milliseconds as lastModified,
        // while the display name comes from ChatUtil's description of the event.
        return new ChatAttribute(event.getEventTime(), DIRECTORY, ChatUtil.toEpochMillis(event.getEventTime()), ChatUtil.describeEvent(event), "CHAT_SPECIAL_EVENT", event);
    }

    protected static ChatAttribute newSharedContent(SharedContent sharedContent)
    {
        boolean driveData = sharedContent.isDriveData();
        // Drive data becomes a directory and other shared media a file; the sharer and content
        // type are copied from the shared item.
        FileSystemObjectType fsoType = driveData ? DIRECTORY : FILE;
        String sExtType = driveData ? "CHAT_SHARED_FILE" : "CHAT_SHARED_MEDIA";
        ChatAttribute chatAttribute = new ChatAttribute(sharedContent.getName(), fsoType, sharedContent.getSharedTime(), sharedContent.getContentName(), sExtType, null);
        chatAttribute.sSharedBy = sharedContent.getSharedBy();
        chatAttribute.sContentType = sharedContent.getContentType();

        return chatAttribute;
    }

    protected static ChatAttribute newTopDir(String sName, String sExtType)
    {
        return new ChatAttribute(sName, DIRECTORY, -1L, sName, sExtType, null);
    }

    protected static ChatAttribute newMessage(Message message)
    {
        return newMessage(message, ChangeType2.NORMAL);
    }

    protected static ChatAttribute newMessage(Message message, ChangeType2 changeType)
    {
        String sMsgCreateTime = ChatUtil.getCreateTime(message);
        // The create time string is both name and display name, while lastModified follows
        // getMessageTime.
        ChatAttribute chatAttribute = new ChatAttribute(sMsgCreateTime, DIRECTORY, getMessageTime(message), sMsgCreateTime, "CHAT_MESSAGE", message);
        chatAttribute.changeType = changeType;
        return chatAttribute;
    }

    protected ChatAttribute(ChatAttribute source)
    {
        // The private constructor rebuilds sJsonContent from jsonObj and resets changeType, so
        // both are overwritten below. A source loaded from storage has no jsonObj, and without the
        // overwrite its JSON text would be lost. The reaction list is shared by reference.
        this(source.name, source.fsoType, source.lastModified, source.sDisplayName, source.sExtType, source.jsonObj);

        this.sJsonContent = source.sJsonContent;
        this.changeType = source.changeType;
        this.link = source.link;
        this.sLinkTarget = source.sLinkTarget;
        this.sSecondaryJsonContent = source.sSecondaryJsonContent;
        this.sSharedBy = source.sSharedBy;
        this.sContentType = source.sContentType;
        this.sQuotedMsgName = source.sQuotedMsgName;
        this.liReactions = source.liReactions;
    }

    @Override
    public ChatAttribute copy()
    {
        return new ChatAttribute(this);
    }

    private static long getMessageTime(Message message)
    {
        // Precedence is delete time, then last update time, then create time, so a deleted or
        // edited message carries its latest change time.
        Long lSpecialTime = ChatUtil.getDeleteMillis(message);
        if (lSpecialTime != null)
        {
            return lSpecialTime;
        }

        lSpecialTime = ChatUtil.getLastUpdateMillis(message);
        if (lSpecialTime != null)
        {
            return lSpecialTime;
        }

        return ChatUtil.getCreateMillis(message);
    }

    public String getJsonContent()
    {
        return sJsonContent;
    }

    public String getLinkTarget()
    {
        return sLinkTarget;
    }

    public String getSharedBy()
    {
        return sSharedBy;
    }

    public String getContentType()
    {
        return sContentType;
    }

    public String getQuotedMsgName()
    {
        return sQuotedMsgName;
    }

    public void setQuotedMsgName(String sQuotedMsgName)
    {
        this.sQuotedMsgName = sQuotedMsgName;
    }

    public Message getMessage()
    {
        // jsonObj holds one parsed type at a time, so alternating calls to getMessage and
        // getAttachment reparse sJsonContent each time.
        if (!(jsonObj instanceof Message))
        {
            jsonObj = ChatUtil.getMessage(sJsonContent);
        }

        return (Message)jsonObj;
    }

    public Attachment getAttachment()
    {
        if (!(jsonObj instanceof Attachment))
        {
            jsonObj = ChatUtil.getAttachment(sJsonContent);
        }

        return (Attachment)jsonObj;
    }

    public List<Reaction> getReactions()
    {
        if (liReactions == null)
        {
            // With no reaction text this returns null and leaves the cache empty.
            if (sSecondaryJsonContent == null || sSecondaryJsonContent.isEmpty())
            {
                return null;
            }
            liReactions = ChatUtil.getReactions(sSecondaryJsonContent);
        }

        return liReactions;
    }

    public void setReactions(List<Reaction> liReactions)
    {
        // The list is cached and its JSON stored in sSecondaryJsonContent for persistence; an
        // IOException from toJson is rethrown unchecked.
        this.liReactions = liReactions;
        try
        {
            sSecondaryJsonContent = GoogleApiUtil.toJson(liReactions);
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
    }

    public SpaceEvent getSpaceEvent()
    {
        if (!(jsonObj instanceof SpaceEvent))
        {
            jsonObj = ChatUtil.getSpaceEvent(sJsonContent);
        }

        return (SpaceEvent)jsonObj;
    }

    public ChangeType2 getChangeType()
    {
        return changeType;
    }

    public void setChangeType(ChangeType2 changeType)
    {
        this.changeType = changeType;
    }
}
