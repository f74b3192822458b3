/*
 * Recognizes and takes apart slash-separated paths under the "Google Workspace" root, such as
 * "Google Workspace/Users/<id>/Gmail/..." or "Google Workspace/Shared Drives/<id>/...". Every
 * is... check goes through the private isPath. It splits the path and tests the segment count
 * against a minimum or an exact length. It then compares chosen segments with the fixed names in a
 * pair of PARTS and INDEXES arrays, and segments that are not listed, such as ids, match anything.
 * Each get... method first runs such a check and throws IllegalArgumentException when it fails,
 * then reads an id by position or rejoins a range of segments with StringUtil.merge. Several
 * checks also take a String[] so a caller testing one path many times, like getUserServiceName,
 * splits it only once.
 */
package com.ixdaria.afc.cloud.google.workspace;

import com.ixdaria.afc.util.StringUtil;

import java.util.Arrays;

public class PathUtil implements WorkspaceResourceTypes {

	/**
	 * Each PARTS array pairs with an INDEXES array in the same order: ROOT_PARTS[i] must equal the
	 * segment at position ROOT_INDEXES[i].
	 */
	private static final String[] ROOT_PARTS = {"Google Workspace"};
	private static final int[] ROOT_INDEXES = {0};
	/**
	 * True only for the bare root: exactly one segment, equal to "Google Workspace".
	 */
	public static boolean isRootPath(String aPath) {
		return isPath(aPath, 1, true, ROOT_PARTS, ROOT_INDEXES);
	}

	public static boolean isRootPath(String[] aPath) {
		return isPath(aPath, 1, true, ROOT_PARTS, ROOT_INDEXES);
	}

	/**
	 * Any path under the "Google Workspace" root, the root itself included.
	 */
	public static boolean isGwsPath(String aPath) {
		return isPath(aPath, 1, false, ROOT_PARTS, ROOT_INDEXES);
	}

	/**
	 * A folder right below the root, such as "Google Workspace/Users" or "Google Workspace/Chats".
	 */
	public static boolean isTopLevelPath(String[] aPath) {
		// Needs exactly two segments with the root first; the second segment is not compared, so
		// any name below the root passes.
		return isPath(aPath, 2, true, ROOT_PARTS, ROOT_INDEXES);
	}

	private static final String[] USERS_PARTS = {"Google Workspace", "Users"};
	private static final int[] USERS_INDEXES = {0, 1};
	/**
	 * Exactly "Google Workspace/Users"; the three-segment form with a user id is isUserPath.
	 */
	public static boolean isUsersPath(String aPath) {
		return isPath(aPath, 2, true, USERS_PARTS, USERS_INDEXES);
	}

	private static final String[] USERS_BY_GROUP_PARTS = {"Google Workspace", "Users (Group)"};
	private static final int[] USERS_BY_GROUP_INDEXES = {0, 1};
	/**
	 * Needs exactly three segments, so a path deeper than the group id fails.
	 */
	public static boolean isUsersByGroupPath(String aPath) {
		return isPath(aPath, 3, true, USERS_BY_GROUP_PARTS, USERS_BY_GROUP_INDEXES);
	}

	/**
	 * For "Google Workspace/Users (Group)/g1" the check passes with three segments and segment 2,
	 * "g1", is returned.
	 */
	public static String getUsersByGroupId(String aPath) {
		if (!isUsersByGroupPath(aPath)) throw new IllegalArgumentException("Not a users by group path: " + aPath);
		String[] aPart = splitPath(aPath);
		return aPart[2];
	}

	private static final String[] USERS_BY_ORG_UNIT_PARTS = {"Google Workspace", "Users (OrgUnit)"};
	private static final int[] USERS_BY_ORG_UNIT_INDEXES = {0, 1};
	public static boolean isUsersByOrgUnitPath(String aPath) {
		return isPath(aPath, 3, true, USERS_BY_ORG_UNIT_PARTS, USERS_BY_ORG_UNIT_INDEXES);
	}

	/**
	 * Works like getUsersByGroupId but under "Users (OrgUnit)"; any length other than three
	 * throws.
	 */
	public static String getUsersByOrgUnitId(String aPath) {
		if (!isUsersByOrgUnitPath(aPath)) throw new IllegalArgumentException("Not a users by org unit path: " + aPath);
		String[] aPart = splitPath(aPath);
		return aPart[2];
	}

	/**
	 * Same content as USERS_PARTS, used here with lengths of three and up, where segment 2 is the
	 * user id.
	 */
	private static final String[] USER_PARTS = {"Google Workspace", "Users"};
	private static final int[] USER_INDEXES = {0, 1};

	/**
	 * Exactly "Google Workspace/Users/<id>"; the id itself is never compared.
	 */
	public static boolean isUserPath(String aPath) {
		return isPath(aPath, 3, true, USER_PARTS, USER_INDEXES);
	}

	/**
	 * At least three segments, so any path at or below a user folder passes, its services
	 * included.
	 */
	public static boolean isUserPathPrefix(String aPath) {
		return isPath(aPath, 3, false, USER_PARTS, USER_INDEXES);
	}

	public static String buildUsersPath(String p_sUserId) {
		return String.join("/", "Google Workspace", "Users", p_sUserId);
	}

	/**
	 * Accepts any depth below the user, e.g. "Google Workspace/Users/u1/Drive/a" gives "u1".
	 */
	public static String getUserId(String aPath) {
		if (!isUserPathPrefix(aPath)) throw new IllegalArgumentException("Not a user path: " + aPath);
		String[] aPart = splitPath(aPath);
		return aPart[2];
	}

	/**
	 * Skips index 2 so any user id matches, and compares the service name at index 3 with the
	 * third entry of a per-service PARTS array.
	 */
	private static final int[] USER_APP_INDEXES = {0, 1, 3};

	/**
	 * Exactly four segments under Users with the service segment left unchecked; the per-service
	 * ...AppPath methods add that check.
	 */
	public static boolean isUserAppPath(String aPath) {
		return isPath(aPath, 4, true, USER_PARTS, USER_INDEXES);
	}

	public static boolean isUserAppPathPrefix(String aPath) {
		return isPath(aPath, 4, false, USER_PARTS, USER_INDEXES);
	}

	public static String buildUserAppPath(String p_sUserId, String p_sServiceName) {
		return String.join("/", "Google Workspace", "Users", p_sUserId, p_sServiceName);
	}

	/**
	 * Requires at least four segments, then rejoins the segments from index 4 on, the part below
	 * the service folder.
	 */
	public static String getUserAppSubPath(String aPath) {
		if (!isUserAppPathPrefix(aPath))
			throw new IllegalArgumentException("Not a user app path: " + aPath);
		return StringUtil.merge(splitPath(aPath), "/", 4);
	}

	/**
	 * Joins length-4 segments starting at index 4: "Google Workspace/Users/u1/Drive/a/b" gives
	 * "a/b".
	 */
	public static String getUserAppInnerPath(String aPath) {
		if (!isUserAppPathPrefix(aPath))
			throw new IllegalArgumentException("Not a user app path: " + aPath);
		String[] aPart = splitPath(aPath);
		return StringUtil.merge(aPart, "/", 4, aPart.length - 4);
	}

	private static final String[] USER_DRIVE_PARTS = {"Google Workspace", "Users", "Drive"};
	/**
	 * Refers to the same array as USER_APP_INDEXES, like the other per-service INDEXES fields, so
	 * editing it in place would change every service check.
	 */
	private static final int[] USER_DRIVE_INDEXES = USER_APP_INDEXES;

	/**
	 * Exactly "Google Workspace/Users/<id>/Drive"; isUserDrivePath accepts that and anything below
	 * it.
	 */
	public static boolean isUserDriveAppPath(String aPath) {
		return isPath(aPath, 4, true, USER_DRIVE_PARTS, USER_DRIVE_INDEXES);
	}

	public static boolean isUserDrivePath(String aPath) {
		return isUserDrivePath(splitPath(aPath));
	}

	public static boolean isUserDrivePath(String[] aPath) {
		return isPath(aPath, 4, false, USER_DRIVE_PARTS, USER_DRIVE_INDEXES);
	}

	/**
	 * At least five segments, meaning an item inside the user's Drive rather than the Drive folder
	 * itself.
	 */
	public static boolean isUserDriveChildPath(String aPath) {
		return isPath(aPath, 5, false, USER_DRIVE_PARTS, USER_DRIVE_INDEXES);
	}

	private static final String[] USER_GMAIL_PARTS = {"Google Workspace", "Users", "Gmail"};
	private static final int[] USER_GMAIL_INDEXES = USER_APP_INDEXES;

	public static boolean isUserGmailAppPath(String aPath) {
		return isPath(aPath, 4, true, USER_GMAIL_PARTS, USER_GMAIL_INDEXES);
	}

	public static boolean isUserGmailPath(String aPath) {
		return isUserGmailPath(splitPath(aPath));
	}

	public static boolean isUserGmailPath(String[] aPath) {
		return isPath(aPath, 4, false, USER_GMAIL_PARTS, USER_GMAIL_INDEXES);
	}

	public static boolean isUserGmailChildPath(String aPath) {
		return isUserGmailChildPath(splitPath(aPath));
	}

	public static boolean isUserGmailChildPath(String[] aPath) {
		return isPath(aPath, 5, false, USER_GMAIL_PARTS, USER_GMAIL_INDEXES);
	}

	private static final String[] USER_CALENDAR_PARTS = {"Google Workspace", "Users", "Calendar"};
	private static final int[] USER_CALENDAR_INDEXES = USER_APP_INDEXES;

	public static boolean isUserCalendarPath(String aPath) {
		return isUserCalendarPath(splitPath(aPath));
	}

	public static boolean isUserCalendarPath(String[] aPath) {
		return isPath(aPath, 4, false, USER_CALENDAR_PARTS, USER_CALENDAR_INDEXES);
	}

	private static final String[] USER_TASKS_PARTS = {"Google Workspace", "Users", "Tasks"};
	private static final int[] USER_TASKS_INDEXES = USER_APP_INDEXES;

	public static boolean isUserTasksPath(String aPath) {
		return isUserTasksPath(splitPath(aPath));
	}

	public static boolean isUserTasksPath(String[] aPath) {
		return isPath(aPath, 4, false, USER_TASKS_PARTS, USER_TASKS_INDEXES);
	}

	private static final String[] USER_CONTACTS_PARTS = {"Google Workspace", "Users", "Contacts"};
	private static final int[] USER_CONTACTS_INDEXES = USER_APP_INDEXES;

	public static boolean isUserContactsPath(String aPath) {
		return isUserContactsPath(splitPath(aPath));
	}

	public static boolean isUserContactsPath(String[] aPath) {
		return isPath(aPath, 4, false, USER_CONTACTS_PARTS, USER_CONTACTS_INDEXES);
	}

	private static final String[] USER_CHAT_PARTS = {"Google Workspace", "Users", "Chat"};
	private static final int[] USER_CHAT_INDEXES = USER_APP_INDEXES;

	public static boolean isUserChatAppPath(String aPath) {
		return isPath(aPath, 4, true, USER_CHAT_PARTS, USER_CHAT_INDEXES);
	}

	public static boolean isUserChatPath(String aPath) {
		return isUserChatPath(splitPath(aPath));
	}

	public static boolean isUserChatPath(String[] aPath) {
		return isPath(aPath, 4, false, USER_CHAT_PARTS, USER_CHAT_INDEXES);
	}

	/**
	 * Six or more segments, two levels below the Chat folder: "Google Workspace/Users/u1/Chat/s1"
	 * fails while "Google Workspace/Users/u1/Chat/s1/m1" passes.
	 */
	public static boolean isUserChatNestedPath(String aPath) {
		return isPath(aPath, 6, false, USER_CHAT_PARTS, USER_CHAT_INDEXES);
	}

	private static final String[] USER_MEET_PARTS = {"Google Workspace", "Users", "Meet"};
	private static final int[] USER_MEET_INDEXES = USER_APP_INDEXES;

	public static boolean isUserMeetAppPath(String aPath) {
		return isPath(aPath, 4, true, USER_MEET_PARTS, USER_MEET_INDEXES);
	}

	public static boolean isUserMeetPath(String aPath) {
		return isUserMeetPath(splitPath(aPath));
	}

	public static boolean isUserMeetPath(String[] aPath) {
		return isPath(aPath, 4, false, USER_MEET_PARTS, USER_MEET_INDEXES);
	}

	/**
	 * The bare "Google Workspace/Shared Drives" has two segments; isSharedDrivesPath also takes
	 * everything below it.
	 */
	private static final String[] SHARED_DRIVES_PARTS = {"Google Workspace", "Shared Drives"};
	private static final int[] SHARED_DRIVES_INDEXES = {0, 1};
	public static boolean isSharedDrivesRootPath(String aPath) {
		return isPath(aPath, 2, true, SHARED_DRIVES_PARTS, SHARED_DRIVES_INDEXES);
	}

	public static boolean isSharedDrivesPath(String aPath) {
		return isSharedDrivesPath(splitPath(aPath));
	}

	public static boolean isSharedDrivesPath(String[] aPath) {
		return isPath(aPath, 2, false, SHARED_DRIVES_PARTS, SHARED_DRIVES_INDEXES);
	}

	private static final String[] SHARED_DRIVE_PARTS = {"Google Workspace", "Shared Drives"};
	private static final int[] SHARED_DRIVE_INDEXES = {0, 1};

	/**
	 * Exactly three segments: the drive folder "Google Workspace/Shared Drives/<id>" with no item
	 * path.
	 */
	public static boolean isSharedDriveRootPath(String aPath) {
		return isPath(aPath, 3, true, SHARED_DRIVE_PARTS, SHARED_DRIVE_INDEXES);
	}

	public static boolean isSharedDrivePath(String aPath) {
		return isPath(aPath, 3, false, SHARED_DRIVE_PARTS, SHARED_DRIVE_INDEXES);
	}

	public static boolean isSharedDriveChildPath(String aPath) {
		return isPath(aPath, 4, false, SHARED_DRIVE_PARTS, SHARED_DRIVE_INDEXES);
	}

	/**
	 * Accepts the drive folder itself or anything below it and rejoins from index 3, the part
	 * under the drive id.
	 */
	public static String getSharedDriveSubPath(String aPath) {
		if (!isSharedDrivePath(aPath)) throw new IllegalArgumentException("Not a shared drive path: " + aPath);
		return StringUtil.merge(splitPath(aPath), "/", 3);
	}

	/**
	 * Segment 2, e.g. "d1" for "Google Workspace/Shared Drives/d1/x".
	 */
	public static String getSharedDriveId(String aPath) {
		if (!isSharedDrivePath(aPath)) throw new IllegalArgumentException("Not a shared drive path: " + aPath);
		String[] aPart = splitPath(aPath);
		return aPart[2];
	}

	public static String getSharedDriveInnerPath(String aPath) {
		if (!isSharedDrivePath(aPath))
			throw new IllegalArgumentException("Not a user app path: " + aPath);
		String[] aPart = splitPath(aPath);
		return StringUtil.merge(aPart, "/", 3, aPart.length - 3);
	}


	/**
	 * Chats is laid out like Shared Drives: a two-segment root, a space id at index 2 and items
	 * from index 3 on.
	 */
	private static final String[] CHATS_PARTS = {"Google Workspace", "Chats"};
	private static final int[] CHATS_INDEXES = {0, 1};

	public static boolean isChatsRootPath(String aPath) {
		return isPath(aPath, 2, true, CHATS_PARTS, CHATS_INDEXES);
	}

	public static boolean isChatsPath(String aPath) {
		return isChatsPath(splitPath(aPath));
	}

	public static boolean isChatsPath(String[] aPath) {
		return isPath(aPath, 2, false, CHATS_PARTS, CHATS_INDEXES);
	}

	private static final String[] CHAT_SPACE_PARTS = {"Google Workspace", "Chats"};
	private static final int[] CHAT_SPACE_INDEXES = {0, 1};

	public static boolean isChatSpaceRootPath(String aPath) {
		return isPath(aPath, 3, true, CHAT_SPACE_PARTS, CHAT_SPACE_INDEXES);
	}

	public static boolean isChatSpacePath(String aPath) {
		return isPath(aPath, 3, false, CHAT_SPACE_PARTS, CHAT_SPACE_INDEXES);
	}

	public static String getChatSpaceSubPath(String aPath) {
		if (!isChatSpacePath(aPath)) throw new IllegalArgumentException("Not a chat path: " + aPath);
		return StringUtil.merge(splitPath(aPath), "/", 3);
	}

	/**
	 * The bare "Google Workspace/Chats" throws, since at least three segments are needed to reach
	 * the space id.
	 */
	public static String getChatSpaceId(String aPath) {
		if (!isChatSpacePath(aPath)) throw new IllegalArgumentException("Not a chat space path: " + aPath);
		String[] aPart = splitPath(aPath);
		return aPart[2];
	}

	public static String getChatSpaceInnerPath(String aPath) {
		if (!isChatSpacePath(aPath))
			throw new IllegalArgumentException("Not a chat space path: " + aPath);
		String[] aPart = splitPath(aPath);
		return StringUtil.merge(aPart, "/", 3, aPart.length - 3);
	}

	/**
	 * Gives null for a null or empty path and for a path in no known service. Shared drive paths
	 * count as "Drive" and Chats paths as "Chat", bare roots included, so "Google Workspace/Shared
	 * Drives" gives "Drive" while "Google Workspace/Users/u1" gives null. The names returned are
	 * the keys of SERVICE_RESOURCE_TYPES.
	 */
	public static String getUserServiceName(String aPath) {
		if (aPath == null || aPath.isEmpty()) return null;
		String[] aPart = splitPath(aPath);
		if (PathUtil.isUserDrivePath(aPart) || PathUtil.isSharedDrivesPath(aPart)) return "Drive";
		if (PathUtil.isUserGmailPath(aPart)) return "Gmail";
		if (PathUtil.isUserCalendarPath(aPart)) return "Calendar";
		if (PathUtil.isUserTasksPath(aPart)) return "Tasks";
		if (PathUtil.isUserContactsPath(aPart)) return "Contacts";
		if (PathUtil.isUserChatPath(aPart) || PathUtil.isChatsPath(aPart)) return "Chat";
		if (PathUtil.isUserMeetPath(aPart)) return "Meet";
		return null;
	}

	/**
	 * A chat path of either form, the user's Chat app or the Chats spaces; the same paths for
	 * which getUserServiceName gives "Chat".
	 */
	public static boolean isChatPath(String aPath) {
		String[] aPart = splitPath(aPath);
		return isUserChatPath(aPart) || isChatsPath(aPart);
	}

	/**
	 * "Google Workspace/Shared Drives/<id>" of a path at or below a shared drive.
	 */
	public static String getSharedDriveRoot(String aPath) {
		if (!isSharedDrivePath(aPath)) throw new IllegalArgumentException("Not a shared drive path: " + aPath);
		return StringUtil.merge(splitPath(aPath), "/", 0, 3);
	}

	/**
	 * "Google Workspace/Users/<id>/Drive" of a path at or below a user's Drive.
	 */
	public static String getUserDriveRoot(String aPath) {
		if (!isUserDrivePath(aPath)) throw new IllegalArgumentException("Not a user drive path: " + aPath);
		return StringUtil.merge(splitPath(aPath), "/", 0, 4);
	}

	/**
	 * "Google Workspace/Users/<id>/<service>" of a path at or below a user's service.
	 */
	public static String getServicePath(String aPath) {
		if (!isUserAppPathPrefix(aPath)) throw new IllegalArgumentException("Not a user app path: " + aPath);
		return StringUtil.merge(splitPath(aPath), "/", 0, 4);
	}

	/**
	 * iPos counts from 1: position 3 is the user, shared drive or chat space id.
	 */
	public static String getPathElement(String aPath, int iPos) {
		// Throws for a position below 1 or past the last segment; position 3 of "Google
		// Workspace/Users/u1/Gmail" is "u1".
		String[] aPart = splitPath(aPath);
		if (iPos < 1 || aPart.length < iPos) throw new IllegalArgumentException("path parts < " + iPos + ": " + aPath);
		return aPart[iPos - 1];
	}

	/**
	 * Same result as getPathElement, with the same 1-based position.
	 */
	public static String getIdPart(String aPath, int iPos) { return getPathElement(aPath, iPos); }

	/**
	 * A path below a backed-up container rather than the container itself: inside a user's
	 * service ("Google Workspace/Users/<id>/<service>/..."), inside a shared drive or inside a
	 * chat space.
	 */
	public static boolean isItemPath(String aPath) {
		// The user test needs five segments under Users with any service name; the chat test needs
		// four segments under Chats, one below the space id.
		return isPath(aPath, 5, false, USER_PARTS, USER_INDEXES) || isSharedDriveChildPath(aPath) || isPath(aPath, 4, false, CHAT_SPACE_PARTS, CHAT_SPACE_INDEXES);
	}

	/**
	 * All parsing here rests on this split; getFolderPath drops empty segments from its result,
	 * the matchers do not.
	 */
	public static String[] splitPath(String aPath) {
		return StringUtil.split(aPath, "/");
	}

	private static boolean isPath(String aPath, int iLength, boolean bExactLength, String[] aMatchPart, int[] aMatchIdx) {
		return isPath(splitPath(aPath), iLength, bExactLength, aMatchPart, aMatchIdx);
	}

	/**
	 * Any exception, such as from a null array, is wrapped in a RuntimeException whose message
	 * lists every argument.
	 */
	private static boolean isPath(String[] aPath, int iLength, boolean bExactLength, String[] aMatchPart, int[] aMatchIdx) {
		try {
			// With bExactLength false the length is only a minimum, so the check also accepts
			// every deeper path.
			if (
					aPath.length >= iLength &&
							(!bExactLength || aPath.length == iLength)
			) {
				// Loops over aMatchIdx, so segments not listed there, like ids, are never
				// compared; the first mismatch returns false at once.
				for (int i = 0; i < aMatchIdx.length; i++) {
					if (!aMatchPart[i].equals(aPath[aMatchIdx[i]]))
						return false;
				}
				return true;
			}
			return false;
		} catch (Exception e) {
			String sErrorMsg = "[PathUtil.isPath] Error=" + e + ". aPath=" + Arrays.toString(aPath) + ", iLength=" + iLength + ", bExactLength=" + bExactLength + ", aMatchPart=" + Arrays.toString(aMatchPart) + ", aMatchIdx=" + Arrays.toString(aMatchIdx);
			throw new RuntimeException(sErrorMsg, e);
		}
	}

	/**
	 * Throws for fewer than two segments; "a/b/c" gives "b/c".
	 */
	public static String getLastTwoSegments(String aPath) {
		String[] aPart = splitPath(aPath);
		if (aPart.length < 2) {
			throw new IllegalArgumentException("path parts < 2: " + aPath);
		}
		return aPart[aPart.length - 2] + "/" + aPart[aPart.length - 1];

	}

	/**
	 * Keeps all but the last iCount segments: "a/b/c/d" with 2 gives "a/b".
	 */
	public static String getPathPrefix(String aPath, int iCount) {
		String[] aPart = splitPath(aPath);
		if (aPart.length < iCount) {
			throw new IllegalArgumentException("path parts < " + iCount + ": " + aPath);
		}
		return StringUtil.merge(aPart, "/", 0, (aPart.length - iCount));
	}

	/**
	 * Rejoins from segment iCount on, dropping the first iCount: "a/b/c/d" with 1 gives "b/c/d".
	 */
	public static String getPathSuffix(String aPath, int iCount) {
		String[] aPart = splitPath(aPath);
		if (aPart.length < iCount) {
			throw new IllegalArgumentException("path parts < " + iCount + ": " + aPath);
		}
		return StringUtil.merge(aPart, "/", iCount);
	}


	/**
	 * The folder a Drive restore-to path names (DriveLocation.getDriveFolderPath): the path's
	 * segments joined by "/" (no empty segments, so no leading or trailing "/"); "" for a null or
	 * empty path. Plainest reading: the restore-to path is the folder itself.
	 */
	public static String getFolderPath(String aPath) {
		if (aPath == null)
			return "";
		// Backslashes become slashes before splitting, so "\a\b\" and "/a/b" both give "a/b".
		return String.join("/", Arrays.stream(splitPath(aPath.replace('\\', '/'))).filter(sPart -> !sPart.isEmpty()).toArray(String[]::new));
	}

	/** The last segment of getFolderPath (DriveLocation.getDriveFolderName); "" for an empty path. */
	public static String getFolderName(String aPath) {
		String sFolderPath = getFolderPath(aPath);
		// With no "/" lastIndexOf gives -1 and the whole folder path is returned: "a" gives "a",
		// "a/b" gives "b".
		return sFolderPath.substring(sFolderPath.lastIndexOf('/') + 1);
	}

}
