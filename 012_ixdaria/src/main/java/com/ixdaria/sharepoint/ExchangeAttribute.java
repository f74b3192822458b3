/*
 * Wraps one Exchange folder or item as a cloud file entry. The entry can be built from a fetched
 * Folder2 or ExchangeItem, copied, or restored from bytes. writeTo and readFrom store the
 * superclass fields first and then this class's fields in one fixed order, keeping the live folder
 * or item as its runtime class name plus JSON. getFolder and getItem rebuild that object from the
 * JSON on first use and cache it. equals decides identity first by owner id, changeKeyComparator
 * orders entries by change key, and the synchronized counters stay in step with the cached folder.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ByteConverter;
import com.ixdaria.afc.util.StringUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import com.ixdaria.afc.cloud.IConstant$ExchangeObjectType;

public class ExchangeAttribute
    extends CloudFileAttribute
    implements NamePair2, ExchangeConstants2
{
    /**
     * Id of the entry itself. readFrom builds a ContentSource for a directory and an
     * ExportMetadata for a file, and getFirst, getResolvedId, getFolderEntryId and getLookupId
     * branch on that runtime type.
     */
    private EntryId owner;
    /**
     * Id of the parent folder, read by getSecond and getParentChangeKey; it is null when the entry
     * has no known parent.
     */
    private ContentSource source;
    /**
     * Holds the folder class for a directory and the item class for a file; getFolderClass and
     * getItemClassOrNull each return it only for the matching type.
     */
    private String itemClass;

    /**
     * Maps each IConstant$ExchangeObjectType to its folder class string; MailByDefault shares "IPF.Note" with Mail.
     */
    private static Map ipfClassByType;

    static
    {
        ipfClassByType = new HashMap();
        ipfClassByType.put(IConstant$ExchangeObjectType.Mail, "IPF.Note");
        ipfClassByType.put(IConstant$ExchangeObjectType.Contact, "IPF.Contact");
        ipfClassByType.put(IConstant$ExchangeObjectType.Calendar, "IPF.Appointment");
        ipfClassByType.put(IConstant$ExchangeObjectType.Task, "IPF.Task");
        ipfClassByType.put(IConstant$ExchangeObjectType.Note, "IPF.StickyNote");
        ipfClassByType.put(IConstant$ExchangeObjectType.Journal, "IPF.Journal");
        ipfClassByType.put(IConstant$ExchangeObjectType.Post, "IPF.Note.OutlookHomepage");
        ipfClassByType.put(IConstant$ExchangeObjectType.MailByDefault, "IPF.Note");
    }

    private SharingInfo sharingInfo;
    /**
     * Copied from the folder and kept in step by the synchronized increment and decrement methods;
     * decrements stop at zero.
     */
    private int itemCount;
    private int subfolderCount;
    private boolean flagged = false;
    /**
     * Folders get "0;" followed by their path and items get the key from
     * ExchangeUtil.getComparingKey; changeKeyComparator sorts on this value.
     */
    private String changeKey = null;
    private String itemClassName = null;
    /**
     * JSON form of item, filled by readFrom, or by writeTo from a live item while still null, and
     * cleared by getItem once parsed, so after writeTo both this and item can be set.
     */
    private String itemJson = null;
    private ExchangeItem item = null;
    private String folderClassName = null;
    /**
     * Folder counterpart of itemJson, paired with folderClassName and turned back into folder by
     * getFolder.
     */
    private String folderJson = null;
    private Folder2 folder = null;
    private boolean flagValue = false;
    /**
     * Empty rather than null by default; toString shows the token for directories and the change
     * type for files.
     */
    private String changeToken = "";
    private String changeType = "";
    private boolean tracked = false;

    /**
     * Exact item class strings mapped to the ExchangeItem subclass that getItem parses itemJson
     * into. The four report classes share MessageItem and the three meeting replies share
     * MeetingResponse.
     */
    private static Map itemClassMap;

    static
    {
        itemClassMap = new HashMap();
        itemClassMap.put("IPM.Appointment", AppointmentItem.class);
        itemClassMap.put("IPM.Contact", ContactItem.class);
        itemClassMap.put("IPM.DistList", DistributionListItem.class);
        itemClassMap.put("IPM.Note", MessageItem.class);
        itemClassMap.put("IPM.Task", TaskItem.class);
        itemClassMap.put("IPM.StickyNote", StickyNoteItem.class);
        itemClassMap.put("IPM.Activity", ActivityItem.class);
        itemClassMap.put("IPM.Post", PostItem.class);
        itemClassMap.put("REPORT.IPM.Note.DR", MessageItem.class);
        itemClassMap.put("REPORT.IPM.Note.NDR", MessageItem.class);
        itemClassMap.put("REPORT.IPM.Note.IPNRN", MessageItem.class);
        itemClassMap.put("REPORT.IPM.Note.IPNNRN", MessageItem.class);
        itemClassMap.put("IPM.Schedule.Meeting.Canceled", MeetingCancellation.class);
        itemClassMap.put("IPM.Schedule.Meeting.Request", MeetingRequest.class);
        itemClassMap.put("IPM.Schedule.Meeting.Resp.Neg", MeetingResponse.class);
        itemClassMap.put("IPM.Schedule.Meeting.Resp.Pos", MeetingResponse.class);
        itemClassMap.put("IPM.Schedule.Meeting.Resp.Tent", MeetingResponse.class);
    }

    /**
     * Static initializers run in source order, so both maps are already filled when these
     * read-only views are made; the views wrap the same maps rather than copies of them.
     */
    private static final Map ipfClassMap = Collections.unmodifiableMap(ipfClassByType);

    private static final Map itemClassLookup = Collections.unmodifiableMap(itemClassMap);


    /**
     * Fallback for item classes missing from the exact map: getItem takes the first prefix the
     * class starts with, and each prefix is itself a key of itemClassLookup.
     */
    private static final String[] groupPrefixes = { "IPM.Note", "IPM.Appointment", "IPM.Contact", "IPM.DistList", "IPM.Task", "IPM.StickyNote",
                                                    "IPM.Activity", "IPM.Post" };

    /**
     * Per-type comparators used only by equals, picked by the runtime class of both items;
     * recordComparator handles any other pair.
     */
    private static final ItemComparator recordComparator = new ItemComparator();

    private static final MeetingRequestComparator meetingRequestComparator = new MeetingRequestComparator();

    private static final MessageComparator itemEqualityComparator = new MessageComparator();

    private static final AppointmentComparator fileRecordComparator = new AppointmentComparator();

    private static final ContactComparator contactRecordComparator = new ContactComparator();

    private static final DistributionListComparator profileRecordComparator = new DistributionListComparator();

    private static final StickyNoteComparator fieldComparator = new StickyNoteComparator();

    private static final TaskComparator attachmentComparator = new TaskComparator();

    private static final PostComparator contentComparator = new PostComparator();

    /**
     * Public ordering of entries by change key string, kept separate from equals.
     */
    public static final Comparator changeKeyComparator = new ExchangeAttributeComparator();

    /**
     * Fields keep their declared defaults until something sets them, for example readFrom.
     */
    public ExchangeAttribute()
    {
    }

    public ExchangeAttribute(String sPath, String sName, FolderType fileType, FileType2 sourceFileType)
    {
        // Builds a bare path entry with no owner and no parent, and with -1 for attributes, size
        // and status.
        this(null, null, sPath, sName, fileType, sourceFileType, -1, -1, -1, false);
    }

    public ExchangeAttribute(String sPath, String sName, FolderType fileType, FileType2 sourceFileType, boolean tracked)
    {
        this(null, null, sPath, sName, fileType, sourceFileType, -1, -1, -1, tracked);
    }

    /**
     * Passes a null folder type and leaves tracked false.
     */
    public ExchangeAttribute(EntryId entry, ContentSource parent, String sPath, String sName, FileType2 sourceFileType, long lAttributes, long lSize, int iStatus)
    {
        this(entry, parent, sPath, sName, null, sourceFileType, lAttributes, lSize, iStatus, false);
    }

    public ExchangeAttribute(EntryId entry, ContentSource parent, String sPath, String sName, FolderType fileType, FileType2 sourceFileType, long lAttributes, long lSize, int iStatus, boolean tracked)
    {
        super(sPath, sourceFileType, lAttributes, lSize, iStatus, null, null, false, false, sName, fileType);

        this.owner = entry;
        this.source = parent;

        // The class and counters start empty; the Folder2 and ExchangeItem constructors fill them
        // after this one returns.
        this.itemClass = null;
        this.itemCount = 0;
        this.subfolderCount = 0;
        this.tracked = tracked;
    }

    public ExchangeAttribute(ExchangeAttribute src)
    {
        // Copy that keeps the path of the source.
        this(src.path, src);
    }

    /**
     * Copy under a new path. The owner, parent, sharing info, item and folder objects are shared
     * with src by reference, so a change made through one copy shows in the other.
     */
    public ExchangeAttribute(String sPath, ExchangeAttribute src)
    {
        super(src, sPath, src.getFileType(), src.getFolderType());

        this.owner = src.owner;
        this.source = src.source;
        this.itemClass = src.itemClass;
        this.sharingInfo = src.sharingInfo;
        this.itemCount = src.itemCount;
        this.subfolderCount = src.subfolderCount;
        this.changeKey = src.changeKey;
        this.itemClassName = src.itemClassName;
        this.itemJson = src.itemJson;
        this.item = src.item;
        this.folderClassName = src.folderClassName;
        this.folderJson = src.folderJson;
        this.folder = src.folder;
        this.flagValue = src.flagValue;
        this.changeToken = src.changeToken;
        this.changeType = src.changeType;
        this.tracked = src.tracked;
    }

    public ExchangeAttribute(Folder2 src)
    {
        // The path is the display name passed through EwsManager.encodeFolderName. A missing
        // modified time becomes -1, and size and status are -1.
        this(src.getFolderId(), src.getParentFolderId(), EwsManager.encodeFolderName(src.getDisplayName()), src.getDisplayName(), FileType2.DIRECTORY, src.getLastModifiedTime() == null ? -1 : src.getLastModifiedTime().getTime(), -1, -1);

        this.itemClass = src.getFolderClass();
        // The folder type comes from the well-known name when there is one, else POST for a post
        // folder class, else null, in which case equals also compares display names.
        final FolderClass folderClass = FolderClass.parse(this.itemClass);

        if(src.getWellKnownFolderName() != null && src.getWellKnownFolderName() != WellKnownFolderName.NONE)
        {
            this.folderType = StandardFolder.findByName(src.getWellKnownFolderName().name(), folderClass);
        }
        else if(folderClass == FolderClass.Post)
        {
            this.folderType = StandardFolder.POST;
        }
        else
        {
            this.folderType = null;
        }

        if(src.getSharingInfo() != null)
        {
            this.sharingInfo = src.getSharingInfo();
        }

        this.itemCount = src.getItemCount();
        this.subfolderCount = src.getSubfolderCount();
        // For example an entry whose path is "Inbox" gets the change key "0;Inbox".
        this.changeKey = "0;" + path;
        // The class name lets getFolder load the right class with Class.forName when only the JSON
        // is left after readFrom.
        this.folderClassName = src.getClass().getName();
        this.folder = src;
        this.flagValue = src.getFlagValue();
    }

    public ExchangeAttribute(Folder2 src, FolderType folderType)
    {
        // Overrides whatever folder type the Folder2 constructor derived.
        this(src);

        this.folderType = folderType;
    }

    public ExchangeAttribute(ExchangeItem src)
        throws UnsupportedEncodingException
    {
        // The path is the item's unique id URL-encoded as UTF-8, so characters such as '/', '+'
        // and '=' become %2F, %2B and %3D and cannot split the path.
        this(src.getId(), src.getParentFolderId(), URLEncoder.encode(src.getId().getUniqueId(), "UTF8"), src.getDisplayName(), FileType2.FILE, src.getLastModifiedTime() == null ? -1 : src.getLastModifiedTime().getTime(), src.getSize(), -1);

        this.itemClass = src.getItemClass();
        this.folderType = null;
        this.itemCount = 0;
        this.subfolderCount = 0;
        this.flagged = src.isFlagged();
        this.changeKey = ExchangeUtil.getComparingKey(src);
        this.itemClassName = src.getClass().getName();
        // The live item is kept, and writeTo turns it into JSON only when itemJson is still empty.
        this.item = src;
        this.changeType = src.getChangeType().name();
    }

    /**
     * Shallow copy through the copy constructor; copy and copyObject both return this.
     */
    public ExchangeAttribute duplicate()
    {
        return new ExchangeAttribute(this);
    }

    @Override
    public String toString()
    {
        StringBuilder toStr = new StringBuilder(super.toString());
        toStr.append(", Display Name: \"").append(this.displayName).append("\"");
        // "Size" prints size and "Last updated" builds a date from modifiedTime.
        toStr.append(", Size: ").append(this.size);
        toStr.append(", Last updated: ").append(new Date(this.modifiedTime));
        // The class label, and whether a change token or a change type follows, both depend on the
        // entry type.
        toStr.append(this.type == FileType2.DIRECTORY ? ", Folder class: " : ", Item class: ").append(this.itemClass);
        if(this.type == FileType2.DIRECTORY)
        {
            toStr.append(", Change token: ").append(this.changeToken);
        }
        else
        {
            toStr.append(", Change type: ").append(this.changeType);
        }

        return toStr.toString();
    }

    @Override
    public int readFrom(byte[] data, int offset, int length)
    {
        // Reads the fields after those of the superclass, in exactly the order writeTo writes
        // them. Each readString returns the index just past the string it read, so any change in
        // order or count here must be matched in writeTo.
        int index = super.readFrom(data, offset, length);

        try
        {
            StringBuffer sb;
            String ownerId;
            String parentId;
            String ownerChangeKey;
            String parentChangeKey;
            int iFolderType;
            sb = new StringBuffer(256);

            index = StringUtil.readString(data, index, true, "UTF8", sb);
            ownerId = sb.toString();
            sb.setLength(0);

            index = StringUtil.readString(data, index, true, "UTF8", sb);
            parentId = sb.toString();
            sb.setLength(0);

            // item version, read but not used
            ByteConverter.readInt(data, index, true);

            // Skips the four-byte version slot, which writeTo always fills with 0.
            index += 4;

            index = StringUtil.readString(data, index, true, "UTF8", sb);
            itemClass = sb.toString();
            sb.setLength(0);

            index = StringUtil.readString(data, index, true, "UTF8", sb);
            displayName = sb.toString();
            sb.setLength(0);

            index = StringUtil.readString(data, index, true, "UTF8", sb);
            ownerChangeKey = sb.toString();
            sb.setLength(0);

            index = StringUtil.readString(data, index, true, "UTF8", sb);
            parentChangeKey = sb.toString();

            // An empty owner id leaves owner null, and an empty change key is stored as null. The
            // class of owner follows the entry type.
            if(!"".equals(ownerId) && type == FileType2.DIRECTORY)
            {
                owner = new ContentSource(ownerId, !"".equals(ownerChangeKey) ? ownerChangeKey : null);
            }
            else if(!"".equals(ownerId) && type == FileType2.FILE)
            {
                owner = new ExportMetadata(ownerId, !"".equals(ownerChangeKey) ? ownerChangeKey : null);
            }
            else
            {
                owner = null;
            }

            // The parent id follows the same empty-string rule as the owner.
            this.source = !"".equals(parentId) ? new ContentSource(parentId, !"".equals(parentChangeKey) ? parentChangeKey : null) : null;
            sb.setLength(0);

            iFolderType = ByteConverter.readInt(data, index, true);
            index += 4;

            // -1 is the marker writeTo uses for a null folder type.
            folderType = iFolderType == -1 ? null : ExchangeFolders.getFolder(iFolderType);

            itemCount = ByteConverter.readInt(data, index, true);
            index += 4;

            subfolderCount = ByteConverter.readInt(data, index, true);
            index += 4;

            // Booleans take one byte, unlike the four-byte ints above.
            flagged = ByteConverter.readBoolean(data, index);
            index += 1;

            index = StringUtil.readString(data, index, true, "UTF8", sb);
            changeKey = sb.toString();
            sb.setLength(0);

            index = StringUtil.readString(data, index, true, "UTF8", sb);
            itemClassName = sb.toString();
            sb.setLength(0);

            index = StringUtil.readString(data, index, true, "UTF8", sb);
            itemJson = sb.toString();
            sb.setLength(0);

            index = StringUtil.readString(data, index, true, "UTF8", sb);
            folderClassName = sb.toString();
            sb.setLength(0);

            index = StringUtil.readString(data, index, true, "UTF8", sb);
            folderJson = sb.toString();
            sb.setLength(0);

            flagValue = ByteConverter.readBoolean(data, index);
            index += 1;

            index = StringUtil.readString(data, index, true, "UTF8", sb);
            changeToken = sb.toString();
            sb.setLength(0);

            index = StringUtil.readString(data, index, true, "UTF8", sb);
            changeType = sb.toString();
            sb.setLength(0);
        }
        catch(UnsupportedEncodingException e)
        {
            // UTF8 is a charset every Java runtime must support, so this exception is wrapped as
            // unchecked rather than declared.
            throw new RuntimeException("[ExchangeAttribute.parseByte] Unexpected UnsupportedEncodingException", e);
        }

        // The returned index points just past the last field, where a caller can go on reading.
        return index;
    }

    @Override
    public int writeTo(DataWriter byteWriter)
    {
        // Superclass fields go first, matching readFrom, which reads the superclass part before
        // its own.
        super.writeTo(byteWriter);

        // Writes the owner id and then the parent id; readFrom turns these back into owner and
        // source.
        byteWriter.writeString(this.getFirst());

        byteWriter.writeString(this.getSecond());

        byteWriter.writeInt(0); // itemVersion

        byteWriter.writeString(this.itemClass); // itemClass

        byteWriter.writeString(this.displayName); // displayName

        byteWriter.writeString(this.getEntryChangeKey()); // EntryChangeKey
        byteWriter.writeString(this.getParentChangeKey()); // ParentChangeKey

        if(this.folderType == null)
        {
            byteWriter.writeInt(-1);
        }
        else
        {
            byteWriter.writeInt(this.folderType.getId());
        }

        byteWriter.writeInt(this.itemCount);
        byteWriter.writeInt(this.subfolderCount);

        byteWriter.writeBoolean(this.flagged);
        byteWriter.writeString(this.changeKey);

        // Only the object that matches the entry type is serialized. The JSON is cached, so a
        // later write reuses it without converting again.
        if(this.type != FileType2.DIRECTORY)
        {
            if(itemJson == null && item != null)
            {
                itemJson = JsonUtils2.toJson(item);
            }
        }

        // The class name and JSON are written for both entry types, even when null, so the field
        // order stays fixed.
        byteWriter.writeString(this.itemClassName);
        byteWriter.writeString(this.itemJson);

        if(this.type == FileType2.DIRECTORY)
        {
            if(folderJson == null && folder != null)
            {
                folderJson = JsonUtils2.toJson(folder);
            }
        }

        byteWriter.writeString(this.folderClassName);
        byteWriter.writeString(this.folderJson);
        byteWriter.writeBoolean(this.flagValue);
        byteWriter.writeString(this.changeToken);
        byteWriter.writeString(this.changeType);

        // Returns the writer's total length, which includes whatever was written before this call.
        return byteWriter.length();
    }

    public String getFolderClass()
    {
        return this.type == FileType2.DIRECTORY ? this.itemClass : null;
    }

    public String getItemClass()
    {
        return this.itemClass;
    }

    public String getChangeToken()
    {
        return this.changeToken;
    }

    public String getChangeType()
    {
        return this.changeType;
    }

    @Override
    public String getFirst()
    {
        // Gives the unique id of the folder or item, whichever the owner holds, and null for any
        // other owner.
        return owner instanceof ContentSource ? ((ContentSource) owner).getUniqueId() : owner instanceof ExportMetadata ? ((ExportMetadata) owner).getUniqueId() : null;
    }

    public String getResolvedId()
    {
        // For an item this goes through getDisplayId, which prefers the id reported by
        // EwsManager.getOriginalId.
        return owner instanceof ContentSource ? ((ContentSource) owner).getUniqueId() : owner instanceof ExportMetadata ? getDisplayId() : null;
    }

    public String getEntryChangeKey()
    {
        return owner == null ? null : owner.getChangeKey();
    }

    public String getDisplayId()
    {
        // Calling getItem may parse and cache the stored JSON as a side effect. Directories, and
        // entries with no item data, return null.
        final ExchangeItem item = getItem();
        if(item != null)
        {
            final String originalId = EwsManager.getOriginalId(item);

            return originalId != null ? originalId : getFirst();
        }

        return null;
    }

    @Override
    public String getSecond()
    {
        return source == null ? null : source.getUniqueId();
    }

    public String getParentChangeKey()
    {
        return source == null ? null : source.getChangeKey();
    }

    public String getItemClassOrNull()
    {
        return this.type != FileType2.DIRECTORY ? this.itemClass : null;
    }

    /**
     * Only a parsed folder object is updated here; the counter itself is the value writeTo stores.
     */
    public synchronized void incrementItemCount()
    {
        this.itemCount++;
        if(folder != null)
        {
            folder.setItemCount(itemCount);
        }
    }

    public synchronized void decrementItemCount()
    {
        // At zero the call does nothing, so the count never goes negative.
        if(this.itemCount > 0)
        {
            this.itemCount--;
            if(folder != null)
            {
                folder.setItemCount(itemCount);
            }
        }
    }

    public int getSubfolderCount()
    {
        return this.subfolderCount;
    }

    public synchronized void incrementSubfolderCount()
    {
        this.subfolderCount++;
        if(folder != null)
        {
            folder.setSubfolderCount(subfolderCount);
        }
    }

    public synchronized void decrementSubfolderCount()
    {
        if(this.subfolderCount > 0)
        {
            this.subfolderCount--;
            if(folder != null)
            {
                folder.setSubfolderCount(subfolderCount);
            }
        }
    }

    public ContentSource getFolderEntryId()
    {
        return owner instanceof ContentSource ? (ContentSource) owner : null;
    }

    public ExportMetadata getLookupId()
    {
        return owner instanceof ExportMetadata ? (ExportMetadata) owner : null;
    }

    /**
     * Returns the cached item, or else parses itemJson once and caches the result. Directories,
     * and entries with neither an item nor JSON, give null.
     */
    public ExchangeItem getItem()
    {
        if(this.type == FileType2.DIRECTORY)
        {
            return null;
        }

        if(this.item != null)
        {
            return this.item;
        }

        if(this.itemJson == null)
        {
            return null;
        }

        // The class is looked up by the recorded class name first, then by the exact item class,
        // then by prefix.
        Class itemClass = null;

        try
        {
            if(itemClassName != null)
            {
                itemClass = Class.forName(itemClassName);
            }
            else if(logsMissing)
            {
                System.out.println("[ExchangeAttribute.getItem] Missing the field \"sClassNameOfItem\"");
            }
        }
        catch(ClassNotFoundException e)
        {
            if(logsMissing)
            {
                String errMsg = "[ExchangeAttribute.getItem] Failed to get class name of item: " + itemClassName;
                System.out.println(errMsg);
                e.printStackTrace();
            }
        }

        // Entered only when no class came from the name, for example when itemClassName is null or
        // names a class that cannot be loaded.
        if(itemClass == null && this.itemClass != null)
        {
            itemClass = (Class) itemClassLookup.get(this.itemClass);

            if(itemClass == null)
            {
                // For example "IPM.Note.SMIME" is not an exact key but starts with "IPM.Note", so
                // it parses as MessageItem; the first matching prefix wins.
                for(String grpPrefix : groupPrefixes)
                {
                    if(this.itemClass.startsWith(grpPrefix))
                    {
                        itemClass = (Class) itemClassLookup.get(grpPrefix);

                        break;
                    }
                }
            }
            else if(logsMissing)
            {
                String errMsg = "[ExchangeAttribute.getItem] Failed to map class group by \"ItemClass\": " + this.itemClass;
                System.out.println(errMsg);
            }
        }

        if(itemClass != null)
        {
            try
            {
                // After a successful parse the JSON is dropped, so later calls return the cached
                // object; a parse failure is thrown as an unchecked exception.
                this.item = (ExchangeItem) JsonUtils2.fromJson(this.itemJson, itemClass);

                this.itemJson = null;
            }
            catch(IOException e)
            {
                String errMsg = "Failed to parse JSON string: " + e.getMessage();
                if(logsMissing)
                {
                    System.out.println("[ExchangeAttribute.getItem] " + errMsg);
                    e.printStackTrace();
                }

                throw new RuntimeException("[ExchangeAttribute.getItem] " + errMsg, e);
            }
        }
        else if(logsMissing)
        {
            System.out.println("[ExchangeAttribute.getItem] Failed to map the correct class for ItemClass: " + this.itemClass);
            System.out.print("");
        }

        // Stays null when no class could be found.
        return this.item;
    }

    /**
     * Works like getItem, but resolves the class only from folderClassName, with no mapping from
     * the folder class string.
     */
    public Folder2 getFolder()
    {
        if(this.type != FileType2.DIRECTORY)
        {
            return null;
        }

        if(this.folder != null)
        {
            return this.folder;
        }

        if(this.folderJson == null)
        {
            return null;
        }

        Class folderClass = null;

        try
        {
            if(folderClassName != null)
            {
                folderClass = Class.forName(folderClassName);
            }
            else if(logsMissing)
            {
                System.out.println("[ExchangeAttribute.getRawFolder] Missing the field \"sClassNameOfFolder\"");
            }
        }
        catch(ClassNotFoundException e)
        {
            if(logsMissing)
            {
                String errMsg = "[ExchangeAttribute.getItem] Failed to get class name of folder: " + folderClassName;
                System.out.println(errMsg);
                e.printStackTrace();
            }
        }

        if(folderClass != null)
        {
            try
            {
                this.folder = (Folder2) JsonUtils2.fromJson(this.folderJson, folderClass);

                // The JSON is dropped once the folder is cached.
                this.folderJson = null;
            }
            catch(IOException e)
            {
                String errMsg = "Failed to parse JSON string: " + e.getMessage();
                if(logsMissing)
                {
                    System.out.println("[ExchangeAttribute.getFolder] " + errMsg);
                    e.printStackTrace();
                }

                throw new RuntimeException("[ExchangeAttribute.getFolder] " + errMsg, e);
            }
        }
        else if(logsMissing)
        {
            System.out.println("[ExchangeAttribute.getFolder] Failed to map the correct class for FolderClass: " + this.itemClass);
            System.out.print("");
        }

        return this.folder;
    }

    public String getChangeKey()
    {
        return this.changeKey;
    }

    public String getItemClassName()
    {
        return this.itemClassName;
    }

    public String getFolderClassName()
    {
        return this.folderClassName;
    }

    @Override
    public boolean equals(Object obj)
    {
        if(this == obj)
        {
            return true;
        }

        if(!(obj instanceof ExchangeAttribute))
        {
            return false;
        }

        ExchangeAttribute objAttr = (ExchangeAttribute) obj;

        // Entries whose owner ids are both non-null and equal are equal, whatever their other
        // fields hold.
        String first = getFirst();
        String secondFirst = objAttr.getFirst();

        if(first != null && secondFirst != null && first.equals(secondFirst))
        {
            return true;
        }

        // Without matching ids, a folder never equals an item.
        if(this.type != objAttr.type)
        {
            return false;
        }

        // Folders must share folder type and folder class name. Folders with a type then match on
        // that alone, while folders with no type also need the same display name.
        if(this.type == FileType2.DIRECTORY)
        {
            if(this.folderType != objAttr.folderType)
            {
                return false;
            }

            if(!com.ixdaria.afc.util.StringUtil.isEqual(folderClassName, objAttr.getFolderClassName()))
            {
                return false;
            }

            if(this.folderType == null)
            {
                return displayName.equals(objAttr.displayName);
            }

            return true;
        }

        // Items must first agree on item class, flag state, display name and recorded class name
        // before their contents are compared.
        if(com.ixdaria.afc.util.StringUtil.isEqual(this.itemClass, objAttr.itemClass) && (flagged == objAttr.flagged) && com.ixdaria.afc.util.StringUtil.isEqual(displayName, objAttr.displayName))
        {
            if(!com.ixdaria.afc.util.StringUtil.isEqual(itemClassName, objAttr.getItemClassName()))
            {
                return false;
            }

            boolean result = false;
            // Both calls can parse and cache JSON on either entry.
            ExchangeItem thisItem = getItem();
            ExchangeItem objExch = objAttr.getItem();

            // MeetingRequest is tested before MessageItem, so a pair of meeting requests uses its
            // own comparator even if it would also pass a later test.
            if((thisItem instanceof MeetingRequest) && (objExch instanceof MeetingRequest))
            {
                result = meetingRequestComparator.equalsRecord((MeetingRequest) thisItem, (MeetingRequest) objExch);
            }
            else if((thisItem instanceof MessageItem) && (objExch instanceof MessageItem))
            {
                result = itemEqualityComparator.equalsRecord((MessageItem) thisItem, (MessageItem) objExch);
            }
            else if((thisItem instanceof AppointmentItem) && (objExch instanceof AppointmentItem))
            {
                result = fileRecordComparator.equalsRecord((AppointmentItem) thisItem, (AppointmentItem) objExch);
            }
            else if((thisItem instanceof ContactItem) && (objExch instanceof ContactItem))
            {
                result = contactRecordComparator.equalsRecord((ContactItem) thisItem, (ContactItem) objExch);
            }
            else if((thisItem instanceof DistributionListItem) && (objExch instanceof DistributionListItem))
            {
                result = profileRecordComparator.equalsRecord((DistributionListItem) thisItem, (DistributionListItem) objExch);
            }
            else if((thisItem instanceof StickyNoteItem) && (objExch instanceof StickyNoteItem))
            {
                result = fieldComparator.equalsRecord((StickyNoteItem) thisItem, (StickyNoteItem) objExch);
            }
            else if((thisItem instanceof TaskItem) && (objExch instanceof TaskItem))
            {
                result = attachmentComparator.equalsRecord((TaskItem) thisItem, (TaskItem) objExch);
            }
            else if((thisItem instanceof PostItem) && (objExch instanceof PostItem))
            {
                result = contentComparator.equalsRecord((PostItem) thisItem, (PostItem) objExch);
            }
            else
            {
                // Pairs of mixed or other types, including null items, fall through to the general
                // record comparator.
                result = recordComparator.equalsRecord(thisItem, objExch);
            }

            return result;
        }

        return false;
    }

    @Override
    public RemoteFile copy()
    {
        return duplicate();
    }

    @Override
    public Object copyObject()
    {
        return duplicate();
    }

    private static boolean isUserRootType(FolderType type)
    {
        // The six Office365FolderType values checked here sort ahead of every other type in
        // compareEntryTypes.
        return type == Office365FolderType.USERS || type == Office365FolderType.MAILBOX_STORE || type == Office365FolderType.OUTLOOK || type == Office365FolderType.ONEDRIVE
               || type == Office365FolderType.PERSONAL_SITE || type == Office365FolderType.PUBLIC_FOLDER_STORE;
    }

    private static boolean isWellKnownFolderType(FolderType type)
    {
        return type == StandardFolder.INBOX || type == StandardFolder.DRAFTS || type == StandardFolder.SENT_ITEMS || type == StandardFolder.DELETED_ITEMS;
    }

    /**
     * Puts these root types first and the four standard mail folders next, ordering each group by
     * enum ordinal. For example INBOX against a folder outside both groups gives -1. Two folders
     * outside both groups give null, which leaves the order to the caller.
     */
    public static Integer compareEntryTypes(FolderType one, FolderType two)
    {
        if(isUserRootType(one))
        {
            return isUserRootType(two) ? Integer.valueOf(((Office365FolderType) one).ordinal()).compareTo(Integer.valueOf(((Office365FolderType) two).ordinal())) : -1;
        }
        else if(isUserRootType(two))
        {
            return 1;
        }

        if(isWellKnownFolderType(one))
        {
            return isWellKnownFolderType(two) ? Integer.valueOf(((StandardFolder) one).ordinal()).compareTo(Integer.valueOf(((StandardFolder) two).ordinal())) : -1;
        }
        else if(isWellKnownFolderType(two))
        {
            return 1;
        }

        return null;
    }
}
