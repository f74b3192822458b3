/*
 * Picks the icon for an Exchange mailbox entry shown as a tree node. The icons are static
 * constants built once per image path, and each "Alias" field points at the same instance as
 * another constant rather than a copy. getIconForAttribute reads three things from an entry:
 * whether it is a directory, its standard folder, and either its folder class or its item class.
 * It passes them to getIconForFolder. For folders a known standard folder decides the icon ahead
 * of the class string, while for items only the class prefix counts, and anything unmatched falls
 * back to folderIcon or defaultNodeIcon.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.exchange.Constant;
import com.ixdaria.afc.cloud.exchange.Constant.ExchangeStandardFolder;
import com.ixdaria.afc.cloud.exchange.ExchangeAttribute;

public class ExchangeIcons implements Constant
{
	//
	// General
	//
	public static final ExchangeIcon defaultNodeIcon      = new ExchangeIcon("/images/office365/node_default.gif");
	public static final ExchangeIcon groupIcon            = new ExchangeIcon("/images/office365/node_group.gif");
	/**
	 * Same instance as groupIcon, so groupAlias == groupIcon holds; the other Alias fields below
	 * follow this pattern.
	 */
	public static final ExchangeIcon groupAlias           = groupIcon;
	public static final ExchangeIcon userIcon             = new ExchangeIcon("/images/office365/node_user.gif");
	public static final ExchangeIcon folderIcon           = new ExchangeIcon("/images/office365/node_folder.gif");
	public static final ExchangeIcon exchangeOnlineIcon = new ExchangeIcon("/images/office365/node_ExchangeOnline.png");

	//
	// IPM.(Item) -- Class
	//
	public static final ExchangeIcon appointmentIcon      = new ExchangeIcon("/images/office365/node_e_appointment.gif");
	public static final ExchangeIcon meetingIcon          = new ExchangeIcon("/images/office365/node_e_meeting.gif");
	public static final ExchangeIcon contactIcon          = new ExchangeIcon("/images/office365/node_e_contact.gif");
	public static final ExchangeIcon contactGroupIcon     = new ExchangeIcon("/images/office365/node_e_contactGroup.gif");
	public static final ExchangeIcon emailIcon            = new ExchangeIcon("/images/office365/node_e_email.gif");
	public static final ExchangeIcon journalEmailIcon     = new ExchangeIcon("/images/office365/node_e_journal_email.gif");
	public static final ExchangeIcon journalNoteIcon      = new ExchangeIcon("/images/office365/node_e_journal_note.gif");
	public static final ExchangeIcon journalPhoneCallIcon = new ExchangeIcon("/images/office365/node_e_journal_phoneCall.gif");
	public static final ExchangeIcon journalRemoteSessionIcon = new ExchangeIcon("/images/office365/node_e_journal_remoteSession.gif");
	public static final ExchangeIcon journalRequestIcon   = new ExchangeIcon("/images/office365/node_e_journal_request.gif");
	public static final ExchangeIcon journalRequestAlias  = journalRequestIcon;
	public static final ExchangeIcon journalTaskIcon      = new ExchangeIcon("/images/office365/node_e_journal_task.gif");
	public static final ExchangeIcon noteIcon             = new ExchangeIcon("/images/office365/node_e_note.gif");
	public static final ExchangeIcon rssFeedIcon          = new ExchangeIcon("/images/office365/node_e_rssFeed.gif");
	public static final ExchangeIcon taskIcon             = new ExchangeIcon("/images/office365/node_e_task.gif");

	//
	// IPF.Appointment
	//
	public static final ExchangeIcon appointmentAlias     = appointmentIcon;

	//
	// IPF.Contact
	//
	public static final ExchangeIcon contactAlias         = contactIcon;

	//
	// Exchange Standard Folder
	//
	public static final ExchangeIcon deletedItemsIcon     = new ExchangeIcon("/images/office365/node_e_deletedItems.gif");
	public static final ExchangeIcon draftsIcon           = new ExchangeIcon("/images/office365/node_e_drafts.gif");
	public static final ExchangeIcon inboxIcon            = new ExchangeIcon("/images/office365/node_e_inbox.gif");
	public static final ExchangeIcon journalIcon          = new ExchangeIcon("/images/office365/node_e_journal.gif");
	public static final ExchangeIcon junkEmailIcon        = new ExchangeIcon("/images/office365/node_e_junkEmail.gif");

	//
	// IPF.StickyNote
	//
	public static final ExchangeIcon noteAlias            = noteIcon;

	//
	// Exchange Standard Folder
	//
	public static final ExchangeIcon outboxIcon           = new ExchangeIcon("/images/office365/node_e_outbox.gif");

	//
	// IPF.Note.OutlookHomepage
	//
	public static final ExchangeIcon rssFeedsIcon         = new ExchangeIcon("/images/office365/node_e_rssFeeds.gif");

	//
	// Exchange Standard Folder
	//
	public static final ExchangeIcon sentItemsIcon        = new ExchangeIcon("/images/office365/node_e_sentItems.gif");

	//
	// IPF.Task
	//
	public static final ExchangeIcon taskAlias            = taskIcon;

	public static ExchangeIcon getIconForAttribute(ExchangeAttribute file)
	{
		// A null file, or a null object type, throws NullPointerException here. The flag also
		// chooses which class string is passed: a directory sends getFolderClass(), and any other
		// entry sends getItemClass().
		boolean isFolder = file.getFileSystemObjectType().isDir();
		return getIconForFolder(isFolder, file.getStandardFolder(), isFolder ? file.getFolderClass() : file.getItemClass());
	}

	//
	// Folder - Exchange Standard Folder: CALENDAR, CONTACT, DELETED ITEMS, DRAFTS, INBOX, JOURNAL, JUNK E-MAIL, NOTES, OUTBOX, POST, SENT ITEMS, TASKS
	//
	public static ExchangeIcon getIconForFolder(boolean isFolder, ExchangeStandardFolder folder, String className)
	{
		// The folder branch may use both the standard folder and the class; the item branch below
		// never reads the folder argument.
		if (isFolder)
		{
			// With no standard folder, only the class prefix decides, tested top to bottom, so
			// earlier tests shadow later ones.
			if (folder == null)
			{
				// The null and empty checks run before any startsWith call, so a null class yields
				// folderIcon instead of throwing. Plain IPF.Note folders and their subclasses get
				// the generic folder icon. "IPF.Note.OutlookHomepage" is kept out by the second
				// clause and reaches rssFeedsIcon further down.
				if (className == null || "".equals(className) || (className.startsWith("IPF.Note") && !className.startsWith("IPF.Note.OutlookHomepage")))
				{
					return folderIcon;
				}
				else if (className.startsWith("IPF.Appointment"))
				{
					return ExchangeIcons.appointmentAlias;
				}
				else if (className.startsWith("IPF.Contact"))
				{
					return ExchangeIcons.contactAlias;
				}
				else if (className.startsWith("IPF.Journal"))
				{
					// The same journalIcon instance serves the IPF.Journal class and the JOURNAL
					// standard folder.
					return ExchangeIcons.journalIcon;
				}
				else if (className.startsWith("IPF.StickyNote"))
				{
					return ExchangeIcons.noteAlias;
				}
				else if (className.startsWith("IPF.Note.OutlookHomepage"))
				{
					return ExchangeIcons.rssFeedsIcon;
				}
				else if (className.startsWith("IPF.Task"))
				{
					return ExchangeIcons.taskAlias;
				}
				else
				{
					// Any other or unrecognised class prefix keeps the plain folder icon.
					return folderIcon;
				}
			}
			else if (folder == ExchangeStandardFolder.CALENDAR)
			{
				return ExchangeIcons.appointmentAlias;
			}
			else if (folder == ExchangeStandardFolder.CONTACTS)
			{
				return ExchangeIcons.contactAlias;
			}
			else if (folder == ExchangeStandardFolder.DELETED_ITEMS)
			{
				return ExchangeIcons.deletedItemsIcon;
			}
			else if (folder == ExchangeStandardFolder.DRAFTS)
			{
				return ExchangeIcons.draftsIcon;
			}
			else if (folder == ExchangeStandardFolder.INBOX)
			{
				return ExchangeIcons.inboxIcon;
			}
			else if (folder == ExchangeStandardFolder.JOURNAL)
			{
				return ExchangeIcons.journalIcon;
			}
			else if (folder == ExchangeStandardFolder.JUNK_EMAIL)
			{
				return ExchangeIcons.junkEmailIcon;
			}
			else if (folder == ExchangeStandardFolder.NOTES)
			{
				return ExchangeIcons.noteAlias;
			}
			else if (folder == ExchangeStandardFolder.OUTBOX)
			{
				return ExchangeIcons.outboxIcon;
			}
			else if (folder == ExchangeStandardFolder.POST)
			{
				// POST shares rssFeedsIcon with the IPF.Note.OutlookHomepage class.
				return ExchangeIcons.rssFeedsIcon;
			}
			else if (folder == ExchangeStandardFolder.SENT_ITEMS)
			{
				return ExchangeIcons.sentItemsIcon;
			}
			else if (folder == ExchangeStandardFolder.TASKS)
			{
				return ExchangeIcons.taskAlias;
			}
			else
			{
				// Enum constants not listed above fall back to the generic folder icon.
				return folderIcon;
			}
		}
		else
		{
			// Items with no class get the default node icon rather than a folder icon.
			if (className == null || "".equals(className))
			{
				return defaultNodeIcon;
			}
			else if (className.startsWith("IPM.Note") ||
				     className.startsWith("REPORT.IPM.Note") ||
				     className.startsWith("Report.IPM.Schedule.Meeting") ||
				     className.startsWith("Report.IPM.TaskRequest"))
			{
				return emailIcon;
			}
			else if (className.startsWith("IPM.Appointment"))
			{
				return appointmentIcon;
			}
			else if (className.startsWith("IPM.Contact"))
			{
				return contactIcon;
			}
			else if (className.startsWith("IPM.DistList"))
			{
				return contactGroupIcon;
			}
			else if (className.startsWith("IPM.Schedule.Meeting"))
			{
				// "IPM.Schedule.Meeting" plus any suffix matches here. The "Report." forms were
				// already taken as email above.
				return meetingIcon;
			}
			else if (className.startsWith("IPM.StickyNote"))
			{
				return noteIcon;
			}
			else if (className.startsWith("IPM.Post"))
			{
				// Items use rssFeedIcon, while folders of this kind use rssFeedsIcon.
				return rssFeedIcon;
			}
			else if (className.startsWith("IPM.Task") && !className.startsWith("IPM.TaskRequest"))
			{
				return taskIcon;
			}
			else if (className.startsWith("IPM.TaskRequest"))
			{
				return journalRequestIcon;
			}
			else
			{
				// Unknown item classes get the default node icon.
				return defaultNodeIcon;
			}
		}
	}
}
