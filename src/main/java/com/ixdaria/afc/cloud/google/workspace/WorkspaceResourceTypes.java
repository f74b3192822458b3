/*
 * Constants and static checks for Workspace resource types; PathUtil implements this interface.
 */
package com.ixdaria.afc.cloud.google.workspace;

import com.ixdaria.afc.cloud.google.workspace.meet.MeetConstants;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public interface WorkspaceResourceTypes {

	/**
	 * Maps each service name that PathUtil.getUserServiceName can return to its USER_ resource
	 * type, e.g. "Gmail" to "USER_GMAIL"; the LinkedHashMap keeps the listed order and the wrapper
	 * rejects changes.
	 */
	public static final Map<String, String> SERVICE_RESOURCE_TYPES = Collections.unmodifiableMap(new LinkedHashMap<String, String>() {{
		put("Gmail", "USER_GMAIL");
		put("Drive", "USER_DRIVE");
		put("Calendar", "USER_CALENDAR");
		put("Tasks", "USER_TASKS");
		put("Contacts", "USER_CONTACTS");
		put("Chat", "USER_CHAT");
		put("Meet", "USER_MEET");
	}});

	/**
	 * Types that hold other resources. A null type fails every literal test, because equals is
	 * called on the constant, and the answer is left to MeetConstants.isDirectoryName.
	 */
	public static boolean isContainerResourceType(String resourceType) {
		return
				"USER_DRIVE".equals(resourceType) ||
				"SHARED_DRIVE".equals(resourceType) ||
				"DRIVE_FOLDER".equals(resourceType) ||
				"CONTACTS_PEOPLE".equals(resourceType) ||
				"CONTACTS_USER_CONTACT_GROUP".equals(resourceType) ||
				"CONTACTS_SYSTEM_CONTACT_GROUP".equals(resourceType) ||
				MeetConstants.isDirectoryName(resourceType);
	}

	/**
	 * Leaf types: the same string tests, with Meet types decided by MeetConstants.isExtType.
	 */
	public static boolean isItemResourceType(String resourceType) {
		return
				"DRIVE_FILE".equals(resourceType) ||
				"DRIVE_SHORTCUT".equals(resourceType) ||
				"CONTACTS_PERSON".equals(resourceType) ||
				"CONTACTS_PERSON_LINK".equals(resourceType) ||
				MeetConstants.isExtType(resourceType);
	}
}
