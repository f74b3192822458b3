/*
 * Holds the cached metadata of one Exchange folder or item as a file-system attribute: owner and
 * parent ids, folder or item class, container type, sub-folder and item counters, change key,
 * token and type, and the raw ExchangeItem or ExchangeFolder. An attribute is built from a live
 * folder or item, copied, or restored by parseBytes from the byte layout that write produces, so
 * those two methods must keep the same field order. After a restore the raw object exists only as
 * JSON plus a class name; getItem and getRawFolder parse it on first use and cache the result. The
 * static maps tie item-class strings to item types for that parse, and equals uses type-specific
 * comparers to decide whether two attributes describe the same object.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.sharepoint.FolderId;
import com.ixdaria.sharepoint.FileEntry3;
import com.ixdaria.sharepoint.ExchangeFolder;
import com.ixdaria.sharepoint.ExchangeItem;
import com.ixdaria.sharepoint.MailItem;
import com.ixdaria.sharepoint.KeyedItemBase;
import com.ixdaria.sharepoint.FolderExtraInfo;
import com.ixdaria.sharepoint.ActivityItem;
import com.ixdaria.sharepoint.AppointmentItem;
import com.ixdaria.sharepoint.AppointmentItemComparator;
import com.ixdaria.sharepoint.ContactItem;
import com.ixdaria.sharepoint.ContactItemComparator;
import com.ixdaria.sharepoint.DeletedContactItem;
import com.ixdaria.sharepoint.EqualityChecker;
import com.ixdaria.sharepoint.ExchangeContactComparator;
import com.ixdaria.sharepoint.ExchangeMessageComparator;
import com.ixdaria.sharepoint.ExtendedEqualityChecker;
import com.ixdaria.sharepoint.MailItemComparator;
import com.ixdaria.sharepoint.MeetingCancelItem;
import com.ixdaria.sharepoint.MeetingRequestItem;
import com.ixdaria.sharepoint.MeetingRequestItemComparator;
import com.ixdaria.sharepoint.MeetingResponseItem;
import com.ixdaria.sharepoint.PostItem;
import com.ixdaria.sharepoint.PostItemComparator;
import com.ixdaria.sharepoint.StickyNote;
import com.ixdaria.sharepoint.TaskItem;
import com.ixdaria.afc.adt.ByteStream;
import com.renronor.exchange.StandardFolder;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant$ExchangeObjectType;
import com.ixdaria.afc.cloud.office365.Office365Attribute;
import com.ixdaria.afc.cloud.office365.Office365Folder;
import com.ixdaria.afc.cloud.restclient.JsonHelper;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.afc.util.StringUtil;

import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ExchangeAttribute extends Office365Attribute<ExchangeAttribute>
	implements Constant
{
	/**
	 * Filled once by the static block below. Mail and MailByDefault both map to "IPF.Note".
	 */
	private static Map	typeToClassName			= new HashMap();

	/**
	 * Maps an exact item-class string to the ExchangeItem subclass that getItem deserializes into.
	 * The report variants of IPM.Note map to MailItem, and the three meeting-response classes
	 * share MeetingResponseItem.
	 */
	private static Map	classNameToItemClass	= new HashMap();

	/**
	 * Collections.unmodifiableMap returns a live view. This view is created before the static
	 * block runs, yet it still sees every entry the block puts into the backing map.
	 */
	private static final Map	readOnlyTypeToClassName		= Collections.unmodifiableMap(typeToClassName);

	/**
	 * Same live view over classNameToItemClass; getItem reads it for both the exact lookup and the
	 * prefix lookup.
	 */
	private static final Map	readOnlyClassNameToItemClass = Collections.unmodifiableMap(classNameToItemClass);

	/**
	 * Fallback prefixes for getItem, tried in this order when the exact class string has no entry.
	 * The first prefix the item class starts with wins, so "IPM.Note.SMIME" resolves through
	 * "IPM.Note" to MailItem. Every prefix listed has an entry in classNameToItemClass.
	 */
	private static final String	itemClassPrefixes[] = new String[] {
				"IPM.Note",
				"IPM.Appointment",
				"IPM.Contact",
				"IPM.DistList",
				"IPM.Task",
				"IPM.StickyNote",
				"IPM.Activity",
				"IPM.Post"
			};
	
	
	
	/**
	 * Per-type comparers that equals uses once two file attributes agree on class, archive flag
	 * and name. The default checker handles any pair that no typed branch matches.
	 */
	private static final EqualityChecker defaultItemComparer		= new EqualityChecker();
	private static final MeetingRequestItemComparator 	meetingRequestComparer	= new MeetingRequestItemComparator();
	private static final MailItemComparator 			messageComparer         = new MailItemComparator();
	private static final AppointmentItemComparator 		appointmentComparer     = new AppointmentItemComparator();
	private static final ContactItemComparator 			contactComparer         = new ContactItemComparator();
	
	private static final ExtendedEqualityChecker 	distListComparer        = new ExtendedEqualityChecker();
	private static final ExchangeContactComparator 	stickyNoteComparer      = new ExchangeContactComparator();
	private static final ExchangeMessageComparator 	taskComparer            = new ExchangeMessageComparator();
	private static final PostItemComparator 		postComparer            = new PostItemComparator();

	public static final Comparator attributeComparator    = new ExchangeAttributeComparator();
	

	static
	{
	  typeToClassName.put(IConstant$ExchangeObjectType.Mail		, "IPF.Note");
	  typeToClassName.put(IConstant$ExchangeObjectType.Contact	    , "IPF.Contact");
	  typeToClassName.put(IConstant$ExchangeObjectType.Calendar	    , "IPF.Appointment");
	  typeToClassName.put(IConstant$ExchangeObjectType.Task		    , "IPF.Task");
	  typeToClassName.put(IConstant$ExchangeObjectType.Note		    , "IPF.StickyNote");
	  typeToClassName.put(IConstant$ExchangeObjectType.Journal	    , "IPF.Journal");
	  typeToClassName.put(IConstant$ExchangeObjectType.Post       	, "IPF.Note.OutlookHomepage");
	  typeToClassName.put(IConstant$ExchangeObjectType.MailByDefault, "IPF.Note");
	
	  classNameToItemClass.put("IPM.Appointment"	, AppointmentItem.class);
	  classNameToItemClass.put("IPM.Contact"		, ContactItem.class);
	  classNameToItemClass.put("IPM.DistList"	, DeletedContactItem.class);
	  classNameToItemClass.put("IPM.Note"			, MailItem.class);
	  classNameToItemClass.put("IPM.Task"			, TaskItem.class);
	  classNameToItemClass.put("IPM.StickyNote"		, StickyNote.class);
	  classNameToItemClass.put("IPM.Activity"			, ActivityItem.class);
	  classNameToItemClass.put("IPM.Post"			    , PostItem.class);
	  classNameToItemClass.put("REPORT.IPM.Note.DR", MailItem.class);
	  classNameToItemClass.put("REPORT.IPM.Note.NDR", MailItem.class);
	  classNameToItemClass.put("REPORT.IPM.Note.IPNRN", MailItem.class);
	  classNameToItemClass.put("REPORT.IPM.Note.IPNNRN", MailItem.class);
	  classNameToItemClass.put("IPM.Schedule.Meeting.Canceled", MeetingCancelItem.class);
	  classNameToItemClass.put("IPM.Schedule.Meeting.Request", MeetingRequestItem.class);
	  classNameToItemClass.put("IPM.Schedule.Meeting.Resp.Neg", MeetingResponseItem.class);
	  classNameToItemClass.put("IPM.Schedule.Meeting.Resp.Pos", MeetingResponseItem.class);
	  classNameToItemClass.put("IPM.Schedule.Meeting.Resp.Tent", MeetingResponseItem.class);
		
	}
	
	//--- BEGIN MEMBERS ---

	private KeyedItemBase ownerEntry;
	/**
	 * Parent folder id and path. They are written as two strings, and the field is null when the
	 * stored id is empty.
	 */
	private FolderId senderEntry;
	/**
	 * Holds the folder class for directories and the item class for files; getFolderClass and
	 * getFileItemClass choose between them by fsoType.
	 */
	private String	itemClass;
	private FolderExtraInfo folderExtra;
	/**
	 * refCount is the sub-folder count and pendingCount the item count. The synchronized increment
	 * and decrement methods keep both at zero or above and push each change into rawFolder when it
	 * is loaded.
	 */
	private int		refCount;
	private int		pendingCount;
	private boolean archived						= false;
	private String 	changeKey						= null;
	private String	itemClassName					= null;
	/**
	 * itemJson and item are two forms of the same item: write fills itemJson from item, and
	 * getItem parses itemJson into item and then drops the JSON. folderJson and rawFolder work the
	 * same way for folders.
	 */
	private String 	itemJson						= null;
	private ExchangeItem item						= null;
	private String	folderClassName					= null;
	private String 	folderJson						= null;
	private ExchangeFolder rawFolder					= null;
	private boolean flagSet							= false;
	private String 	changeToken						= "";
	private String 	changeType						= "";
	private boolean readOnly						= false;

	//---  END  MEMBERS ---
		
	public ExchangeAttribute()
	{
		super();
	}

	public ExchangeAttribute(String sName, String sPath, Office365Folder fType, FileSystemObjectType fwType)
	{
		// Constructors with no owner or parent; -1 marks the last update, size and descendant
		// count as unknown.
		this(null, null, sName, sPath, fType, fwType, -1, -1, -1, false);
	}

	public ExchangeAttribute(String sName, String sPath, Office365Folder fType, FileSystemObjectType fwType, boolean bIsReadOnly)
	{
		this(null, null, sName, sPath, fType, fwType, -1, -1, -1, bIsReadOnly);
	}
	
	public ExchangeAttribute(KeyedItemBase owner, FolderId sender, String sName, String sPath, FileSystemObjectType fwType, long lLastUpdate, long lSize, int iNumDesc)
	{
		this(owner, sender, sName, sPath, null, fwType, lLastUpdate, lSize, iNumDesc, false);
	}
	
	/**
	 * itemClass starts null and both counters start at zero here; the other constructors set these
	 * fields afterwards.
	 */
	public ExchangeAttribute(KeyedItemBase owner, FolderId sender, String sName, String sPath, Office365Folder containerType, FileSystemObjectType fwType, long lLastUpdate, long lSize, int iNumDesc, boolean bIsReadOnly)
	{
		super(sName, fwType, lLastUpdate, lSize, iNumDesc, null, 
			  null, false, false, sPath, containerType);
		
		this.ownerEntry		= owner;
		this.senderEntry	 = sender;
		this.itemClass			= null;
		this.refCount			= 0;
		this.pendingCount		= 0;
		this.readOnly			= bIsReadOnly;
	}
	
	public ExchangeAttribute(ExchangeAttribute attr)
	{
		// The source's name is passed as the path argument of the copy.
		this(attr.name, attr);
	}
	
	/**
	 * Copies field by field. Strings and counters are copied, but item and rawFolder are shared
	 * with the source, so a counter change that one attribute pushes into rawFolder is seen
	 * through the other.
	 */
	public ExchangeAttribute(String sPath, ExchangeAttribute attr)
	{
		super(attr, sPath, attr.getDisplayName(), attr.getFolder());

		this.ownerEntry		= attr.ownerEntry;
		this.senderEntry    	= attr.senderEntry;
		this.itemClass		= attr.itemClass;
		this.folderExtra	= attr.folderExtra;
		this.refCount		= attr.refCount;
		this.pendingCount	= attr.pendingCount;
		this.changeKey		= attr.changeKey;
		
		this.itemClassName	= attr.itemClassName;
		this.itemJson       	= attr.itemJson;
		this.item			= attr.item;
		this.folderClassName= attr.folderClassName;
		this.folderJson     	= attr.folderJson;
		this.rawFolder			= attr.rawFolder;

		this.flagSet   		= attr.flagSet;
		this.changeToken  	= attr.changeToken;
		this.changeType   	= attr.changeType;
		this.readOnly		= attr.readOnly;
	}
	
	public ExchangeAttribute(ExchangeFolder folder)
	{
		// The name is the encoded display name and the path is the raw display name; a missing
		// modification time becomes -1.
		this(folder.getOwnerKey(),
			 folder.getParentFolderId(),
			 EwsManager.encodeName(folder.getDisplayName()),
			 folder.getDisplayName(),
			 FileSystemObjectType.DIRECTORY,
			 folder.getLastModifiedTime() == null ? -1 : folder.getLastModifiedTime().getTime(),
			 -1,
			 -1);
		this.itemClass    = folder.getFolderClass();
		
		ExchangeFolderClass type = ExchangeFolderClass.parse(this.itemClass);
		// The container type comes from the distinguished folder when there is one. Otherwise only
		// a Post folder class gets a type; any other folder gets none, which makes equals also
		// compare names.
		if (folder.getDistinguishedFolder() != null &&
		    folder.getDistinguishedFolder() != StandardFolder.NONE)
		{
			this.folder = ExchangeStandardFolder.parse(folder.getDistinguishedFolder().name(), type);
		}
		else if (type == ExchangeFolderClass.Post)
		{
			this.folder = ExchangeStandardFolder.POST;
		}
		else
		{
			this.folder = null;
		}
		
		// A null extra-info object leaves folderExtra at its null default.
		if (folder.getFolderExtra() != null)
		{
			this.folderExtra = folder.getFolderExtra();
		}
		this.refCount     = folder.getRefCount();
	    this.pendingCount = folder.getPendingCount();
	    // The key is "0;" followed by the displayName field, for example "0;Inbox".
	    this.changeKey = "0;" + this.displayName;	
	    this.folderClassName = folder.getClass().getName();
	    // Keeping the live folder lets the counter methods update it and lets write serialize it
	    // later.
	    this.rawFolder = folder;
	    this.flagSet = folder.isFlagSet();
	}
	
	public ExchangeAttribute(ExchangeFolder folder, Office365Folder containerType)
	{
		this(folder);
		// Replaces the container type that the single-argument constructor derived.
		this.folder = containerType;
	}
	
	public ExchangeAttribute(ExchangeItem item)
		throws UnsupportedEncodingException
	{
		// The name is the owner key's id, URL-encoded as UTF-8, so the item must have an owner
		// key. itemJson stays null until write serializes the item.
		this (item.getOwnerKey(),
			  item.getParentFolderId(),
			  URLEncoder.encode(item.getOwnerKey().getId(), "UTF8"),
			  item.getPath(),
			  FileSystemObjectType.FILE,
			  item.getLastModifiedTime() == null ? -1 : item.getLastModifiedTime().getTime(),
			  item.getSize(),
			  -1);
		this.itemClass    = item.getItemClass();
		this.folder  = null;
		this.refCount     = 0;
	    this.pendingCount = 0;
	    this.archived     = item.isArchived();
	    this.changeKey		= ComparingKeyUtil.getComparingKey(item);
	    this.itemClassName = item.getClass().getName();
	    this.item        = item;
	    // getChangeType must not return null here, because name() is called on it directly.
	    this.changeType             = item.getChangeType().name();
	}

	public ExchangeAttribute cloneAttribute()
	{
		return new ExchangeAttribute(this);
	}

	@Override
	public String toString()
	{
	  // Directories report their folder class and change token; files report their item class and
	  // change type. Size and date are printed even when they hold -1.
	  StringBuilder str = new StringBuilder(super.toString());

	  str.append(", Display Name: ").append("\"").append(name).append("\"");
	  str.append(", Size: ").append(size);
	  str.append(", Last updated: ").append(new Date(lastModified));
	  str.append(fsoType == FileSystemObjectType.DIRECTORY ? ", Folder class: " : ", Item class: ").append(itemClass);
	  if(fsoType == FileSystemObjectType.DIRECTORY)
	  {
		  str.append(", Change token: ").append(changeToken);
	  }
	  else
	  {
		  str.append(", Change type: ").append(changeType);
	  }

	  return str.toString();
	}
	
	@Override
	public int parseBytes(byte[] buf, int iStart, int iLen)
	{
		// Reads the fields in exactly the order write emits them, starting where the superclass
		// parse stopped, and returns the offset just past the last field. Every readString
		// advances the offset, and strBuf is cleared after each string so the next read starts
		// empty.
		iStart		= super.parseBytes(buf, iStart, iLen);


		try
		{
			StringBuffer strBuf		= new StringBuffer(256);

			iStart		= StringUtil.readString(buf, iStart, true, "UTF8", strBuf);
			String sOwnerId = strBuf.toString();
			strBuf.setLength(0);
			iStart		= StringUtil.readString(buf, iStart, true, "UTF8", strBuf);
			String sSenderId = strBuf.toString();
			strBuf.setLength(0);
			// reserved int, always written as 0
			LongByteConverter.toInt(buf, iStart, true);
			iStart += 4;
			iStart	= StringUtil.readString(buf, iStart, true, "UTF8", strBuf);
			itemClass = strBuf.toString();
			strBuf.setLength(0);
			iStart		= StringUtil.readString(buf, iStart, true, "UTF8", strBuf);
			name = strBuf.toString();
			strBuf.setLength(0);
			iStart		= StringUtil.readString(buf, iStart, true, "UTF8", strBuf);
			String sOwnerPath = strBuf.toString();
			strBuf.setLength(0);
			iStart		= StringUtil.readString(buf, iStart, true, "UTF8", strBuf);
			String sSenderPath = strBuf.toString();
			
			// Empty ids and paths stand for absence. A directory gets a FolderId owner and a file
			// gets a FileEntry3 owner; an empty id or any other object type leaves no owner, and
			// an empty path becomes null.
			if ("".equals(sOwnerId) || fsoType != FileSystemObjectType.DIRECTORY)
			{
				if ("".equals(sOwnerId) || fsoType != FileSystemObjectType.FILE)
				{
					ownerEntry	= null;
				}
				else
				{
					ownerEntry	= new FileEntry3(sOwnerId, "".equals(sOwnerPath) ? null : sOwnerPath);
				}
			}
			else
			{
				ownerEntry	= new FolderId(sOwnerId, "".equals(sOwnerPath) ? null : sOwnerPath);
			}
		
			if ("".equals(sSenderId))
			{
				senderEntry   = null;
			}
			else
			{
				senderEntry	 = new FolderId(sSenderId, "".equals(sSenderPath) ? null : sSenderPath);
			}

			strBuf.setLength(0);
			int iTemp = LongByteConverter.toInt(buf, iStart, true);
			iStart += 4;
			// -1 means no container type; any other value is looked up through FolderTypes.
			folder = iTemp == -1 ? null : FolderTypes.fromId(iTemp);
			refCount          = LongByteConverter.toInt(buf, iStart, true);
			iStart += 4;
			pendingCount      = LongByteConverter.toInt(buf, iStart, true);
			iStart += 4;
			// Each boolean occupies one byte, hence the single-byte advance.
			archived          = LongByteConverter.toBoolean(buf, iStart);
			iStart += 1;

			// The remaining fields come in write's order: change key, item class name, item JSON,
			// folder class name and folder JSON, then the flag byte, change token and change type.
			iStart    = StringUtil.readString(buf, iStart, true, "UTF8", strBuf);
			this.changeKey = strBuf.toString();
			strBuf.setLength(0);
			iStart    = StringUtil.readString(buf, iStart, true, "UTF8", strBuf);
			this.itemClassName = strBuf.toString();
			strBuf.setLength(0);
			iStart    = StringUtil.readString(buf, iStart, true, "UTF8", strBuf);
			this.itemJson	   = strBuf.toString();
			strBuf.setLength(0);
			iStart    = StringUtil.readString(buf, iStart, true, "UTF8", strBuf);
			this.folderClassName = strBuf.toString();
			strBuf.setLength(0);
			iStart    = StringUtil.readString(buf, iStart, true, "UTF8", strBuf);
			this.folderJson    = strBuf.toString();
			strBuf.setLength(0);
			this.flagSet = LongByteConverter.toBoolean(buf, iStart);
			iStart += 1;
			iStart    = StringUtil.readString(buf, iStart, true, "UTF8", strBuf);
			this.changeToken   = strBuf.toString();
			strBuf.setLength(0);
			iStart    = StringUtil.readString(buf, iStart, true, "UTF8", strBuf);
			this.changeType    = strBuf.toString();
			strBuf.setLength(0);

			return iStart;
			
		}
		catch (UnsupportedEncodingException e)
		{
			throw new RuntimeException("[ExchangeAttribute.parseByte] Unexpected UnsupportedEncodingException", e);
		}		
	}

	@Override
	public int write(ByteStream out)
	{
		// Writes after the superclass fields, in the order parseBytes reads them back, so adding
		// or moving a field means changing both methods.
		super.write(out);

		out.write(getOwnerId());
		out.write(getSenderId());
		out.write(0);
		out.write(itemClass);
		out.write(name);
		out.write(getOwnerPath());
		out.write(getSenderPath());
		out.write(folder == null ? -1 : FolderTypes.getId(folder));
		out.write(refCount);
		out.write(pendingCount);
		out.write(archived);
		out.write(this.changeKey);

		// For files, JSON is produced from item only when none is cached yet, and it is then
		// stored. Write therefore changes the attribute, and later writes reuse the same string.
		if (fsoType != FileSystemObjectType.DIRECTORY)
		{
			if (this.itemJson == null)
			{
				if (this.item != null)
				{
					this.itemJson = JsonHelper.toJson(this.item);
				}
			}
		}
		out.write(itemClassName);
		out.write(itemJson);
		// Same lazy serialization of rawFolder, for directories only.
		if (fsoType == FileSystemObjectType.DIRECTORY)
		{
			if (this.folderJson == null)
			{
				if (this.rawFolder != null)
				{
					this.folderJson = JsonHelper.toJson(rawFolder);
				}
			}
		}
		out.write(folderClassName);
		out.write(folderJson);
		out.write(flagSet);
		out.write(changeToken);
		out.write(changeType);

		return out.size();
	}

	public String getFolderClass()
	{
		// itemClass doubles as the folder class. This method returns it only for directories, and
		// getFileItemClass returns it only for other types.
		return fsoType == FileSystemObjectType.DIRECTORY ? itemClass : null;
	}
    
	public String getItemClass()
	{
		return itemClass;
	}
    
	public String getChangeToken()
	{
		return this.changeToken;
	}
	    
	public String getChangeType()
	{
		return this.changeType;
	}
	    
	public String getOwnerId()
	{
		if (ownerEntry instanceof FolderId)
		{
			return ((FolderId) ownerEntry).getId();
		}
		else if (ownerEntry instanceof FileEntry3)
		{
			return ((FileEntry3) ownerEntry).getId();
		}
		else
		{
			return null;
		}
	}
	    
	public String getAccessId()
	{
		// Folders are accessed by their owner id; files by getItemId, which can parse the item
		// JSON.
		if (ownerEntry instanceof FolderId)
		{
			return ((FolderId) ownerEntry).getId();
		}
		else if (ownerEntry instanceof FileEntry3)
		{
			return getItemId();		// files use the item Id
		}
		else
		{
			return null;
		}
	}
	    
	public String getOwnerPath()
	{
		return ownerEntry != null ? ownerEntry.getPath() : null;
	}
	
	public String getItemId()
	{
		// Loads the item, possibly by parsing JSON, and asks EwsManager for its id, falling back
		// to the owner id when that is null. With no item the result is null even if an owner
		// exists.
		ExchangeItem item = getItem();
		if (item != null)
		{
			String id = EwsManager.getItemId(item);
			return id != null ? id : getOwnerId();
		}
		else
		{
			return null;
		}
	}
	
	public String getSenderId()
	{
		return senderEntry != null ? senderEntry.getId() : null;
	}
	    
	public String getSenderPath()
	{
		return senderEntry != null ? senderEntry.getPath() : null;
	}
	    
	public String getFileItemClass()
	{
		return fsoType != FileSystemObjectType.DIRECTORY ? itemClass : null;
	}
	
	/**
	 * Only an already loaded rawFolder receives the new count; a folder still held as folderJson
	 * is not updated.
	 */
	public synchronized void incrementRefCount()
	{
		refCount++;
		if(rawFolder != null)
		{
			rawFolder.setRefCount(refCount);
		}
	}

	public synchronized void decrementRefCount()
	{
		// Counts stop at zero, so an extra decrement is ignored instead of going negative.
		if (refCount > 0)
		{
			refCount--;
			if(rawFolder != null)
			{
				rawFolder.setRefCount(refCount);
			}
		}
	}

	public int getPendingCount()
	{
		return pendingCount;
	}

	public synchronized void incrementPendingCount()
	{
		pendingCount++;
		if(rawFolder != null)
		{
			rawFolder.setPendingCount(pendingCount);
		}
	}

	public synchronized void decrementPendingCount()
	{
		// Same zero floor as the sub-folder count.
		if (pendingCount > 0)
		{
			pendingCount--;
			if (rawFolder != null)
			{
				rawFolder.setPendingCount(pendingCount);
			}
		}
	}

	public FolderId getOwnerFolder()
	{
		return ownerEntry instanceof FolderId ? (FolderId) ownerEntry : null;
	}

	/** The folder id of a folder attribute, as ExchangeOnlineManager and 008 BatchUploader name it. */
	public FolderId getFolderId() { return getOwnerFolder(); }

	/** The folder id / item id of the attribute, as EwsManager names them. */
	public FolderId getDirectoryEntry() { return getOwnerFolder(); }

	public FileEntry3 getFileEntry() { return getOwnerFile(); }

	// The counters under the names the managers and upload tasks use: the item count a non-empty
	// folder check reads (a folder with items is not deleted) is pendingCount, the sub-folder count
	// is refCount.
	public int getTotalItemCount() { return getPendingCount(); }

	public void incrementTotalItemCount() { incrementPendingCount(); }

	public void decrementTotalItemCount() { decrementPendingCount(); }

	public void incrementCount() { incrementPendingCount(); }

	public void decrementCount() { decrementPendingCount(); }

	public void incrementFolderCount() { incrementRefCount(); }

	public void decrementFolderCount() { decrementRefCount(); }

	public FileEntry3 getOwnerFile()
	{
		return ownerEntry instanceof FileEntry3 ? (FileEntry3) ownerEntry : null;
	}

	/**
	 * Directories never have an item, and a cached item is returned as is. Otherwise itemJson is
	 * parsed once and then dropped. The class comes from itemClassName, then from the exact
	 * itemClass map entry, then from the first matching prefix. If no class is found, the result
	 * is null and the JSON is kept.
	 */
	public ExchangeItem getItem()
	{
		if (this.fsoType == FileSystemObjectType.DIRECTORY)
		{
			return null;
		}
		else if (item != null)
		{
			return item;
		}
		else
		{
			if (itemJson == null)
			{
				return null;
			}
			else
			{
				// This local Class shadows the itemClass field, so the field's class string is
				// reached below as this.itemClass.
				Class	itemClass = null;
				try
				{
					if(itemClassName != null)
					{
						itemClass = Class.forName(itemClassName);
					}
					else if(debug)
					{
						System.out.println("[ExchangeAttribute.getItem] Missing the field \"sClassNameOfItem\"");
					}
				}
				catch(ClassNotFoundException cnfe)
				{
					if(debug)
					{
						String	errMsg	= "[ExchangeAttribute.getItem] Failed to get class name of item: "+ itemClassName;
						
						System.out.println(errMsg);
						cnfe.printStackTrace();
					}
				}
				
				// Example: with no usable class name, "IPM.Schedule.Meeting.Request" finds
				// MeetingRequestItem by exact entry, while "IPM.Note.Custom" misses the exact
				// lookup and gets MailItem from the prefix scan.
				if (itemClass == null && this.itemClass != null)
				{
					itemClass = (Class) readOnlyClassNameToItemClass.get(this.itemClass);
					
					if(itemClass == null)
					{
						for(int i=0;i< itemClassPrefixes.length;i++)
						{
							String	thisClassName	= itemClassPrefixes[i];
							
							if(this.itemClass.startsWith(thisClassName))
							{
								itemClass	= (Class)readOnlyClassNameToItemClass.get(thisClassName);
								break;
							}
						}
					}
					else if(debug)
					{
						String	errMsg	= "[ExchangeAttribute.getItem] Failed to map class group by \"ItemClass\": " + this.itemClass;
						System.out.println(errMsg);
					}
				}

				try
				{
					if (itemClass != null)
					{
						item = (ExchangeItem) JsonHelper.fromJson(itemJson, itemClass);
						itemJson = null;
					}
					else if(debug)
					{
						System.out.println("[ExchangeAttribute.getItem] Failed to map the correct class for ItemClass: " + this.itemClass);
						System.out.print("");
					}
				}
				catch (UncheckedIOException e)
				{
					String errMsg = "Failed to parse JSON string: " + e.getMessage();
					if(debug)
					{
						System.out.println("[ExchangeAttribute.getItem] " + errMsg);
						e.printStackTrace();
					}
					throw new RuntimeException("[ExchangeAttribute.getItem] " + errMsg, e);
				}
				return item;
			}
		}
	}
	
	/**
	 * Same lazy parse for folders, except the class comes only from folderClassName; with no
	 * loadable class the result is null.
	 */
	public ExchangeFolder getRawFolder()
	{
		if (this.fsoType != FileSystemObjectType.DIRECTORY)
		{
			return null;
		}
		else if (rawFolder != null)
		{
			return rawFolder;
		}
		else
		{
			if (folderJson == null)
			{
				return null;
			}
			else
			{
				Class	folderClass = null;
				try
				{
					if(folderClassName != null)
					{
						folderClass = Class.forName(folderClassName);
					}
					else if(debug)
					{
						System.out.println("[ExchangeAttribute.getRawFolder] Missing the field \"sClassNameOfFolder\"");
					}
				}
				catch(ClassNotFoundException cnfe)
				{
					if(debug)
					{
						String	errMsg	= "[ExchangeAttribute.getItem] Failed to get class name of rawFolder: "+ folderClassName;
						
						System.out.println(errMsg);
						cnfe.printStackTrace();
					}
				}
				
				try
				{
					if (folderClass != null)
					{
						rawFolder = (ExchangeFolder)JsonHelper.fromJson(folderJson, folderClass);
						folderJson		= null;
					}
					else if(debug)
					{
						System.out.println("[ExchangeAttribute.getFolder] Failed to map the correct class for FolderClass: " + this.itemClass);
						System.out.print("");
					}
				}
				catch (UncheckedIOException e)
				{
					String errMsg = "Failed to parse JSON string: " + e.getMessage();
					if(debug)
					{
						System.out.println("[ExchangeAttribute.getFolder] " + errMsg);
						e.printStackTrace();
					}
					throw new RuntimeException("[ExchangeAttribute.getFolder] " + errMsg, e);
				}
				return rawFolder;
			}
		}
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
		if (this == obj)
		{
			return true;
		}
		
		if (!(obj instanceof ExchangeAttribute))
		{
			return false;
		}
		
		ExchangeAttribute other = (ExchangeAttribute) obj;
		String thisId = getOwnerId();
		String otherId = other.getOwnerId();
		
		// A shared non-null owner id makes two attributes equal at once. Differing ids do not
		// decide anything, and the field checks below still run.
		if (thisId != null && otherId != null &&
			thisId.equals(otherId))
		{
			return true;
		}
		
		if (this.fsoType != other.fsoType)
		{
			return false;
		}
		
		if (this.fsoType == FileSystemObjectType.DIRECTORY)
		{
			// Container types are compared by identity.
			if (this.folder != other.folder)
			{
				return false;
			}
			// A null folderClassName on either side is compared like any other value.
			if (!StringUtil.isEqual(folderClassName, other.getFolderClassName()))
			{
				return false;
			}
			if (this.folder == null)
			{
				// Without a storage type, the names must match as well
				if (!this.name.equals(other.name))
				{
					return false;
				}
			}
			return true;
		}
		
		// For items, the class string, archive flag and name must all agree before the item
		// contents are compared.
		if (StringUtil.isEqual(itemClass		, other.itemClass)		&&
			this.archived               == other.archived     	&&
			StringUtil.isEqual(this.name, other.name))
		{
			// A null itemClassName on either side is compared like any other value. Both items
			// are then loaded, which may parse their JSON.
			if (!StringUtil.isEqual(itemClassName, other.getItemClassName()))
			{
				return false;
			}

			ExchangeItem item1 = this.getItem(), 
							 item2 = other.getItem();
			
			// The first branch whose instanceof test both items pass picks the comparer. If one
			// item type extends another, the order of these branches decides which comparer
			// applies.
			if (item1 instanceof MeetingRequestItem && item2 instanceof MeetingRequestItem)
			{
				return meetingRequestComparer.isSame((MeetingRequestItem)item1, (MeetingRequestItem)item2);
			}
			else if (item1 instanceof MailItem && item2 instanceof MailItem)
			{
				return messageComparer.isSame((MailItem)item1, (MailItem)item2);
			}
			else if (item1 instanceof AppointmentItem && item2 instanceof AppointmentItem)
			{
				return appointmentComparer.isSame((AppointmentItem)item1, (AppointmentItem)item2);
			}
			else if (item1 instanceof ContactItem && item2 instanceof ContactItem)
			{
				return contactComparer.isSame((ContactItem)item1, (ContactItem)item2);
			}
			else if (item1 instanceof DeletedContactItem && item2 instanceof DeletedContactItem)
			{
				return distListComparer.equalsExtended((DeletedContactItem)item1, (DeletedContactItem)item2);
			}
			else if (item1 instanceof StickyNote && item2 instanceof StickyNote)
			{
				return stickyNoteComparer.isSameAs((StickyNote)item1, (StickyNote)item2);
			}
			else if (item1 instanceof TaskItem && item2 instanceof TaskItem)
			{
				return taskComparer.isSameMessage((TaskItem)item1, (TaskItem)item2);
			}
			else if (item1 instanceof PostItem && item2 instanceof PostItem)
			{
				return postComparer.isSame((PostItem)item1, (PostItem)item2);
			}
			else
			{
				return defaultItemComparer.equalsItem(item1, item2);
			}
		}
		
		return false;
	}

	/**
	 * Mailbox-level dummy folders, which sort before all other types in compareContainerType.
	 */
	private static boolean isUserType(Office365Folder _type)
    {
        return (_type == Office365DummyFolder.USERS            ||
			    _type == Office365DummyFolder.MAILBOX_STORE    ||
			    _type == Office365DummyFolder.OUTLOOK          ||
			    _type == Office365DummyFolder.ONEDRIVE         ||
			    _type == Office365DummyFolder.PERSONAL_SITE    ||
			    _type == Office365DummyFolder.PUBLIC_FOLDER_STORE);
    }

	/**
	 * The four standard folders that compareContainerType ranks by enum order, after the user
	 * types.
	 */
	private static boolean isWellKnownFolder(Office365Folder _type)
    {
        return (_type == ExchangeStandardFolder.INBOX          ||
                _type == ExchangeStandardFolder.DRAFTS		    ||
                _type == ExchangeStandardFolder.SENT_ITEMS     ||
                _type == ExchangeStandardFolder.DELETED_ITEMS);
    }
    
    
    /**
     * Puts user types first, ordered by Office365DummyFolder ordinal, then the well-known folders
     * by ExchangeStandardFolder ordinal. The result is -1, 0 or 1, or null when neither type
     * belongs to either group, including two nulls, so callers need their own fallback. Example:
     * (INBOX, custom folder) gives -1, (INBOX, USERS) gives 1, and two custom folders give null.
     */
    public static Integer compareContainerType(Office365Folder _type1, Office365Folder _type2)
    {
        Integer comp = null;
        
        if (isUserType(_type1))
        {
            if (isUserType(_type2))
            {
                comp = Integer.valueOf(((Office365DummyFolder)_type1).ordinal()).compareTo(Integer.valueOf(((Office365DummyFolder)_type2).ordinal()));
            }
            else
            {
                comp = Integer.valueOf(-1);
            }
        }
        else if (isUserType(_type2))
        {
            comp = Integer.valueOf(1);
        }
        else if (isWellKnownFolder(_type1))
        {
            if (isWellKnownFolder(_type2))
            {
                comp = Integer.valueOf(((ExchangeStandardFolder)_type1).ordinal()).compareTo(Integer.valueOf(((ExchangeStandardFolder)_type2).ordinal()));
            }
            else
            {
                comp = Integer.valueOf(-1);
            }
        }
        else if (isWellKnownFolder(_type2))
        {
            comp = Integer.valueOf(1);
        }
        
        return comp;
    }

    /**
     * copy2 and copy both return a new attribute built by the copy constructor.
     */
    public FileAttribute copy2()
    {
        return cloneAttribute();
    }
    
    @Override
    public ExchangeAttribute copy()
    {
        return cloneAttribute();
    }
}
