/*
 * Picks the icon for an Exchange store tree entry, adding mailbox, store, folder and message icons
 * to the node icons it inherits. getItemIcon tries the inherited getNodeIcon first and asks
 * getClassIcon only when that returns null. getClassIcon matches exact type names and
 * case-sensitive prefixes of the message class, handling folders and items separately. When
 * nothing matches it falls back to the generic file icon from FileIconCache.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.cbs.FileIconCache;
import com.ixdaria.cbs.ImageLoader;

import javax.swing.Icon;

public class ExchangeStoreIcons extends ExchangeIcons {
	
	protected static final Icon defaultIcon = ImageLoader.loadIcon( "/images/system/node_exm_default.gif" );
	protected static final Icon privateStoreIcon = ImageLoader.loadIcon( "/images/system/node_exm_MailboxStore.gif" );
	protected static final Icon publicStoreIcon = ImageLoader.loadIcon( "/images/system/node_exm_PublicFolderStore.gif" );
	protected static final Icon userIcon = ImageLoader.loadIcon( "/images/system/node_exm_Mailbox.gif" );
	protected static final Icon calendarIcon = ImageLoader.loadIcon( "/images/system/node_exm_fCalendar.gif" );
	protected static final Icon contactsIcon = ImageLoader.loadIcon( "/images/system/node_exm_fContacts.gif" );
	protected static final Icon deletedItemsIcon = ImageLoader.loadIcon( "/images/system/node_exm_fDeletedItems.gif" );
	protected static final Icon draftsIcon = ImageLoader.loadIcon( "/images/system/node_exm_fDrafts.gif" );
	protected static final Icon inboxIcon = ImageLoader.loadIcon( "/images/system/node_exm_fInbox.gif" );
	protected static final Icon journalFolderIcon = ImageLoader.loadIcon( "/images/system/node_exm_fJournal.gif" );
	protected static final Icon junkEmailIcon = ImageLoader.loadIcon( "/images/system/node_exm_fJunkE-mail.gif" );
	protected static final Icon notesIcon = ImageLoader.loadIcon( "/images/system/node_exm_fNotes.gif" );
	protected static final Icon outboxIcon = ImageLoader.loadIcon( "/images/system/node_exm_fOutbox.gif" );
	protected static final Icon sentItemsIcon = ImageLoader.loadIcon( "/images/system/node_exm_fSentItems.gif" );
	protected static final Icon tasksIcon = ImageLoader.loadIcon( "/images/system/node_exm_fTasks.gif" );
	protected static final Icon appointmentIcon = ImageLoader.loadIcon( "/images/system/node_exm_mAppointment.gif" );
	protected static final Icon contactIcon = ImageLoader.loadIcon( "/images/system/node_exm_mContact.gif" );
	protected static final Icon emailIcon = ImageLoader.loadIcon( "/images/system/node_exm_mEmail.gif" );
	protected static final Icon journalItemIcon = ImageLoader.loadIcon( "/images/system/node_exm_mJournal.gif" );
	protected static final Icon noteIcon = ImageLoader.loadIcon( "/images/system/node_exm_mNote.gif" );
	protected static final Icon postIcon = ImageLoader.loadIcon( "/images/system/node_exm_mPost.gif" );
	protected static final Icon taskIcon = ImageLoader.loadIcon( "/images/system/node_exm_mTask.gif" );
	protected static final Icon taskRequestIcon = ImageLoader.loadIcon( "/images/system/node_exm_mTaskRequest.gif" );
	/**
	 * The generic document icon is the shared file icon from FileIconCache; it is returned
	 * whenever no class rule applies.
	 */
	protected static final Icon documentIcon = FileIconCache.fileIcon;
	
	/**
	 * sProps is passed both as the node type and as the class, while sClass goes to getClassIcon's
	 * sSubject parameter. For example, "IPF.Inbox" is no node type, so getNodeIcon gives null and
	 * a folder call returns inboxIcon. "DAG_TYPE" returns dagIcon without ever reaching
	 * getClassIcon.
	 */
	public static Icon getItemIcon( String sVersion, String sProps, boolean typeFolder, String sClass ) {
		Icon nodeIcon = null;
		
		nodeIcon = getNodeIcon( sVersion, sProps );
		
		if ( nodeIcon == null )
			nodeIcon = getClassIcon( typeFolder, sProps, sClass );
		
		return nodeIcon;
	}
	
	public static Icon getClassIcon( boolean typeFolder, String sClass, String sSubject ) {
		Icon docIcon = documentIcon;
		
		// The whole chain below belongs to this unbraced if, so a null class skips it and returns
		// documentIcon, just as an empty class does.
		if ( sClass != null )
			if ( "".equals( sClass ) ) {
				docIcon = documentIcon;
			} else if ( typeFolder ) {
				// Exact type names are checked first, then folder classes are matched by prefix,
				// so "IPF.Appointment.Birthday" still gets calendarIcon. A folder class that
				// matches nothing gets defaultIcon rather than documentIcon.
				if ( "SERVER_TYPE".equals( sClass ) ) {
					docIcon = serverIcon;
				} else if ( "PRIVATE_STORE_TYPE".equals( sClass ) ) {
					docIcon = privateStoreIcon;
				} else if ( "PUBLIC_STORE_TYPE".equals( sClass ) ) {
					docIcon = publicStoreIcon;
				} else if ( "USER_TYPE".equals( sClass ) ) {
					docIcon = userIcon;
				} else if ( sClass.startsWith( "IPF.Appointment" ) ) {
					docIcon = calendarIcon;
				} else if ( sClass.startsWith( "IPF.Contact" ) ) {
					docIcon = contactsIcon;
				} else if ( sClass.startsWith( "IPF.DeletedItems" ) ) {
					docIcon = deletedItemsIcon;
				} else if ( sClass.startsWith( "IPF.Drafts" ) ) {
					docIcon = draftsIcon;
				} else if ( sClass.startsWith( "IPF.Inbox" ) ) {
					docIcon = inboxIcon;
				} else if ( sClass.startsWith( "IPF.Journal" ) ) {
					docIcon = journalFolderIcon;
				} else if ( sClass.startsWith( "IPF.JunkEmail" ) ) {
					docIcon = junkEmailIcon;
				} else if ( sClass.startsWith( "IPF.Outbox" ) ) {
					docIcon = outboxIcon;
				} else if ( sClass.startsWith( "IPF.SentItems" ) ) {
					docIcon = sentItemsIcon;
				} else if ( sClass.startsWith( "IPF.StickyNote" ) ) {
					docIcon = notesIcon;
				} else if ( sClass.startsWith( "IPF.Task" ) ) {
					docIcon = tasksIcon;
				} else {
					docIcon = defaultIcon;
				}
			} else if ( sClass.startsWith( "IPM.Activity" ) ) {
				docIcon = journalItemIcon;
			} else if ( sClass.startsWith( "IPM.Appointment" ) || sClass.startsWith( "IPM.Schedule.Meeting.Request" ) ) {
				docIcon = appointmentIcon;
			} else if ( sClass.startsWith( "IPM.Contact" ) ) {
				docIcon = contactIcon;
			} else if ( sClass.startsWith( "IPM.Document" ) ) {
				// For documents the subject, for example "report.pdf", is handed to FileIconCache
				// as a path, which chooses the icon; a null or empty subject keeps the generic
				// icon.
				if ( sSubject != null && !"".equals( sSubject ) ) {
					docIcon = FileIconCache.getFileIconForPath( sSubject );
				} else
					docIcon = documentIcon;
			} else if ( sClass.startsWith( "IPM.Note" ) ) {
				docIcon = emailIcon;
			} else if ( sClass.startsWith( "IPM.Post" ) ) {
				docIcon = postIcon;
			} else if ( sClass.startsWith( "IPM.StickyNote" ) ) {
				docIcon = noteIcon;
			} else if ( sClass.startsWith( "IPM.TaskRequest" ) ) {
				// IPM.TaskRequest must be tested before IPM.Task, because "IPM.TaskRequest" also
				// starts with "IPM.Task" and would otherwise get taskIcon.
				docIcon = taskRequestIcon;
			} else if ( sClass.startsWith( "IPM.Task" ) ) {
				docIcon = taskIcon;
			} else
				docIcon = documentIcon;
			
		return docIcon;
	}
}
