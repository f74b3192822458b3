package com.ixdaria.afc.cloud.office365;

import com.ixdaria.afc.cloud.office365.exchange.Constant.ExchangeStandardFolder;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.backup.cmd.FileIcons;
import com.ixdaria.cbs.CachedIcon;

/**
 * Icons of Office 365 restore tree nodes (mailbox folders and items, SharePoint nodes). The
 * icons and the folder/class rules follow the v7 ExchangeIcons (010 cbs.ExchangeIcons); each
 * alias holds the same instance as its target, so icons compare by reference.
 */
public class Office365Icons
{
	public static final CachedIcon defaultNodeIcon = new CachedIcon("/images/office365/node_default.gif");
	public static final CachedIcon folderIcon = new CachedIcon("/images/office365/node_folder.gif");

	// Item classes (IPM.*)
	public static final CachedIcon appointmentIcon = new CachedIcon("/images/office365/node_e_appointment.gif");
	public static final CachedIcon meetingIcon = new CachedIcon("/images/office365/node_e_meeting.gif");
	public static final CachedIcon contactIcon = new CachedIcon("/images/office365/node_e_contact.gif");
	public static final CachedIcon contactGroupIcon = new CachedIcon("/images/office365/node_e_contactGroup.gif");
	public static final CachedIcon emailIcon = new CachedIcon("/images/office365/node_e_email.gif");
	public static final CachedIcon noteIcon = new CachedIcon("/images/office365/node_e_note.gif");
	public static final CachedIcon rssFeedIcon = new CachedIcon("/images/office365/node_e_rssFeed.gif");
	public static final CachedIcon taskIcon = new CachedIcon("/images/office365/node_e_task.gif");

	// Standard folders
	public static final CachedIcon deletedItemsIcon = new CachedIcon("/images/office365/node_e_deletedItems.gif");
	public static final CachedIcon draftsIcon = new CachedIcon("/images/office365/node_e_drafts.gif");
	public static final CachedIcon inboxIcon = new CachedIcon("/images/office365/node_e_inbox.gif");
	public static final CachedIcon journalIcon = new CachedIcon("/images/office365/node_e_journal.gif");
	public static final CachedIcon junkEmailIcon = new CachedIcon("/images/office365/node_e_junkEmail.gif");
	public static final CachedIcon outboxIcon = new CachedIcon("/images/office365/node_e_outbox.gif");
	public static final CachedIcon rssFeedsIcon = new CachedIcon("/images/office365/node_e_rssFeeds.gif");
	public static final CachedIcon sentItemsIcon = new CachedIcon("/images/office365/node_e_sentItems.gif");

	/**
	 * The icon of a mailbox node. A folder that is a standard folder takes that folder's icon;
	 * another folder is iconed by its folder class (IPF.*), an item by its item class (IPM.*).
	 * A null or empty class gives the plain folder icon for folders and the default node icon for
	 * items; unknown classes fall back the same way.
	 */
	public static CachedIcon getIcon(boolean isDir, ExchangeStandardFolder folder, String className)
	{
		if (isDir)
		{
			if (folder == null || folder == ExchangeStandardFolder.UNKNOWN)
			{
				if (className == null || className.isEmpty() || className.startsWith("IPF.Note"))
					return folderIcon;
				if (className.startsWith("IPF.Appointment"))
					return appointmentIcon;
				if (className.startsWith("IPF.Contact"))
					return contactIcon;
				if (className.startsWith("IPF.Journal"))
					return journalIcon;
				if (className.startsWith("IPF.StickyNote"))
					return noteIcon;
				if (className.startsWith("IPF.Task"))
					return taskIcon;
				return folderIcon;
			}
			switch (folder)
			{
				case CALENDAR: return appointmentIcon;
				case CONTACTS: return contactIcon;
				case DELETED_ITEMS: return deletedItemsIcon;
				case DRAFTS: return draftsIcon;
				case INBOX: return inboxIcon;
				case JOURNAL: return journalIcon;
				case JUNK_EMAIL: return junkEmailIcon;
				case NOTES: return noteIcon;
				case OUTBOX: return outboxIcon;
				case POST: return rssFeedsIcon;
				case SENT_ITEMS: return sentItemsIcon;
				case TASKS: return taskIcon;
				default: return folderIcon;
			}
		}

		if (className == null || className.isEmpty())
			return defaultNodeIcon;
		if (className.startsWith("IPM.Note") || className.startsWith("REPORT.IPM.Note")
			|| className.startsWith("Report.IPM.Schedule.Meeting") || className.startsWith("Report.IPM.TaskRequest"))
			return emailIcon;
		if (className.startsWith("IPM.Appointment"))
			return appointmentIcon;
		if (className.startsWith("IPM.Contact"))
			return contactIcon;
		if (className.startsWith("IPM.DistList"))
			return contactGroupIcon;
		if (className.startsWith("IPM.Schedule.Meeting"))
			return meetingIcon;
		if (className.startsWith("IPM.StickyNote"))
			return noteIcon;
		if (className.startsWith("IPM.Post"))
			return rssFeedIcon;
		if (className.startsWith("IPM.Task"))
			return taskIcon;
		return defaultNodeIcon;
	}

	/**
	 * The icon of a SharePoint node: a list item folder (ext type LIST_ITEM) is an item, a OneNote
	 * list ("list-onenote" icon type) takes the system's OneNote notebook icon, other folders the
	 * folder icon, and a file the system icon of its display name.
	 */
	public static CachedIcon getSharePointIcon(boolean isDir, String extType, String iconType, String displayName)
	{
		if (isDir)
		{
			if (FolderType.LIST_ITEM.name().equals(extType))
				return defaultNodeIcon;
			if ("list-onenote".equals(iconType))
				return FileIcons.getFileIconByName(displayName + ".one");
			return folderIcon;
		}
		return FileIcons.getFileIconByName(displayName);
	}
}
