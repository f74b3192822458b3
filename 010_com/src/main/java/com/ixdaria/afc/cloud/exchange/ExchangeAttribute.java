package com.ixdaria.afc.cloud.exchange;

import com.ixdaria.afc.adt.ByteWriter;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$ExchangeObjectType;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.db.bdb.IBptree.IKey;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;
import com.syterel.exchange.E;
import com.syterel.exchange.StandardFolder;
import com.syterel.exchange.W;
import com.syterel.exchange.X;
import com.syterel.exchange.aD;
import com.syterel.exchange.aF;
import com.syterel.exchange.aH;
import com.syterel.exchange.aO;
import com.syterel.exchange.aZ;
import com.syterel.exchange.ao;
import com.syterel.exchange.aq;
import com.syterel.exchange.av;
import com.syterel.exchange.az;
import com.syterel.exchange.bI;

import lombok.SneakyThrows;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Attribute of one Exchange folder or item, stored as a file-system entry. Folders carry the
 * DIRECTORY type and use the counts and standard folder; items carry the FILE type and use
 * itemClass, the live item and its serialized form. parseBytes and write must keep the same field
 * order.
 */
public class ExchangeAttribute extends FileAttribute implements ExchangeSettings
{
    /** The file ID of this file attribute object. */
    private String fileId;

    /** The parent file ID of this file. */
    private String parentFileId;

    /** The type of this item. */
    private IConstant$ExchangeObjectType exchangeObjectType;

    private String itemClass;

    /** The name attribute of this file (or latest version of this item). */
    private String displayName;

    /** The change key of the Folder or Item for this file attribute object. It can be null. */
    private String changeKey;
    /** The change key of the parent Folder of this file attribute object. It can be null. */
    private String parentChangeKey;

    /** The respective Exchange standard folder, or null if this is not a standard folder. */
    private Constant.ExchangeStandardFolder standardFolder;

    private int childFolderCount;

    private int totalItemCount;

    /** Whether this mail will have attachment file. */
    private boolean hasAttachments = false;

    /**
     * Comparing key for comparing order on tree.
     * <p/>
     *
     * Format is "&lt;flag&gt;;&lt;comparing key&gt;". Sub-folders use "0;sub-folder name".
     */
    private String comparingKey = null;

    /** The class name of the item, used for de-serialisation. */
    private String classNameOfItem = null;

    /** The serialized string of the item. */
    private String serializedItem = null;

    /**
     * The live item. getItem fills it from serializedItem and then clears serializedItem; write
     * rebuilds serializedItem from this object when it is missing.
     */
    private ao item = null;

    /** Map between the standard folder and item class. */
    private static Map<IConstant$ExchangeObjectType, String> folderClassByObjectType = new HashMap<IConstant$ExchangeObjectType, String>();

    /**
     * Read-only views that all lookups go through. They reflect the private maps, so those maps
     * must only be filled in the static block below.
     */
    private final static Map<IConstant$ExchangeObjectType, String> folderClassByObjectTypeView;
    private final static Map<String, Class> itemClassMapView;

    /** The mapping between the Item class name and respective class which will be serialized. */
    private static Map<String, Class> itemClassMap = new HashMap<String, Class>();

    /**
     * Both views are created only after every entry is put, so the maps are fully populated before
     * any instance can read them.
     */
    static
    {
        // Map of folder class for creating folder
        folderClassByObjectType.put(IConstant$ExchangeObjectType.Mail, "IPF.Note");
        folderClassByObjectType.put(IConstant$ExchangeObjectType.Contact, "IPF.Contact");
        folderClassByObjectType.put(IConstant$ExchangeObjectType.Calendar, "IPF.Appointment");
        folderClassByObjectType.put(IConstant$ExchangeObjectType.Task, "IPF.Task");
        folderClassByObjectType.put(IConstant$ExchangeObjectType.Note, "IPF.StickyNote");
        folderClassByObjectType.put(IConstant$ExchangeObjectType.Journal, "IPF.Journal");
        folderClassByObjectType.put(IConstant$ExchangeObjectType.Post, "IPF.Note.OutlookHomepage");
        folderClassByObjectType.put(IConstant$ExchangeObjectType.MailByDefault, "IPF.Note");

        // Map of item class used in item creation and setting item object type by string
        itemClassMap.put("IPM.Appointment", com.syterel.exchange.h.class);
        itemClassMap.put("IPM.Contact", com.syterel.exchange.t.class);
        itemClassMap.put("IPM.DistList", E.class);
        itemClassMap.put("IPM.Note", aH.class);
        itemClassMap.put("IPM.Task", bI.class);
        itemClassMap.put("IPM.StickyNote", aO.class);
        itemClassMap.put("IPM.Activity", av.class); // Journal
        itemClassMap.put("IPM.Post", aZ.class);
        // Receipt classes need exact entries because "REPORT.IPM.Note.DR" does not start with any
        // of itemClassPrefixes, so the prefix fallback in getItem would never reach them.
        itemClassMap.put("REPORT.IPM.Note.DR", aH.class); // Delivery Receipt
        itemClassMap.put("REPORT.IPM.Note.NDR", aH.class); // Non Delivery Receipt
        itemClassMap.put("REPORT.IPM.Note.IPNRN", aH.class); // Read Receipt
        itemClassMap.put("REPORT.IPM.Note.IPNNRN", aH.class); // Non-Read Receipt
        itemClassMap.put("IPM.Schedule.Meeting.Canceled", az.class);
        itemClassMap.put("IPM.Schedule.Meeting.Request", aD.class);
        itemClassMap.put("IPM.Schedule.Meeting.Resp.Neg", aF.class);
        itemClassMap.put("IPM.Schedule.Meeting.Resp.Pos", aF.class);
        itemClassMap.put("IPM.Schedule.Meeting.Resp.Tent", aF.class);

        folderClassByObjectTypeView = Collections.unmodifiableMap(folderClassByObjectType);
        itemClassMapView = Collections.unmodifiableMap(itemClassMap);
    }

    /**
     * Common class name prefixes of Item classes, used for searching item class of item when the
     * class is not in the map.
     */
    private final static String[] itemClassPrefixes = { "IPM.Note", "IPM.Appointment", "IPM.Contact", "IPM.DistList", "IPM.Task", "IPM.StickyNote", "IPM.Activity", "IPM.Post", };

    // Item comparer
    private final static ExchangeObjectComparer<ao> defaultItemComparer = new ExchangeObjectComparer<ao>(); // All

    private final static EventComparer meetingRequestComparer = new EventComparer(); // Meeting request
    private final static CalendarItemComparer messageComparer = new CalendarItemComparer(); // Message / Mail
    private final static ItemComparer appointmentComparer = new ItemComparer(); // Calendar item / Appointment
    private final static TaskComparer contactComparer = new TaskComparer(); // Contact
    private final static ContactComparer distListComparer = new ContactComparer(); // Distribution list
    private final static AttendeeComparer stickyNoteComparer = new AttendeeComparer(); // Sticky note
    private final static ContactItemComparer taskComparer = new ContactItemComparer(); // Task
    private final static AttachmentComparer attachmentComparer = new AttachmentComparer(); // Post item

    /**
     * Comparator for sorting ExchangeAttributes by comparing key order.
     */
    public static final Comparator<ExchangeAttribute> COMPARING_KEY_ORDER = new Comparator<ExchangeAttribute>()
    {
        @Override
        public int compare(ExchangeAttribute a1, ExchangeAttribute a2)
        {
            // Plain String order on the whole key, so the flag before ";" sorts first: every
            // folder key starts with "0;". Both attributes must have a non-null comparing key; the
            // default constructor and the field-based constructors leave it null.
            return a1.getComparingKey().compareTo(a2.getComparingKey());
        }
    };

    public ExchangeAttribute()
    {
    }

    public ExchangeAttribute(String parentFileId, String fileId, IConstant$ExchangeObjectType exchangeObjectType, String itemName, String displayName, FileSystemObjectType fsoType)
    {
        // -1 marks an unknown last-modified time, size and attribute.
        this(parentFileId, fileId, exchangeObjectType, itemName, displayName, fsoType, -1, -1, -1);
    }

    public ExchangeAttribute(String parentFileId, String fileId, IConstant$ExchangeObjectType exchangeObjectType, String itemName, String displayName, FileSystemObjectType fsoType, long lastModified, long size, int attrib)
    {
        this(parentFileId, fileId, exchangeObjectType, itemName, displayName, fsoType, lastModified, size, attrib, false, false);
    }

    public ExchangeAttribute(String parentFileId, String fileId, IConstant$ExchangeObjectType exchangeObjectType, String itemName, String displayName, FileSystemObjectType fsoType, long lastModified, long size, int atrrib, boolean compressed, boolean encrypted)
    {
        this(parentFileId, fileId, exchangeObjectType, itemName, displayName, fsoType, lastModified, size, atrrib, null, null, compressed, encrypted);
    }

    public ExchangeAttribute(String parentFileId, String fileId, IConstant$ExchangeObjectType exchangeObjectType, String itemName, String displayName, FileSystemObjectType fsoType, long lastModified, long size, int attrib, IKey ikey, RowID rowID, boolean compressed, boolean encrypted)
    {
        super(itemName, fsoType, lastModified, size, attrib, ikey, rowID, compressed, encrypted);

        this.parentFileId = parentFileId;
        this.fileId = fileId;

        this.exchangeObjectType = exchangeObjectType;

        this.itemClass = null;

        this.displayName = displayName;

        this.changeKey = null;
        this.parentChangeKey = null;

        this.standardFolder = null;
        this.childFolderCount = 0;
        this.totalItemCount = 0;
    }

    public ExchangeAttribute(ExchangeAttribute attr)
    {
        // Keeps the same name; the two-argument form lets a copy be renamed.
        this(attr.name, attr);
    }

    public ExchangeAttribute(String name, ExchangeAttribute attr)
    {
        super(name, attr);

        this.parentFileId = attr.parentFileId;
        this.fileId = attr.fileId;

        this.displayName = attr.displayName;

        this.exchangeObjectType = attr.exchangeObjectType;

        this.itemClass = attr.itemClass;

        this.changeKey = attr.changeKey;
        this.parentChangeKey = attr.parentChangeKey;

        this.standardFolder = attr.standardFolder;
        this.childFolderCount = attr.childFolderCount;
        this.totalItemCount = attr.totalItemCount;

        this.hasAttachments = attr.hasAttachments;

        this.comparingKey = attr.comparingKey;

        this.classNameOfItem = attr.classNameOfItem;

        this.serializedItem = attr.serializedItem;
        // Only the reference is copied, so the copy and the source share one item object and
        // changes to it show in both.
        this.item = attr.item;
    }

    /**
     * The ExchangeAttribute for folder object, without setting the standard folder.
     * <p/>
     * To restore the standard folder property, use
     * {@link #ExchangeAttribute(com.syterel.exchange.W, boolean)} and set the 2nd
     * parameter to <i>true</i>.
     *
     * @param folder
     *            A {@link com.syterel.exchange.W} folder object.
     */
    public ExchangeAttribute(W folder) throws CloudException
    {
        this(folder, false);
    }

    /**
     * The ExchangeAttribute for folder object.
     * <p/>
     *
     * @param folder
     *            A {@link com.syterel.exchange.W} folder object.
     *            <p/>
     * @param useStandardFolder
     *            Whether to set the attribute "standardFolder" with the standard folder value from
     *            the provided folder object.
     */
    public ExchangeAttribute(W folder, boolean useStandardFolder) throws CloudException
    {
        // The value parsed here decides the object type. An Unknown result makes the next
        // constructor throw.
        this(folder, Constant.ExchangeFolderClass.parse(folder.d()), useStandardFolder);
    }

    public ExchangeAttribute(W folder, Constant.ExchangeFolderClass folderClass, boolean useStandardFolder) throws CloudException
    {
        // A null modification date becomes -1. The object type, item class and names are filled in
        // after the folder class has been checked.
        this(folder.c().b(), folder.b().b(), null, null, null, FileSystemObjectType.DIRECTORY, folder.i() == null ? -1 : folder.i().getTime(), -1, -1);

        // Unsupported folder classes are rejected here. The item constructor only logs its Unknown
        // case.
        if (folderClass == Constant.ExchangeFolderClass.Unknown)
        {
            String msg = "[ExchangeAttribute.<init>] Folder class not support for " + folder.e() + ", folder class: " + folder.d();

            if (DEBUG)
            {
                System.out.println(msg);
            }

            throw new CloudException(msg);
        }

        this.exchangeObjectType = folderClass.getExchangeObjectType();

        this.itemClass = null;

        if (useStandardFolder && folder.f() != null && folder.f() != StandardFolder.NONE)
        {
            // The parse depends on both the standard folder name and the folder class. An UNKNOWN
            // result falls through to the server display name below.
            standardFolder = Constant.ExchangeStandardFolder.parse(folder.f().name(), folderClass);

            if (standardFolder != Constant.ExchangeStandardFolder.UNKNOWN)
            {
                // Standard folders take a fixed display name, used unescaped as the entry name, so
                // their paths do not depend on the name reported by the server.
                name = standardFolder.getDisplayName();
                displayName = standardFolder.getDisplayName();
            }
            else
            {
                /// Fallback if standard folder is not support now.
                if (DEBUG)
                {
                    String msg = "[ExchangeAttribute.<init>] Standard folder of type: " + folder.f().name() + " is not in list." + " Set \"name\" field to be the display name: " + folder.e();

                    System.out.println(msg);
                }

                // The entry name is escaped for use as a path segment, while displayName keeps the
                // raw text for display and equals.
                name = PathEscaper.escape(folder.e());
                displayName = folder.e();
            }
        }
        else if (useStandardFolder && folderClass == Constant.ExchangeFolderClass.Post)
        {
            // A Post-class folder with no standard folder marker is still treated as the POST
            // standard folder, but only when useStandardFolder is set.
            standardFolder = Constant.ExchangeStandardFolder.POST;
            name = standardFolder.getDisplayName();
            displayName = standardFolder.getDisplayName();
        }
        else
        {
            standardFolder = null;
            name = PathEscaper.escape(folder.e());
            displayName = folder.e();
        }

        this.changeKey = folder.b().c();
        this.parentChangeKey = folder.c().c();

        this.childFolderCount = folder.h();
        this.totalItemCount = folder.g();

        // Example: a folder named "Inbox" gets the key "0;Inbox". It uses the escaped name, not
        // displayName.
        this.comparingKey = "0;" + name; // Sub-folder comparing key
    }

    /**
     * The ExchangeAttribute for item object.
     * <p/>
     *
     * @param item
     *            A {@link com.syterel.exchange.ao} item object.
     */
    public ExchangeAttribute(ao item)
    {
        this(item, Constant.ExchangeItemClass.parse(item.aK()));
    }

    /**
     * Lets the UnsupportedEncodingException from URLEncoder.encode escape without being declared.
     */
    @SneakyThrows
    protected ExchangeAttribute(ao item, Constant.ExchangeItemClass itemClass)
    {
        this(item.aJ().b(), item.aI().b(), null, null, item.aL(), FileSystemObjectType.FILE, item.ba() == null ? -1 : item.ba().getTime(), item.aR(), -1);

        // Unlike folders, an unknown item class is only logged. The attribute is still built,
        // taking its object type from Unknown.
        if (itemClass == Constant.ExchangeItemClass.Unknown)
        {
            String msg = "[ExchangeAttribute.<init>] Item class not support for " + item.aY() + ", folder class: " + item.aK();

            if (DEBUG)
            {
                System.out.println(msg);
            }
        }

        // The item ID is URL-encoded to form the entry name, so characters such as "/" become
        // "%2F" and "+" becomes "%2B".
        name = URLEncoder.encode(item.aI().b(), "UTF8");
        this.exchangeObjectType = itemClass.getExchangeObjectType();

        this.itemClass = item.aK();

        this.changeKey = item.aI().c();
        this.parentChangeKey = item.aJ().c();

        this.standardFolder = null;
        this.childFolderCount = 0;
        this.totalItemCount = 0;

        // Set the flag hasAttachments and field comparingKey.
        this.hasAttachments = item.aV();

        this.comparingKey = ComparingKeyBuilder.build(item);

        // Set for De-serialisation
        this.classNameOfItem = item.getClass().getName();

        // Kept so that write can serialize it later; serializedItem stays null until then.
        this.item = item;
    }

    @Override
    public Object copy()
    {
        return new ExchangeAttribute(this);
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append(", Display Name: \"").append(displayName).append("\"");
        sb.append(", Size: ").append(size);
        // A last-modified value of -1 shows as one millisecond before the epoch.
        sb.append(", Last updated: ").append(new Date(lastModified));

        if (fsoType != FileSystemObjectType.DIRECTORY)
        {
            sb.append(", Item class: ").append(itemClass);
        }
        else
        {
            if (standardFolder != null)
            {
                sb.append(", Standard folder: " + standardFolder.name());
            }
        }

        return sb.toString();
    }

    @Override
    public int parseBytes(byte[] dat, int start, int len)
    {
        // Fields must be read in exactly the order write emits them; each read advances i past
        // what it consumed.
        int i = super.parseBytes(dat, start, len);

        try
        {
            StringBuffer sb = new StringBuffer(256);

            // ------------------------------------------------
            // File ID. //
            // ------------------------------------------------
            i = StringUtil.readString(dat, i, true, "UTF8", sb);
            // Every string field read here comes from StringBuffer.toString and so is never null
            // after parsing, even where the in-memory constructors leave nulls.
            fileId = sb.toString();
            sb.setLength(0);

            // ------------------------------------------------
            // Parent file ID. //
            // ------------------------------------------------
            i = StringUtil.readString(dat, i, true, "UTF8", sb);
            parentFileId = sb.toString();
            sb.setLength(0);

            // ------------------------------------------------
            // Exchange object type. //
            // ------------------------------------------------
            int idx = ByteUtil.readInt(dat, i, true);
            // Ints take 4 bytes and the boolean takes 1. For example, the standard folder, the two
            // counts and the flag together take 13 bytes.
            i += 4;
            // The value is the enum ordinal, so reordering ExchangeObjectType constants changes
            // the meaning of stored data.
            exchangeObjectType = IConstant$ExchangeObjectType.getInstance(idx);

            // ------------------------------------------------
            // Item class. //
            // ------------------------------------------------
            i = StringUtil.readString(dat, i, true, "UTF8", sb);
            itemClass = sb.toString();
            sb.setLength(0);

            // ------------------------------------------------
            // Display name. //
            // ------------------------------------------------
            i = StringUtil.readString(dat, i, true, "UTF8", sb);
            displayName = sb.toString();
            sb.setLength(0);

            // ------------------------------------------------
            // Change key. //
            // ------------------------------------------------
            i = StringUtil.readString(dat, i, true, "UTF8", sb);
            changeKey = sb.toString();
            sb.setLength(0);

            // ------------------------------------------------
            // Parent change key. //
            // ------------------------------------------------
            i = StringUtil.readString(dat, i, true, "UTF8", sb);
            parentChangeKey = sb.toString();
            sb.setLength(0);

            // ------------------------------------------------
            // Standard folder. //
            // ------------------------------------------------
            int sfIndex = ByteUtil.readInt(dat, i, true);
            i += 4;
            // -1 is the marker write uses for a non-standard folder. Any other value is an
            // ExchangeStandardFolder ordinal.
            standardFolder = sfIndex == -1 ? null : Constant.ExchangeStandardFolder.getInstance(sfIndex);

            // ------------------------------------------------
            // Folder count. //
            // ------------------------------------------------
            childFolderCount = ByteUtil.readInt(dat, i, true);
            i += 4;
            totalItemCount = ByteUtil.readInt(dat, i, true);
            i += 4;

            // ------------------------------------------------
            // has attachments. //
            // ------------------------------------------------
            hasAttachments = ByteUtil.readBoolean(dat, i);
            i += 1;

            // ------------------------------------------------
            // Comparing key. //
            // ------------------------------------------------
            i = StringUtil.readString(dat, i, true, "UTF8", sb);
            comparingKey = sb.toString();
            sb.setLength(0);

            // ------------------------------------------------
            // Class name of item. //
            // ------------------------------------------------
            i = StringUtil.readString(dat, i, true, "UTF8", sb);
            classNameOfItem = sb.toString();
            sb.setLength(0);

            // ------------------------------------------------
            // Serialized item string. //
            // ------------------------------------------------
            i = StringUtil.readString(dat, i, true, "UTF8", sb);

            // The live item is not restored here; getItem rebuilds it lazily from this string.
            serializedItem = sb.toString();
            sb.setLength(0);
        }
        catch (UnsupportedEncodingException e)
        {
            // Only reachable if the JVM lacks UTF-8, so it is turned into an unchecked failure.
            throw new RuntimeException("[ExchangeAttribute.parseByte] Unexpected UnsupportedEncodingException", e);
        }

        // Returns the offset just past this record, for the next reader.
        return i;
    }

    @Override
    public int write(ByteWriter writer)
    {
        // The parent fields go first; this order must match parseBytes field for field.
        super.write(writer);

        // ------------------------------------------------
        // File ID. //
        // ------------------------------------------------
        writer.writeString(fileId);

        // ------------------------------------------------
        // Parent file ID. //
        // ------------------------------------------------
        writer.writeString(parentFileId);

        // ------------------------------------------------
        // Exchange object type. //
        // ------------------------------------------------
        writer.writeInt(exchangeObjectType.ordinal());

        // ------------------------------------------------
        // Item class. //
        // ------------------------------------------------
        writer.writeString(itemClass);

        // ------------------------------------------------
        // Display name. //
        // ------------------------------------------------
        writer.writeString(displayName);

        // ------------------------------------------------
        // Change key. //
        // ------------------------------------------------
        writer.writeString(changeKey);

        // ------------------------------------------------
        // Parent change key. //
        // ------------------------------------------------
        writer.writeString(parentChangeKey);

        // ------------------------------------------------
        // Standard folder. //
        // ------------------------------------------------
        if (standardFolder == null)
        {
            // -1 stands for "no standard folder" and must stay distinct from every ordinal.
            writer.writeInt(-1);
        }
        else
        {
            writer.writeInt(standardFolder.ordinal());
        }

        // ------------------------------------------------
        // Folder count. //
        // ------------------------------------------------
        writer.writeInt(childFolderCount);
        writer.writeInt(totalItemCount);

        // ------------------------------------------------
        // has attachments. //
        // ------------------------------------------------
        writer.writeBoolean(hasAttachments);

        // ------------------------------------------------
        // Comparing key. //
        // ------------------------------------------------
        writer.writeString(comparingKey);

        // ------------------------------------------------
        // Class name of item. //
        // ------------------------------------------------
        // Generate the serialized string before.
        // We will use Json format serialization.

        if (fsoType != FileSystemObjectType.DIRECTORY && serializedItem == null && item != null)
        {
            // Side effect: the JSON is cached in serializedItem, so later writes reuse it even if
            // the live item has changed since.
            serializedItem = ItemJsonCodec.toJson(item);
        }

        // Written for folders as well, so both kinds of record have the same layout.
        writer.writeString(classNameOfItem);

        // ------------------------------------------------
        // Serialized item string. //
        // ------------------------------------------------
        writer.writeString(serializedItem);

        // This is the writer's total length, which includes the parent's fields and anything
        // written before.
        return writer.length();
    }

    /**
     * Gets the type of the Exchange object.
     *
     * @return The exchange object type object.
     */
    public IConstant$ExchangeObjectType getExchangeObjectType()
    {
        return exchangeObjectType;
    }

    /**
     * Gets the folder class for creating new folder object.
     *
     * @return The folder class, in string format.
     * <p/>
     *         Null if the object type (i.e. {@link FileSystemObjectType}) is
     *         not {@link FileSystemObjectType#DIRECTORY}.
     */
    public String getFolderClass()
    {
        if (fsoType != FileSystemObjectType.DIRECTORY)
        {
            return null;
        }

        // Returns null for an object type with no entry. Mail and MailByDefault both give
        // "IPF.Note".
        return folderClassByObjectTypeView.get(exchangeObjectType);
    }

    /**
     * Gets the file ID of this file attribute object.
     *
     * @return The file ID.
     */
    @Override
    public String getFileId()
    {
        return fileId;
    }

    /**
     * Gets the parent file ID of this file.
     *
     * @return The parent file ID.
     */
    public String getParentFileId()
    {
        return parentFileId;
    }

    /**
     * Gets the item class of this item.
     *
     * @return The item class. Null if this is a folder.
     */
    public String getItemClass()
    {
        if (fsoType == FileSystemObjectType.DIRECTORY)
        {
            return null;
        }
        return itemClass;
    }

    /**
     * Gets the display name of this file (or the latest version of this item).
     *
     * @return The display name.
     */
    public String getDisplayName()
    {
        return displayName;
    }

    /**
     * Gets the number of child folders.
     *
     * @return The number of child folders.
     */
    public int getChildFolderCount()
    {
        return childFolderCount;
    }

    /**
     * Increments the number of child folders by 1.
     */
    public synchronized void incrementChildFolderCount()
    {
        // Synchronized so concurrent updates are not lost. The plain getters read without the
        // lock.
        childFolderCount++;
    }

    /**
     * Decrements the number of child folders by 1.
     */
    public synchronized void decrementChildFolderCount()
    {
        // The count is clamped at 0, so extra decrements never make it negative.
        if (childFolderCount > 0)
        {
            childFolderCount--;
        }
    }

    /**
     * Gets the total number of items.
     *
     * @return The total number of items.
     */
    public int getTotalItemCount()
    {
        return totalItemCount;
    }

    /**
     * Increments the total number of items by 1.
     */
    public synchronized void incrementTotalItemCount()
    {
        totalItemCount++;
    }

    /**
     * Decrements the total number of items by 1.
     */
    public synchronized void decrementTotalItemCount()
    {
        if (totalItemCount > 0)
        {
            totalItemCount--;
        }
    }

    /**
     * Check whether this folder is Exchange standard folder.
     *
     * @return True if the folder is standard one.
     */
    public boolean isStandardFolder()
    {
        return standardFolder != null;
    }

    /**
     * Gets the Standard Folder object of this object.
     * <p/>
     *
     * @return The standard folder object.
     *         <p/>
     *         Null if this is not a standard folder.
     */
    public Constant.ExchangeStandardFolder getStandardFolder()
    {
        return standardFolder;
    }

    /**
     * Gets the folder ID of this folder object.
     *
     * @return The folder ID object or null if the object type {@link #fsoType} is not DIRECTORY.
     */
    public X getFolderId()
    {
        if (fsoType != FileSystemObjectType.DIRECTORY)
            return null;
        // The ID-only form is used only for attributes built in memory without a change key; after
        // parseBytes the change key is never null.
        if (changeKey != null)
            return new X(fileId, changeKey);
        else
            return new X(fileId);
    }

    /**
     * Gets the item ID of this item object.
     *
     * @return The item ID object or null if the object type {@link #fsoType} is not FILE.
     */
    public aq getItemId()
    {
        if (fsoType != FileSystemObjectType.FILE)
            return null;
        if (changeKey != null)
            return new aq(fileId, changeKey);
        else
            return new aq(fileId);
    }

    /**
     * Gets the parent folder ID of this folder.
     *
     * @return The folder ID object.
     * @see #getFolderId()
     */
    public X getParentFolderId()
    {
        if (parentChangeKey != null)
            return new X(parentFileId, parentChangeKey);
        else
            return new X(parentFileId);
    }

    /**
     * Gets the Item object if the {@link #fsoType} is not
     * {@link FileSystemObjectType#DIRECTORY}.
     * <p/>
     *
     * @return The de-serialized item object.
     *         <p/>
     *         Null if <ul> <li>the object type {@link #fsoType} is {@link FileSystemObjectType#DIRECTORY}</li> <li>and/or the serialized item string has not been
     *         set</li> <li>and/or no class can be found for the item</li> </ul>
     * @throws RuntimeException
     *             If the serialized item string cannot be parsed.
     */
    public ao getItem()
    {
        // The item is deserialized lazily and cached. Once it is built, later calls return the
        // same object.
        if (fsoType == FileSystemObjectType.DIRECTORY)
        {
            return null;
        }

        if (item != null)
        {
            return item;
        }

        if (serializedItem == null)
        {
            return null;
        }

        Class classObj = null;

        // We find the class in 2 different ways.
        // The steps are as below:
        // 1. Get the class by package and class name.
        try
        {
            if (classNameOfItem != null)
            {
                // initialize=false loads the class without running its static initializer. The
                // assignability check below stops a non-item class from being used.
                Class<?> found = Class.forName(classNameOfItem, false, ExchangeAttribute.class.getClassLoader());

                if (ao.class.isAssignableFrom(found))
                {
                    classObj = found;
                }
                else
                {
                    if (DEBUG)
                    {
                        System.out.println("[ExchangeAttribute.getItem] Class is not an item class: " + classNameOfItem);
                    }
                }
            }
            else
            {
                if (DEBUG)
                {
                    System.out.println("[ExchangeAttribute.getItem] Missing the field \"sClassNameOfItem\"");
                }
            }
        }
        catch (ClassNotFoundException e)
        {
            if (DEBUG)
            {
                String msg = "[ExchangeAttribute.getItem] Failed to get class name of item: " + classNameOfItem;

                System.out.println(msg);
                e.printStackTrace();
            }
        }

        // 2. If the class cannot be found by package and class name,
        // retrieve it by item class by searching the registered list.
        if (classObj == null && itemClass != null)
        {
            // An exact match is tried first, then the prefixes in array order, and the first match
            // wins. Example: "IPM.Note.SMIME" has no exact entry, matches "IPM.Note" and maps to
            // aH.
            classObj = itemClassMapView.get(itemClass);

            if (classObj == null)
            {
                for (String prefix : itemClassPrefixes)
                {
                    if (itemClass.startsWith(prefix))
                    {
                        // It should be ONLY 1 case match the starting phrase
                        classObj = itemClassMapView.get(prefix);
                        break;
                    }
                }
            }
            else
            {
                if (DEBUG)
                {
                    String msg = "[ExchangeAttribute.getItem] Failed to map class group by \"ItemClass\": " + itemClass;

                    System.out.println(msg);
                }
            }
        }

        // 3.Deserialise string by found class object

        if (classObj != null)
        {
            try
            {
                // Clearing the string makes the live item the only copy; write serializes it again
                // when needed.
                item = ItemJsonCodec.fromJson(serializedItem, classObj);

                // Drop the serialised string as it is no longer needed.
                serializedItem = null;
            }
            catch (IOException e)
            {
                String msg = "Failed to parse JSON string: " + e.getMessage();

                if (DEBUG)
                {
                    System.out.println("[ExchangeAttribute.getItem] " + msg);
                    e.printStackTrace();
                }

                // On failure serializedItem is kept and item stays null, so the next call tries to
                // parse again and throws again.
                throw new RuntimeException("[ExchangeAttribute.getItem] " + msg, e);
            }
        }
        else
        {
            if (DEBUG)
            {
                System.out.println("[ExchangeAttribute.getItem] Failed to map the correct class for ItemClass: " + itemClass);
                System.out.print("");
            }
        }

        // Null when no class could be resolved. The serialized string is kept in that case.
        return item;

    }

    /**
     * @deprecated Should avoid this method as the item will be parsed from ExchangeAttribute.
     * @param item
     *            The item to be set.
     */
    @Deprecated
    public void setItem(ao item)
    {
        // Replaces the live item but leaves serializedItem as it is; a non-null serializedItem is
        // what write emits.
        this.item = item;
    }

    /**
     * Check whether the mail has any attachment.
     *
     * @return True if it has any attachment.
     */
    public boolean isHasAttachments()
    {
        return hasAttachments;
    }

    /**
     * Gets the comparing key of the item.
     *
     * @return The comparing key.
     */
    public String getComparingKey()
    {
        return comparingKey;
    }

    /**
     * Gets the class name of the item.
     * <p/>
     * Mainly used for generating the de-serialised class for de-serialising the item correctly.
     *
     * @return The class name of the item.
     */
    public String getClassNameOfItem()
    {
        return classNameOfItem;
    }

    @Override
    public boolean equals(Object o)
    {
        // The same fileId means equal, whatever else differs. Otherwise folders compare by object
        // type, standard folder and, for non-standard folders, display name. Items compare by
        // header fields and then by content.
        if (this == o)
            return true;

        if (null == o || !(o instanceof ExchangeAttribute))
            return false;

        ExchangeAttribute obj = (ExchangeAttribute)o;

        // Compare file ID

        if (fileId.equals(obj.fileId))
        {
            // If 2 objects are pointing to the same ID, they are equal.
            return true;
        }
        if (fsoType != obj.fsoType)
        {
            // If 2 objects are not the same type (one is file and another is folder type), they are
            // not equal.
            return false;
        }

        // Two standard folders of the same kind are equal even when their display names differ.
        if (fsoType == FileSystemObjectType.DIRECTORY)
        {
            if (exchangeObjectType != obj.exchangeObjectType)
            {
                return false;
            }

            if (standardFolder != obj.standardFolder)
            {
                return false;
            }

            // Only compare display name on case that both folders are not standard folder.

            if (standardFolder == null)
            {
                return displayName.equals(obj.displayName);
            }
            else
            {
                return true;
            }
        }

        // Compare mandatory header

        if (exchangeObjectType != obj.exchangeObjectType || !itemClass.equals(obj.itemClass) || hasAttachments != obj.hasAttachments || !displayName.equals(obj.displayName))
        {
            return false;
        }

        // Both sides need a non-null class name here, which holds after parseBytes.
        if (!classNameOfItem.equals(obj.getClassNameOfItem()))
        {
            return false;
        }

        // getItem may deserialize either side here, which changes state and can throw a
        // RuntimeException.
        boolean isEqual = false;

        // Compare item details
        ao a = getItem();
        ao b = obj.getItem();

        // The first type both items share picks the comparer. Items of different types fall
        // through to the default comparer.
        if (a instanceof aD && b instanceof aD) // Meeting Request
        {
            isEqual = meetingRequestComparer.isEqual((aD)a, (aD)b);
        }
        else if (a instanceof aH && b instanceof aH) // Message / Mail
        {
            isEqual = messageComparer.isEqual((aH)a, (aH)b);
        }
        else if (a instanceof com.syterel.exchange.h && b instanceof com.syterel.exchange.h) // Calendar Item / Appointment
        {
            isEqual = appointmentComparer.isEqual((com.syterel.exchange.h)a, (com.syterel.exchange.h)b);
        }
        else if (a instanceof com.syterel.exchange.t && b instanceof com.syterel.exchange.t) // Contact
        {
            isEqual = contactComparer.isEqual((com.syterel.exchange.t)a, (com.syterel.exchange.t)b);
        }
        else if (a instanceof E && b instanceof E) // Distribution list
        {
            isEqual = distListComparer.isEqual((E)a, (E)b);
        }
        else if (a instanceof aO && b instanceof aO) // Sticky Note
        {
            isEqual = stickyNoteComparer.isEqual((aO)a, (aO)b);
        }
        else if (a instanceof bI && b instanceof bI) // Task
        {
            isEqual = taskComparer.isEqual((bI)a, (bI)b);
        }
        else if (a instanceof aZ && b instanceof aZ) // Post Item
        {
            isEqual = attachmentComparer.isEqual((aZ)a, (aZ)b);
        }
        else
        {
            isEqual = defaultItemComparer.isEqual(a, b);
        }

        return isEqual;
    }
}
