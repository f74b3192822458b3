package com.ixdaria.afc.cloud.exchange;

import com.ixdaria.afc.adt.FieldWriter;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant$ExchangeObjectType;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.Copyable;
import com.ixdaria.afc.cloud.FileNameUtil;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.afc.util.StringUtil;
import com.syterel.exchange.F;
import com.syterel.exchange.StandardFolder;
import com.syterel.exchange.aA;
import com.syterel.exchange.aF;
import com.syterel.exchange.aJ;
import com.syterel.exchange.aL;
import com.syterel.exchange.aN;
import com.syterel.exchange.aU;
import com.syterel.exchange.aa;
import com.syterel.exchange.ab;
import com.syterel.exchange.al;
import com.syterel.exchange.as;
import com.syterel.exchange.av;
import com.syterel.exchange.bO;
import com.syterel.exchange.bf;
import com.syterel.exchange.h;
import com.syterel.exchange.t;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * This class stores the information of a Exchange object. It is also used for tracking the file
 * information once backed up to the local drive.
 */
public class ExchangeAttribute extends FileAttribute implements Copyable, Constant
{
	/**
	 * Keyed by object type; Mail and MailByDefault both map to "IPF.Note", so this map is not
	 * one-to-one and cannot be inverted safely.
	 */
	private static Map<IConstant$ExchangeObjectType, String> objectTypeToItemClass = new HashMap<IConstant$ExchangeObjectType, String>();
	/**
	 * Maps an item class string to the class used to rebuild an item from its JSON; getItem()
	 * looks up exact matches first, then falls back to the prefixes in itemClassPrefixes.
	 */
	private static Map<String, Class>            itemClassToClass      = new HashMap<String, Class>();

	static
	{
		objectTypeToItemClass.put(IConstant$ExchangeObjectType.Mail, "IPF.Note");
		objectTypeToItemClass.put(IConstant$ExchangeObjectType.Contact, "IPF.Contact");
		objectTypeToItemClass.put(IConstant$ExchangeObjectType.Calendar, "IPF.Appointment");
		objectTypeToItemClass.put(IConstant$ExchangeObjectType.Task, "IPF.Task");
		objectTypeToItemClass.put(IConstant$ExchangeObjectType.Note, "IPF.StickyNote");
		objectTypeToItemClass.put(IConstant$ExchangeObjectType.Journal, "IPF.Journal");
		objectTypeToItemClass.put(IConstant$ExchangeObjectType.Post, "IPF.Note.OutlookHomepage");
		objectTypeToItemClass.put(IConstant$ExchangeObjectType.MailByDefault, "IPF.Note");

		itemClassToClass.put("IPM.Appointment", h.class);
		itemClassToClass.put("IPM.Contact", t.class);
		itemClassToClass.put("IPM.DistList", F.class);
		itemClassToClass.put("IPM.Note", aN.class);
		itemClassToClass.put("IPM.Task", bO.class);
		itemClassToClass.put("IPM.StickyNote", aU.class);
		itemClassToClass.put("IPM.Activity", aA.class);
		itemClassToClass.put("IPM.Post", bf.class);

		// Delivery and read reports are rebuilt with the same class as ordinary mail.
		itemClassToClass.put("REPORT.IPM.Note.DR", aN.class);
		itemClassToClass.put("REPORT.IPM.Note.NDR", aN.class);
		itemClassToClass.put("REPORT.IPM.Note.IPNRN", aN.class);
		itemClassToClass.put("REPORT.IPM.Note.IPNNRN", aN.class);

		// Meeting responses (negative, positive and tentative) all share one class.
		itemClassToClass.put("IPM.Schedule.Meeting.Canceled", aF.class);
		itemClassToClass.put("IPM.Schedule.Meeting.Request", aJ.class);
		itemClassToClass.put("IPM.Schedule.Meeting.Resp.Neg", aL.class);
		itemClassToClass.put("IPM.Schedule.Meeting.Resp.Pos", aL.class);
		itemClassToClass.put("IPM.Schedule.Meeting.Resp.Tent", aL.class);
	}

	/**
	 * These views are made after the static block, because the field initializers and the static
	 * block run in textual order; once wrapped, lookups go through the read-only maps.
	 */
	private static final Map<IConstant$ExchangeObjectType, String> readOnlyObjectTypeToItemClass = Collections.unmodifiableMap(objectTypeToItemClass);
	private static final Map<String, Class>            readOnlyItemClassToClass      = Collections.unmodifiableMap(itemClassToClass);
	/**
	 * Checked in this order and the first match wins, so a class such as "IPM.Note.Custom"
	 * resolves to the "IPM.Note" entry; a more specific prefix must come before any shorter prefix
	 * that would also match it.
	 */
	private static final String[]                     itemClassPrefixes             = {"IPM.Note", "IPM.Appointment", "IPM.Contact", "IPM.DistList", "IPM.Task", "IPM.StickyNote", "IPM.Activity", "IPM.Post"};

	private static final GenericItemComparator   genericItemComparator = new GenericItemComparator<>();

	private static final MeetingRequestComparator meetingRequestComparator = new MeetingRequestComparator();
	private static final MailItemComparator       mailItemComparator       = new MailItemComparator<>();
	private static final AppointmentComparator    appointmentComparator    = new AppointmentComparator();
	private static final ContactComparator        contactComparator        = new ContactComparator();
	private static final DistListComparator       distListComparator       = new DistListComparator();
	private static final StickyNoteComparator     stickyNoteComparator     = new StickyNoteComparator();
	private static final TaskComparator           taskComparator           = new TaskComparator();
	private static final PostComparator           postComparator 			  = new PostComparator();

	public static final Comparator<ExchangeAttribute> attributeComparator = new ExchangeAttributeClosure();

	private al exchangeId;	// fit the type of the fsoType
	private ab parentFolderId;	// the ID of the parent Exchange folder which this file/folder resides

	private String fileClass;		// Folder class of a folder or item class of an item
	private String displayName;		// DisplayName is what shown for the Folder in the folder browsing page or Item in the Name attribute of the Item
	private ExchangeFolder folder;

	private int childFolderCount;
	private int totalItemCount;

	// MAIL FILES ONLY BEGIN
	private boolean hasAttachments = false;
	// MAIL FILES ONLY END

	/**
	 * The key used to compare Exchange items/folders.
	 */
	private String comparingKey = null;

	/**
	 * The class name of the item, used to parse the item JSON string.
	 * (Don't use java.lang.Class here. Because it can't be serialized.)
	 */
	private String classNameOfItem = null;

	/**
	 * Store the JSON string of the item.
	 */
	private String itemJson = null;

	// This is no need to be written to disk
	private as item = null;


	public ExchangeAttribute()
	{
	}

	public ExchangeAttribute(String name, String displayName, ExchangeFolder parentFolder, FileSystemObjectType type)
	{
		// -1 marks an unknown last-modified time, size and attributeOnZos.
		this(null, null, name, displayName, type, -1, -1, -1);
		this.folder = parentFolder;
	}

	/**
	 * Constructor for the class via individual property access
	 *
	 * @param id              - The id which identify this Exchange object
	 * @param parentId        - The ID which identify the parent Exchange object
	 * @param name            - The name of the Exchange object
	 * @param displayName     - The name seen on the GUI of the Exchange object.
	 * @param type            - The type of the FileSystemObject of the Exchange object (either file or folder)
	 * @param lastModified    - The last modified time of the Exchange object.
	 * @param size            - The size of the Exchange object.
	 * @param attributeOnZos  - The attribute value passed on to FileAttribute.
	 */
	public ExchangeAttribute(al id, ab parentId, String name, String displayName, FileSystemObjectType type, long lastModified, long size, int attributeOnZos)
	{
		super(name, type, lastModified, size, attributeOnZos, null, null, false, false);

		this.exchangeId = id;
		this.parentFolderId = parentId;

		this.fileClass = null;
		this.displayName = displayName;
		this.folder = null;

		this.childFolderCount = 0;
		this.totalItemCount = 0;
	}

	/**
	 * Constructor for class via a ExchangeAttribute
	 *
	 * @param exchAttr - The attribute of the Exchange object.
	 */
	public ExchangeAttribute(ExchangeAttribute exchAttr)
	{
		this(exchAttr.name, exchAttr);
	}

	/**
	 * Constructor for class via a ExchangeAttribute
	 *
	 * @param sName    - The name of the attribute to be got filled to parent object.
	 * @param exchAttr - The attribute of the Exchange object.
	 */
	public ExchangeAttribute(String sName, ExchangeAttribute exchAttr)
	{
		super(sName, exchAttr);

		this.exchangeId = exchAttr.exchangeId;
		this.parentFolderId = exchAttr.parentFolderId;

		this.displayName = exchAttr.displayName;
		this.fileClass = exchAttr.fileClass;
		this.folder = exchAttr.folder;

		this.childFolderCount = exchAttr.childFolderCount;
		this.totalItemCount = exchAttr.totalItemCount;

		this.hasAttachments = exchAttr.hasAttachments;

		this.comparingKey = exchAttr.comparingKey;

		this.classNameOfItem = exchAttr.classNameOfItem;
		this.itemJson = exchAttr.itemJson;
		this.item = exchAttr.item;
	}

	/**
	 * Constructor for the class via an Exchange folder.
	 *
	 * @param aFolder       - The Exchange folder object retrieved from method.
	 */
	public ExchangeAttribute(aa aFolder)
	{
		// The folder's display name, encoded, becomes the file name, so two sibling folders with
		// the same display name get the same name.
		this(aFolder.b(), aFolder.c(),			// the id, pid
				 FileNameUtil.encode(aFolder.e()), aFolder.e(),	// the name, displayName; use displayName instead of Class name
				 FileSystemObjectType.DIRECTORY, (aFolder.i() == null) ? -1 : aFolder.i().getTime(), -1, -1);

		this.fileClass = aFolder.d();

		Constant$ExchangeFolderClass folderClass = Constant$ExchangeFolderClass.parse(this.fileClass);

		// A folder that is not a standard folder is still tagged POST when its class parses as
		// Post; otherwise it has no folder type.
		if (aFolder.f() == null || aFolder.f() == StandardFolder.NONE)
		{
			if (folderClass == Constant$ExchangeFolderClass.Post)
				this.folder = Constant$ExchangeStandardFolder.POST;

			else
				this.folder = null;
		}
		else
			this.folder = Constant$ExchangeStandardFolder.parse(aFolder.f().name(), folderClass);

		this.childFolderCount = aFolder.h();
		this.totalItemCount = aFolder.g();

		// The "0;" prefix gives folders their own comparing-key form, separate from the item keys
		// built by ComparingKeys.
		this.comparingKey = "0;" + name;
	}

	public ExchangeAttribute(aa aFolder, ExchangeFolder eFolder)
	{
		this(aFolder);
		this.folder = eFolder;
	}

	/**
	 * Constructor for the class via an Exchange item.
	 *
	 * @param aItem       - The Exchange item object retrieved from method.
	 * @throws UnsupportedEncodingException
	 */
	public ExchangeAttribute(as aItem) throws UnsupportedEncodingException
	{
		// The name is the item ID URL-encoded as UTF-8, so it is stable and usable as a file name,
		// unlike the subject.
		this(aItem.aI(), aItem.aJ(), 										// ID, pID
				 URLEncoder.encode(aItem.aI().b(), "UTF8"), 	// name; URL encoded item ID
				 aItem.aL(),										// displayName
				 FileSystemObjectType.FILE, (aItem.ba() == null) ? -1 : aItem.ba().getTime(), aItem.aR(), -1);

		this.fileClass = aItem.aK();
		this.folder = null;

		this.childFolderCount = 0;
		this.totalItemCount = 0;

		this.hasAttachments = aItem.aV();

		this.comparingKey = ComparingKeys.of(aItem);
		// The class name is kept as a String so that getItem() can rebuild the item after this
		// attribute is read back from disk.
		this.classNameOfItem = aItem.getClass().getName(); // getName() gives the binary name needed by Class.forName()
		this.item = aItem;
	}

	/**
	 * copy() - Creates a copy of this attribute.
	 *
	 * @return - The cloned object of the Exchange attribute.
	 */
	@Override
	public Object copy()
	{
		return new ExchangeAttribute(this);
	}

	/* --------------- toString() method --------------- */
	@Override
	public String toString()
	{
		StringBuilder toString = new StringBuilder(super.toString());

		toString.append(", Display Name: \"").append(this.displayName).append("\"");
		toString.append(", Size: ").append(this.size);
		toString.append(", Last updated: ").append( new Date(this.lastModified) );
		toString.append((this.fsoType == FileSystemObjectType.DIRECTORY) ? ", Folder class: " : ", Item class: ").append(this.fileClass);

		return toString.toString();
	}

	/**
	 * Parse all information within this attribute including the name of it.
	 *
	 * @param aObj            - A object to hold part of the information of a Exchange object.
	 * @param offset            - The position to start the parsing.
	 * @param version           - The version of the attribute.
	 * @return int              - The position where the parsing ends.
	 */
	@Override
	public int parseBytes(byte[] aObj, int offset, int version)
	{
		// The field order here must match write() exactly; any change to one needs the same change
		// to the other, or later fields will be read at the wrong offsets.
		int tmpIdx = offset;

		// General object only
		tmpIdx = super.parseBytes(aObj, tmpIdx, version);

		try
		{
			StringBuffer buf = new StringBuffer(256); // default 16 is too small
			String sID = null; // ExchangeID
			String sParentID = null; // Parent ExchangeID

			tmpIdx = StringUtil.readString(aObj, tmpIdx, true, "UTF8", buf); // ID
			sID = buf.toString();
			buf.setLength(0);
			tmpIdx = StringUtil.readString(aObj, tmpIdx, true, "UTF8", buf); // Parent ID
			sParentID = buf.toString();
			buf.setLength(0);
			// The value is read only to skip the 4-byte reserved int; write() always stores 0
			// here.
			SizeFormatter.readInt(aObj, tmpIdx, true);	// reserved int, written as 0
			tmpIdx += 4;

			tmpIdx = StringUtil.readString(aObj, tmpIdx, true, "UTF8", buf); // ClassName or ItemClass
			this.fileClass = buf.toString();
			buf.setLength(0);

			tmpIdx = StringUtil.readString(aObj, tmpIdx, true, "UTF8", buf); // displayName
			this.displayName = buf.toString();
			buf.setLength(0);

			String sChangeKey = null; // ExchangeID ChangeKey
			String sParentChangeKey = null; // Parent ID ChangeKey
			tmpIdx = StringUtil.readString(aObj, tmpIdx, true, "UTF8", buf); // Change Key
			sChangeKey = buf.toString();
			buf.setLength(0);
			tmpIdx = StringUtil.readString(aObj, tmpIdx, true, "UTF8", buf); // Parent Change Key
			sParentChangeKey = buf.toString();

			// An empty ID string stands for a null ID. The ID type follows fsoType, so the
			// superclass fields must be parsed first.
			if(!"".equals(sID) && (this.fsoType == FileSystemObjectType.DIRECTORY))
				this.exchangeId = new ab(sID, (!"".equals(sChangeKey)) ? sChangeKey : null);

			else if(!"".equals(sID) && (this.fsoType == FileSystemObjectType.FILE))
				this.exchangeId = new av(sID, (!"".equals(sChangeKey)) ? sChangeKey : null);

			else
				this.exchangeId = null;

			// an empty parent ID means there is no parent folder
			this.parentFolderId = (!"".equals(sParentID)) ? new ab(sParentID, (!"".equals(sParentChangeKey)) ? sParentChangeKey : null) : null;

			buf.setLength(0);

			// -1 means no folder type, matching the -1 that write() stores for a null folder.
			int iFolderType = SizeFormatter.readInt(aObj, tmpIdx, true);	// folder type ID, -1 for none
			tmpIdx += 4;
			this.folder = (iFolderType == -1) ? null : FolderTypes.fromId(iFolderType);

			this.childFolderCount = SizeFormatter.readInt(aObj, tmpIdx, true);
			tmpIdx += 4;
			this.totalItemCount = SizeFormatter.readInt(aObj, tmpIdx, true);
			tmpIdx += 4;

			// The boolean takes exactly one byte, hence the post-increment.
			this.hasAttachments = SizeFormatter.readBoolean(aObj, tmpIdx++);

			tmpIdx = StringUtil.readString(aObj, tmpIdx, true, "UTF8", buf); // Comparing key
			this.comparingKey = buf.toString();
			buf.setLength(0);

			tmpIdx = StringUtil.readString(aObj, tmpIdx, true, "UTF8", buf); // Class Name of Item
			this.classNameOfItem = buf.toString();
			buf.setLength(0);

			// Only the JSON is restored here; the item itself is rebuilt lazily by getItem().
			tmpIdx = StringUtil.readString(aObj, tmpIdx, true, "UTF8", buf); // Item json string
			this.itemJson = buf.toString();
			buf.setLength(0);
		}
		catch (UnsupportedEncodingException uee)
		{
			throw new RuntimeException("[ExchangeAttribute.parseByte] Unexpected UnsupportedEncodingException", uee);
		}

		return tmpIdx;
	}

	/**
	 * Write all information of this attribute including the name of it.
	 *
	 * @return the length written for the attribute
	 */
	@Override
	public int write(FieldWriter aFieldWriter)
	{
		// General object only
		super.write(aFieldWriter);

		aFieldWriter.writeString(getFileId());	// ID
		aFieldWriter.writeString(this.getParentFileId());		// Parent ID
		aFieldWriter.writeInt(0);			// reserved, always 0
		aFieldWriter.writeString(this.fileClass);			// Class Name or ItemClass
		aFieldWriter.writeString(this.displayName);			// displayName

		// ChangeKey values are written after displayName, not next to their IDs; parseBytes()
		// relies on this order.
		aFieldWriter.writeString(getChangeKey());				// ChangeKey
		aFieldWriter.writeString(this.getParentChangeKey());	// Parent ChangeKey

		if (this.folder == null) 				aFieldWriter.writeInt(-1);
		else if (this.folder != null)			aFieldWriter.writeInt(this.folder.getId());

		aFieldWriter.writeInt(this.childFolderCount);
		aFieldWriter.writeInt(this.totalItemCount);

		// MAIL FILES ONLY BEGIN
		aFieldWriter.writeBoolean(this.hasAttachments);
		// MAIL FILES ONLY END

		aFieldWriter.writeString(this.comparingKey);

		// The item is serialized to JSON lazily and only for non-folders; the result is cached in
		// itemJson, so later changes to the item are not written again.
		if (this.fsoType != FileSystemObjectType.DIRECTORY && this.itemJson == null && this.item != null)
			this.itemJson = ItemJson.toJson(this.item);

		aFieldWriter.writeString(this.classNameOfItem);
		aFieldWriter.writeString(this.itemJson);

		return aFieldWriter.getLength();
	}

	/**
	 * Return an integral value which directly compares the attributes of the 2 objects.
	 *
	 * @param aObj - The attribute of the other Exchange object.
	 * @return int - An integral value in this comparison. 0 for the same Exchange object without updating.
	 */
	@Override
	public int compareTo(FileAttribute aObj)
	{
		// The four core standard folders (Inbox, Drafts, Sent Items, Deleted Items) sort before
		// everything else, in enum ordinal order; all other pairs fall back to the superclass
		// ordering.
		if (aObj instanceof ExchangeAttribute)
		{
			ExchangeFolder mFolder1 = ((ExchangeAttribute) aObj).folder;

			// core standard folders sort first, in the order of their ordinal numbers
			if (isCoreStandardFolder(this.folder))
			{
				if (isCoreStandardFolder(mFolder1))
					return Integer.valueOf(((Constant$ExchangeStandardFolder) this.folder).ordinal()).compareTo(Integer.valueOf(((Constant$ExchangeStandardFolder) mFolder1).ordinal()));

				else
					return -1;
			}
			else
			{
				if (isCoreStandardFolder(mFolder1))
					return 1;
			}
		}

		return super.compareTo(aObj);
	}

	/**
	 * The equal method within this method, it will inspect for the ID first or literal value.
	 *
	 * @param aObj - The common attribute of the other object.
	 * @return boolean - true for the same exchange object otherwise is false.
	 */
	@Override
	public boolean equals(Object aObj)
	{
		if (this == aObj)
		{
			return true;
		}

		if (aObj instanceof ExchangeAttribute)
		{
			ExchangeAttribute inAttr = (ExchangeAttribute)aObj;

			// ID
			String inId = inAttr.getFileId();
			String thisId = this.getFileId();
			// Equal non-null IDs settle the match at once; when the IDs differ or either is null,
			// the code falls through to compare fields.
			if( (inId != null) && (thisId != null) && inId.equals(thisId) )
				return true;
		}
		else
		{
			return false;
		}

		ExchangeAttribute otherAttr = (ExchangeAttribute)aObj;
		if (this.fsoType != otherAttr.fsoType)
		{
			return false;
		}

		//Folder object only
		if (this.fsoType == FileSystemObjectType.DIRECTORY)
		{
			// sub-folder and folder type the same if exist.
			if(this.folder != otherAttr.folder)
				return false;

			// A non-standard folder with no folder type is matched by display name only; a typed
			// folder matches any folder with the same type.
			if (this.folder == null)
			{
				return this.displayName.equals(otherAttr.displayName);
			}
			else
				return true;
		}

		//Item object only
		if(StringUtil.isEqual(this.fileClass, otherAttr.fileClass)&& (this.hasAttachments == otherAttr.hasAttachments))//Item Class or Class name
		{
			if (!StringUtil.isEqual(displayName, otherAttr.displayName))
				return false;

			// classNameOfItem is dereferenced without a null check, so items compared here are
			// expected to carry a class name.
			if (!this.classNameOfItem.equals(otherAttr.getClassNameOfItem()))
			{
				return false;
			}

			boolean rtnResult = false;
			as me = this.getItem(); // this exchange item object
			as ot = otherAttr.getItem(); // the other exchange item object

			// use a separate comparator for each item type
			if ((me instanceof aJ) && (ot instanceof aJ))
				rtnResult = meetingRequestComparator.isEqual((aJ) me, (aJ) ot);

			else if ((me instanceof aN) && (ot instanceof aN))
				rtnResult = mailItemComparator.isEqual((aN) me, (aN) ot);

			else if ((me instanceof h) && (ot instanceof h))
				rtnResult = appointmentComparator.isEqual((h) me, (h) ot);

			else if ((me instanceof t) && (ot instanceof t))
				rtnResult = contactComparator.isEqual((t) me, (t) ot);

			else if ((me instanceof F) && (ot instanceof F))
				rtnResult = distListComparator.isEqual((F) me, (F) ot);

			else if ((me instanceof aU) && (ot instanceof aU))
				rtnResult = stickyNoteComparator.isEqual((aU) me, (aU) ot);

			else if ((me instanceof bO) && (ot instanceof bO))
				rtnResult = taskComparator.isEqual((bO) me, (bO) ot);

			else if ((me instanceof bf) && (ot instanceof bf))
				rtnResult = postComparator.isEqual((bf) me, (bf) ot);

			else
				rtnResult = genericItemComparator.isEqual(me, ot);

			return rtnResult;
		}

		return false;
	}

	// GETTER AND SETTER
	/**
	 * Get the folder class of this Exchange attribute.
	 *
	 * @return
	 * String	-- The folder class of the Exchange folder, or null for an item
	 */
	public String getFolderClass()
	{
		return this.fsoType == FileSystemObjectType.DIRECTORY ? this.fileClass : null;
	}

	/**
	 * Get the folder or item class of this Exchange attribute.
	 *
	 * @return String	-- The class of the Exchange folder or item
	 */
	public String getFileClass()
	{
		return this.fileClass;
	}

	@Override
	public String getFileId()
	{
		String rtnStr = null;

		if (this.exchangeId instanceof ab)
			rtnStr = ((ab)this.exchangeId).b();

		else if (this.exchangeId instanceof av)
			rtnStr = ((av)this.exchangeId).b();

		return rtnStr;
	}

	/**
	 * For items, this returns the original ID taken from the item itself, and falls back to the
	 * stored ID.
	 */
	public String getOriginalFileId()
	{
		String rtnStr = null;

		if (this.exchangeId instanceof ab)
			rtnStr = ((ab)this.exchangeId).b();

		else if (this.exchangeId instanceof av)
			rtnStr = this.getOriginalItemId();

		return rtnStr;
	}

	public String getChangeKey()
	{
		return (this.exchangeId != null) ? this.exchangeId.c() : null;
	}

	public String getOriginalItemId()
	{
		as item = this.getItem();
		if (item != null)
		{
			String itemId = ItemIds.getOriginalId(item);
			// The attribute's own ID is used when the item carries no original ID.
			return itemId != null ? itemId : this.getFileId();
		}

		return null;
	}

	/**
	 * Get the folder Id of this Exchange object.
	 *
	 * @return the id of the folder which the item or the folder resides.
	 */
	public String getParentFileId()
	{
		return (this.parentFolderId != null) ? this.parentFolderId.b() : null;
	}

	/**
	 * Get the change key of the parent folder of this Exchange object.
	 *
	 * @return the change key of the folder which the item or the folder resides.
	 */
	public String getParentChangeKey()
	{
		return (this.parentFolderId != null) ? this.parentFolderId.c() : null;
	}

	public String getItemClass()
	{
		return (this.fsoType != FileSystemObjectType.DIRECTORY) ? this.fileClass : null;
	}

	/**
	 * Get the name or the subject of this Exchange object which will display on the GUI.
	 *
	 * @return   The name of the Exchange object which will be displayed on the GUI.
	 */
	public String getDisplayName()
	{
		return this.displayName;
	}

	/**
	 * Set the name or the subject of this Exchange object.
	 */
	public void setDisplayName(String newDisplayName)
	{
		this.displayName=newDisplayName;
	}

	public int getChildFolderCount()
	{
		return this.childFolderCount;
	}

	/**
	 * The counters are synchronized because folders may be updated from several threads.
	 * Decrements stop at zero.
	 */
	public synchronized void incrementChildFolderCount()
	{
		this.childFolderCount++;
	}

	public synchronized void decrementChildFolderCount()
	{
		if (this.childFolderCount > 0) this.childFolderCount--;
	}

	public int getTotalItemCount()
	{
		return this.totalItemCount;
	}
	public synchronized void incrementTotalItemCount()
	{
		this.totalItemCount++;
	}

	public synchronized void decrementTotalItemCount()
	{
		if (this.totalItemCount > 0) this.totalItemCount--;
	}

	public boolean isStandardFolder()
	{
		return this.folder instanceof Constant$ExchangeStandardFolder;
	}

	public ExchangeFolder getFolder()
	{
		return folder;
	}

	public Constant$ExchangeStandardFolder getStandardFolder()
	{
		return isStandardFolder() ? (Constant$ExchangeStandardFolder)this.getFolder() : null;
	}

	public ab getFolderId()
	{
		return (this.exchangeId instanceof ab) ? (ab)exchangeId : null;
	}

	public av getItemId()
	{
		return (this.exchangeId instanceof av) ? (av)exchangeId : null;
	}

	public as getItem()
	{
		if (this.fsoType == FileSystemObjectType.DIRECTORY) return null;

		// A cached item is returned as is; once deserialized, itemJson is cleared so the JSON is
		// parsed only once.
		if (this.item != null) return this.item;

		if (null == this.itemJson) return null;

		Class clazz = null;

		try
		{
			if (null != classNameOfItem) clazz = Class.forName(classNameOfItem);

			else if (ExchangeAttribute.debug) System.out.println("[ExchangeAttribute.getItem] Missing the field \"sClassNameOfItem\"");
		}
		catch (ClassNotFoundException cnfe)
		{
			if (ExchangeAttribute.debug)
			{
				String sMsg = "[ExchangeAttribute.getItem] Failed to get class name of item: " + this.classNameOfItem;
				System.out.println(sMsg);
				cnfe.printStackTrace();
			}
		}

		// When the stored class name is missing or cannot be loaded, the class is mapped from the
		// item class string instead, first by exact match and then by prefix.
		if (clazz == null && fileClass != null)
		{
			clazz = readOnlyItemClassToClass.get(this.fileClass);

			if (clazz == null)
			{
				for(String prefix : itemClassPrefixes)
				{
					if (this.fileClass.startsWith(prefix))
					{
						clazz = readOnlyItemClassToClass.get(prefix);
						break;
					}
				}
			}
			else if (debug)
			{
				String sMsg = "[ExchangeAttribute.getItem] Failed to map class group by \"ItemClass\": " + this.fileClass;
				System.out.println(sMsg);
			}
		}

		if (clazz != null)
		{
			try
			{
				// A JSON parse failure is rethrown unchecked, but a class that cannot be mapped
				// just returns null.
				this.item = ItemJson.fromJson(this.itemJson, clazz);
				this.itemJson = null;
			}
			catch (IOException ioex)
			{
				String sMsg = "Failed to parse JSON string: " + ioex.getMessage();

				if (ExchangeAttribute.debug)
				{
					System.out.println("[ExchangeAttribute.getItem] " + sMsg);
					ioex.printStackTrace();
				}
				throw new RuntimeException("[ExchangeAttribute.getItem] " + sMsg, ioex);
			}
		}
		else if (ExchangeAttribute.debug)
		{
			System.out.println("[ExchangeAttribute.getItem] Failed to map the correct class for ItemClass: " + this.fileClass);
			System.out.print("");
		}

		return this.item;	// it may be null for unable to map right class
	}

	public boolean isHasAttachments()
	{
		return hasAttachments;
	}

	public String getComparingKey()
	{
		return comparingKey;
	}

	public String getClassNameOfItem() {
		return classNameOfItem;
	}

	private static boolean isCoreStandardFolder(ExchangeFolder folder)	// only Inbox, Drafts, Sent Items and Deleted Items
	{
		return folder == Constant$ExchangeStandardFolder.INBOX ||
					 folder == Constant$ExchangeStandardFolder.DRAFTS ||
					 folder == Constant$ExchangeStandardFolder.SENT_ITEMS ||
					 folder == Constant$ExchangeStandardFolder.DELETED_ITEMS;
	}

}
