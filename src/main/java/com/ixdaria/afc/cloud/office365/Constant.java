package com.ixdaria.afc.cloud.office365;

/**
 * Constants shared by the Office 365 services (Exchange Online, SharePoint Online, OneDrive,
 * Teams).
 */
public interface Constant
{
	/**
	 * The fixed folders of the Office 365 tree that stand for no item of the service, named by
	 * name(). The indent shows where each sits under the one above it.
	 */
	enum Office365DummyFolder implements Office365Folder
	{
		OFFICE365,
		SERVER,
		USERS,
		MAILBOX_STORE,
		USER_GROUPS,
		USER_GROUP,
		MAILBOX,
		  OUTLOOK,
		  OUTLOOK_ARCHIVE,
		  ONEDRIVE,
		  PERSONAL_SITE,
		  TEAMS_CHAT,
		GROUPS,
		GROUP,
		  GROUP_MAIL,
		  GROUP_SITE,
		  TEAMS_CHANNEL,
		  PRIVATE_CHANNEL_SITES,
		  PRIVATE_CHANNEL_SITE,
		  TEAMS_CHAT_ROOM,
		    CHATS,
		       CHAT,
		         MESSAGES,
		            MESSAGE_FILES,
		              MESSAGE_FILE,
		            MESSAGE,
		            HOSTED_CONTENTS,
		              HOSTED_CONTENT,
		            REPLIES,
		TEAMS,
		TEAM,
		  CHANNELS,
		    CHANNEL,
		      CHAT_MESSAGE,
		PUBLIC_FOLDER_STORE,
		PUBLIC_FOLDER,
		SITE_COLLECTIONS,
		  OUTLOOK_MAIL,
		  OUTLOOK_CALENDAR,
		  OUTLOOK_CONTACTS,
		  OUTLOOK_TASKS;
	}
}
