package com.ixdaria.sharepoint;

/**
 * Defines a folder identifier that refers to one of the well known folders.
 * (An enumeration of well-known folder names.)
 */

public enum DistinguishedFolder {

	/**
	 * Calendar contents.
	 */
	CALENDAR,

	/**
	 * Contacts contents.
	 */
	CONTACTS,

	/**
	 * Deleted items contents.
	 */
	DELETED_ITEMS,

	/**
	 * Drafts contents.
	 */
	DRAFTS,

	/**
	 * Inbox contents.
	 */
	INBOX,

	/**
	 * Journal contents.
	 */
	JOURNAL,

	/**
	 * Notes contents.
	 */
	NOTES,

	/**
	 * Outbox contents.
	 */
	OUTBOX,

	/**
	 * Sent Items contents.
	 */
	SENT_ITEMS,

	/**
	 * Tasks contents.
	 */
	TASKS,

	/**
	 * Message root; contains all other folders.
	 */
	MAILBOX_ROOT,

	/**
	 * Root of public folder hierarchy.
	 */
	PUBLIC_FOLDERS_ROOT,

	/**
	 * Root of all folder hierarchies.
	 */
	ROOT,

	/**
	 * Junk email settings contents.
	 */
	JUNK_EMAIL,

	/**
	 * Search folders contents.
	 */
	SEARCH_FOLDERS,

	/**
	 * Voice mail contents.
	 */
	VOICE_MAIL,

	/**
	 * Archive deleted items contents.
	 */
	ARCHIVE_DELETED_ITEMS,

	/**
	 * Archive message root; contains all other folders.
	 */
	ARCHIVE_MESSAGE_FOLDER_ROOT,

	/**
	 * Archive recoverable items deletions contents.
	 */
	ARCHIVE_RECOVERABLE_ITEMS_DELETIONS,

	/**
	 * Archive recoverable items purges contents.
	 */
	ARCHIVE_RECOVERABLE_ITEMS_PURGES,

	/**
	 * Archive recoverable items root.
	 */
	ARCHIVE_RECOVERABLE_ITEMS_ROOT,

	/**
	 * Archive recoverable items version contents.
	 */
	ARCHIVE_RECOVERABLE_ITEMS_VERSIONS,

	/**
	 * Archive root.
	 */
	ARCHIVE_ROOT,

	/**
	 * Recoverable items deletions contents.
	 */
	RECOVERABLE_ITEMS_DELETIONS,

	/**
	 * Recoverable items purges contents.
	 */
	RECOVERABLE_ITEMS_PURGES,

	/**
	 * Recoverable items root.
	 */
	RECOVERABLE_ITEMS_ROOT,

	/**
	 * Recoverable items version contents.
	 */
	RECOVERABLE_ITEMS_VERSIONS,

	/**
	 * Sync issues contents.
	 */
	SYNC_ISSUES,

	/**
	 * Conflicts contents.
	 */
	CONFLICTS,

	/**
	 * Local failure contents.
	 */
	LOCAL_FAILURES,

	/**
	 * Server failure contents.
	 */
	SERVER_FAILURES,

	/**
	 * Recipient cache contents.
	 */
	RECIPIENT_CACHE,

	/**
	 * Quick contacts contents.
	 */
	QUICK_CONTACTS,

	/**
	 * Conversation history contents.
	 */
	CONVERSATION_HISTORY,

	/**
	 * Admin audit log contents.
	 */
	ADMIN_AUDIT_LOGS,

	/**
	 * To Do search contents.
	 */
	TO_DO_SEARCH,

	/**
	 * My Contacts contents.
	 */
	MY_CONTACTS,

	/**
	 * Directory contents.
	 */
	DIRECTORY,

	/**
	 * IM contact list contents.
	 */
	IM_CONTACT_LIST,

	/**
	 * People Connect contents.
	 */
	PEOPLE_CONNECT,

	/**
	 * Internal use.
	 */
	NONE

}
