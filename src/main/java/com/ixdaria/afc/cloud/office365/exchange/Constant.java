package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.IConstant$ExchangeObjectType;
import com.ixdaria.sharepoint.BaseShape;
import com.ixdaria.sharepoint.FieldPath;
import com.ixdaria.sharepoint.FolderPropertyNames;
import com.ixdaria.sharepoint.FolderShape;
import com.ixdaria.sharepoint.ItemShape;
import com.ixdaria.sharepoint.NamedPropertyPath;
import com.renronor.exchange.StandardFolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Constants of the Exchange Online service.
 */
public interface Constant extends com.ixdaria.afc.cloud.office365.Constant
{
	/**
	 * Moved items are tracked by an original-id property written on each item. Read once; only
	 * "true", in any case, switches it on (EwsManager, as the flattened ExchangeConstants has it).
	 */
	boolean supportsMovedItem = "true".equalsIgnoreCase(System.getProperty("afc.cloud.Exchange.supportMovedItem"));

	/** The folder shape EwsManager reads folders with: the EWS client's default folder properties. */
	FolderShape defaultIdFilter = new FolderShape(FolderPropertyNames.getDefaultProperties());

	/**
	 * The item property moved-item tracking writes each item's id into (ExchangeExportItem's update
	 * request), read back by EwsManager.getItemId (the flattened ExchangeConstants' name).
	 */
	FieldPath originalItemIdProperty = new NamedPropertyPath("OriginalItemId");

	/** All properties of an item, with the original-id property (EwsManager reads moved items with it). */
	ItemShape allPropertiesShape = new ItemShape(BaseShape.ALL_PROPERTIES, new ArrayList(Arrays.asList(originalItemIdProperty)));

	/** Ids only, with the original-id property (EwsManager.getItem's shape when moved items are not tracked). */
	ItemShape idShapeB = new ItemShape(BaseShape.ID, new ArrayList(Arrays.asList(originalItemIdProperty)));

	/** Well-known folders a mailbox listing leaves out (the flattened ExchangeConstants' hiddenFolders). */
	List unsupportedFolders = Arrays.asList(new StandardFolder[] { StandardFolder.OUTBOX, StandardFolder.SYNC_ISSUES, StandardFolder.CONVERSATION_HISTORY });

	/** Sub-folder classes of a contacts folder a listing leaves out (the flattened ExchangeConstants' contactFolderClasses). */
	List unsupportedFolderClasses = Arrays.asList(new String[] { "IPF.Contact.MOC.QuickContacts",
		"IPF.Contact.MOC.ImContactList",
		"IPF.Contact.Company",
		"IPF.Contact.GalContacts",
		"IPF.Contact.OrganizationalContacts",
		"IPF.Contact.PeopleCentricConversationBuddies",
		"IPF.Contact.RecipientCache" });

	/**
	 * On restore, find an existing item to overwrite by listing the folder rather than by a
	 * search.
	 */
	boolean MATCH_EXISTING_BY_LIST = "true".equalsIgnoreCase(
		System.getProperty("com.ixdaria.afc.cloud.office365.exchange.matchExistingByList"));

	/**
	 * On restore, find the target folder by listing its parent rather than by a search.
	 */
	boolean FIND_BY_FOLDER_LISTING = "true".equalsIgnoreCase(
		System.getProperty("com.ixdaria.afc.cloud.office365.exchange.findByFolderListing"));

	/**
	 * After an item is uploaded, read it back with its subject so it can be renamed.
	 */
	boolean RENAME_AFTER_UPLOAD = "true".equalsIgnoreCase(
		System.getProperty("com.ixdaria.afc.cloud.office365.exchange.renameAfterUpload"));

	/**
	 * Read back a restored contact with the short contact view instead of the full item view.
	 */
	boolean FAST_CONTACT = "true".equalsIgnoreCase(
		System.getProperty("com.ixdaria.afc.cloud.office365.exchange.fastContact"));

	/**
	 * Whether the account may list all users of the organisation: NOT_SET until it has been
	 * tried.
	 */
	enum ListAllUsersStatus
	{
		NOT_SET,
		ALLOW,
		DENY;

		/** The text a destination stores the status as (its constant name). */
		public String getValue()
		{
			return name();
		}

		/** The status stored as getValue gives it; NOT_SET for a setting not (or not validly) written. */
		public static ListAllUsersStatus fromValue(String value)
		{
			for (ListAllUsersStatus s : values())
			{
				if (s.name().equalsIgnoreCase(value))
					return s;
			}
			return NOT_SET;
		}
	}

	/**
	 * The class of an Exchange folder (its PR_CONTAINER_CLASS), which tells the kind of the items
	 * it holds.
	 */
	enum ExchangeFolderClass
	{
		Unknown(""),
		Mail("IPF.Note"),
		Contact("IPF.Contact"),
		Calendar("IPF.Appointment"),
		Task("IPF.Task"),
		Note("IPF.StickyNote"),
		Journal("IPF.Journal"),
		Post("IPF.Note.OutlookHomepage"),
		/**
		 * A folder with no folder class; its items are taken as mail.
		 */
		Unspecified("Unspecified");

		private final String prefix;

		ExchangeFolderClass(String prefix)
		{
			this.prefix = prefix;
		}

		/**
		 * The item type a backup set selects folders of this class by (the connection's Exchange
		 * object types): the type of the same name; a folder without class is MailByDefault.
		 */
		public IConstant$ExchangeObjectType getExchangeObjectType()
		{
			return this == Unspecified ? IConstant$ExchangeObjectType.MailByDefault : IConstant$ExchangeObjectType.valueOf(name());
		}

		/**
		 * The class of a folder class text: an exact match first, then the first class (in
		 * declaration order) whose text starts it, e.g. "IPF.Note.Custom" is Mail. A null text
		 * is Unspecified; a text that matches nothing is Unknown.
		 */
		public static ExchangeFolderClass parse(String folderClass)
		{
			if (folderClass == null)
			{
				return Unspecified;
			}
			ExchangeFolderClass exact = Holder.byName.get(folderClass);
			if (exact != null)
			{
				return exact;
			}
			for (ExchangeFolderClass c : values())
			{
				if (c == Unknown || c == Unspecified) continue;
				if (folderClass.startsWith(c.prefix))
				{
					return c;
				}
			}
			return Unknown;
		}

		private static final class Holder
		{
			static final Map<String, ExchangeFolderClass> byName = new HashMap<>();
			static
			{
				for (ExchangeFolderClass c : ExchangeFolderClass.values())
				{
					if (c != Unknown && c != Unspecified) byName.put(c.prefix, c);
				}
			}
		}
	}

	/**
	 * The well-known folders of a mailbox. The id of a folder is its ordinal and is stored in
	 * the backup set filters (a bit per folder, in this order): add new folders at the end only.
	 */
	enum ExchangeStandardFolder implements com.ixdaria.afc.cloud.office365.Office365Folder
	{
		UNKNOWN("UNKOWN", ExchangeFolderClass.Unknown),
		INBOX("Inbox", ExchangeFolderClass.Mail),
		DRAFTS("Drafts", ExchangeFolderClass.Mail),
		SENT_ITEMS("Sent Items", ExchangeFolderClass.Mail),
		DELETED_ITEMS("Deleted Items", ExchangeFolderClass.Mail),
		OUTBOX("Outbox", ExchangeFolderClass.Mail),
		JUNK_EMAIL("Junk Email", ExchangeFolderClass.Mail),
		CONTACTS("Contacts", ExchangeFolderClass.Contact),
		CALENDAR("Calendar", ExchangeFolderClass.Calendar),
		TASKS("Tasks", ExchangeFolderClass.Task),
		NOTES("Notes", ExchangeFolderClass.Note),
		SYNC_ISSUES("Sync Issues", ExchangeFolderClass.Mail),
		SEARCH_FOLDERS("Search Folders", ExchangeFolderClass.Mail),
		JOURNAL("Journals", ExchangeFolderClass.Journal),
		POST("RSS Feeds", ExchangeFolderClass.Post),
		ARCHIVE_DELETED_ITEMS("Archive Deleted Items", ExchangeFolderClass.Mail);

		private final String displayName;
		private final ExchangeFolderClass folderClass;

		ExchangeStandardFolder(String displayName, ExchangeFolderClass folderClass)
		{
			this.displayName = displayName;
			this.folderClass = folderClass;
		}

		public String getDisplayName()
		{
			return displayName;
		}

		public int getId()
		{
			return ordinal();
		}

		/**
		 * The name the folder is stored under in the backup set settings.
		 */
		public String getStandardFolderName()
		{
			return name();
		}

		/**
		 * The folder of an id.
		 * 
		 * @throws RuntimeException for an id that is no folder's
		 */
		public static ExchangeStandardFolder getInstance(int id)
		{
			ExchangeStandardFolder[] all = values();
			if (id < 0 || id >= all.length)
			{
				throw new RuntimeException("[ExchangeStandardFolder.getInstance] Invalid ID: " + id);
			}
			return all[id];
		}

		/**
		 * The standard folder of a well-known folder name of the given class; underscores and
		 * case are ignored ("sentitems" is SENT_ITEMS). UNKNOWN when none matches.
		 */
		public static ExchangeStandardFolder parse(String folderName, ExchangeFolderClass folderClass)
		{
			if (folderClass == ExchangeFolderClass.Unknown || folderName == null || folderName.isEmpty())
			{
				return UNKNOWN;
			}
			String name = folderName.replace("_", "");
			for (ExchangeStandardFolder f : values())
			{
				if (f.folderClass == folderClass && f.name().replace("_", "").equalsIgnoreCase(name))
				{
					return f;
				}
			}
			return UNKNOWN;
		}
	}
}
