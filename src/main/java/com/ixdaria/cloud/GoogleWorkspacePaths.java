package com.ixdaria.cloud;

import com.ixdaria.afc.util.StringUtil;

import java.util.Arrays;

public class GoogleWorkspacePaths implements CloudEntityType {
  private static final String[] WORKSPACE_PATH = {"Google Workspace"};
  /**
   * Each *_SEGMENTS array lists which path index must equal the matching entry of the *_PATH array
   * at the same position, so {0, 1} checks only the first two segments.
   */
  private static final int[] WORKSPACE_SEGMENTS = {0};
  private static final String[] USERS_PATH = {"Google Workspace", "Users"};
  private static final int[] USERS_SEGMENTS = {0, 1};
  private static final String[] USERS_BY_GROUP_PATH = {"Google Workspace", "Users (Group)"};
  private static final int[] USERS_BY_GROUP_SEGMENTS = {0, 1};
  private static final String[] USERS_BY_ORG_UNIT_PATH = {"Google Workspace", "Users (OrgUnit)"};
  private static final int[] USERS_BY_ORG_UNIT_SEGMENTS = {0, 1};
  private static final String[] USER_PATH = {"Google Workspace", "Users"};
  private static final int[] USER_SEGMENTS = {0, 1};
  /**
   * Index 2 is skipped because it holds the user id, so the third entry of each app path is
   * compared with segment 3. For example, "Google Workspace/Users/alice/Drive" matches DRIVE_PATH.
   */
  private static final int[] USER_APP_SEGMENTS = {0, 1, 3};
  private static final String[] DRIVE_PATH = {"Google Workspace", "Users", "Drive"};
  private static final int[] DRIVE_SEGMENTS = USER_APP_SEGMENTS;
  private static final String[] GMAIL_PATH = {"Google Workspace", "Users", "Gmail"};
  private static final int[] GMAIL_SEGMENTS = USER_APP_SEGMENTS;
  private static final String[] CALENDAR_PATH = {"Google Workspace", "Users", "Calendar"};
  private static final int[] CALENDAR_SEGMENTS = USER_APP_SEGMENTS;
  private static final String[] TASKS_PATH = {"Google Workspace", "Users", "Tasks"};
  private static final int[] TASKS_SEGMENTS = USER_APP_SEGMENTS;
  private static final String[] CONTACTS_PATH = {"Google Workspace", "Users", "Contacts"};
  private static final int[] CONTACTS_SEGMENTS = USER_APP_SEGMENTS;
  private static final String[] CHAT_PATH = {"Google Workspace", "Users", "Chat"};
  private static final int[] CHAT_SEGMENTS = USER_APP_SEGMENTS;
  private static final String[] MEET_PATH = {"Google Workspace", "Users", "Meet"};
  private static final int[] MEET_SEGMENTS = USER_APP_SEGMENTS;
  private static final String[] SHARED_DRIVES_ROOT_PATH =
      {"Google Workspace", "Shared Drives"};
  /**
   * Shared drive paths reuse the two-segment prefix, and the drive name at index 2 is not
   * compared. Root and drive are told apart only by the length passed to matchPath.
   */
  private static final int[] SHARED_DRIVES_ROOT_SEGMENTS = {0, 1};
  private static final String[] SHARED_DRIVE_PATH =
      {"Google Workspace", "Shared Drives"};
  private static final int[] SHARED_DRIVE_SEGMENTS = {0, 1};

  /** True for the root path "Google Workspace" only. */
  public static boolean isWorkspace(String path) {
    // Exact length 1, so any descendant of the root returns false.
    return matchPath(path, 1, true, WORKSPACE_PATH, WORKSPACE_SEGMENTS);
  }

  /** True for the users root path "Google Workspace/Users" only. */
  public static boolean isUsers(String path) {
    return matchPath(path, 2, true, USERS_PATH, USERS_SEGMENTS);
  }

  /** True for a group path "Google Workspace/Users (Group)/{group}" only. */
  public static boolean isUsersByGroup(String path) {
    // Only the first two segments are compared, so any group name at index 2 matches.
    return matchPath(path, 3, true, USERS_BY_GROUP_PATH, USERS_BY_GROUP_SEGMENTS);
  }

  /** Returns the group segment from "Google Workspace/Users (Group)/{group}". */
  public static String getUsersByGroupId(String path) {
    // Validating first means index 2 always exists when it is read below.
    if (!isUsersByGroup(path)) {
      throw new IllegalArgumentException("Not a users by group path: " + path);
    }

    // Index 2 is the group segment, for example "sales" in "Google Workspace/Users (Group)/sales".
    return splitPath(path)[2];
  }

  /** True for an org unit path "Google Workspace/Users (OrgUnit)/{orgUnit}" only. */
  public static boolean isUsersByOrgUnit(String path) {
    return matchPath(path, 3, true, USERS_BY_ORG_UNIT_PATH, USERS_BY_ORG_UNIT_SEGMENTS);
  }

  /** Returns the org unit segment from "Google Workspace/Users (OrgUnit)/{orgUnit}". */
  public static String getUsersByOrgUnitId(String path) {
    if (!isUsersByOrgUnit(path)) {
      throw new IllegalArgumentException("Not a users by org unit path: " + path);
    }

    // Index 2 is the org unit segment, which has already been checked by the exact length of 3.
    return splitPath(path)[2];
  }

  /** True for the user directory path "Google Workspace/Users/{userId}" only. */
  public static boolean isUser(String path) {
    // Exact length 3 accepts the user directory but not its applications.
    return matchPath(path, 3, true, USER_PATH, USER_SEGMENTS);
  }

  /** True for a user directory or any descendant below it. */
  public static boolean isUserOrDescendant(String path) {
    // A minimum length of 3 accepts the user directory and everything below it.
    return matchPath(path, 3, false, USER_PATH, USER_SEGMENTS);
  }

  /** Builds a user directory path. */
  public static String buildUserPath(String userId) {
    // The userId is joined as given, so a userId containing "/" yields a path with extra segments.
    return String.join("/", "Google Workspace", "Users", userId);
  }

  /** Returns the user id from "Google Workspace/Users/{userId}" or any descendant path. */
  public static String getUserId(String path) {
    if (!isUserOrDescendant(path)) {
      throw new IllegalArgumentException("Not a user path: " + path);
    }

    // Index 2 is the user id for the directory and for every descendant, since the prefix length
    // is fixed.
    return splitPath(path)[2];
  }

  /** True for an application directory path "Google Workspace/Users/{userId}/{appName}" only. */
  public static boolean isUserApp(String path) {
    // Only "Google Workspace/Users" is compared, so any application name at index 3 matches.
    return matchPath(path, 4, true, USER_PATH, USER_SEGMENTS);
  }

  /** True for an application directory or any descendant below a user application. */
  public static boolean isUserAppOrDescendant(String path) {
    return matchPath(path, 4, false, USER_PATH, USER_SEGMENTS);
  }

  /** Builds a user application directory path. */
  public static String buildUserAppPath(String userId, String appName) {
    return String.join("/", "Google Workspace", "Users", userId, appName);
  }

  /** Joins the first four segments of a user application path. */
  public static String getUserAppName(String path) {
    if (!isUserAppOrDescendant(path)) {
      throw new IllegalArgumentException("Not a user app path: " + path);
    }

    // The result is the path cut to four segments, for example "Google
    // Workspace/Users/alice/Drive/a/b" gives "Google Workspace/Users/alice/Drive", not the bare
    // app name.
    return StringUtil.joinFirst(splitPath(path), "/", 4);
  }

  /** Joins the segments from index 4 onward of a user application path. */
  public static String getUserAppSubPath(String path) {
    if (!isUserAppOrDescendant(path)) {
      throw new IllegalArgumentException("Not a user app path: " + path);
    }

    String[] parts = splitPath(path);
    // Count is length minus 4, so an app directory itself yields an empty range. For example,
    // ".../Drive/a/b" gives "a/b".
    return StringUtil.joinRange(parts, "/", 4, parts.length - 4);
  }

  /** True for the Drive directory path "Google Workspace/Users/{userId}/Drive" only. */
  public static boolean isDrive(String path) {
    // Exact length 4 is the Drive directory itself; items below it need isDriveOrDescendant.
    return matchPath(path, 4, true, DRIVE_PATH, DRIVE_SEGMENTS);
  }

  /** True for the Drive directory or any descendant below it. */
  public static boolean isDriveOrDescendant(String path) {
    return matchPath(path, 4, false, DRIVE_PATH, DRIVE_SEGMENTS);
  }

  /** True for the Gmail directory path "Google Workspace/Users/{userId}/Gmail" only. */
  public static boolean isGmail(String path) {
    return matchPath(path, 4, true, GMAIL_PATH, GMAIL_SEGMENTS);
  }

  /** True for the Gmail directory or any descendant below it. */
  public static boolean isGmailOrDescendant(String path) {
    return matchPath(path, 4, false, GMAIL_PATH, GMAIL_SEGMENTS);
  }

  /** True for the Calendar directory or any descendant below it. */
  public static boolean isCalendarOrDescendant(String path) {
    return matchPath(path, 4, false, CALENDAR_PATH, CALENDAR_SEGMENTS);
  }

  /** True for the Tasks directory or any descendant below it. */
  public static boolean isTasksOrDescendant(String path) {
    return matchPath(path, 4, false, TASKS_PATH, TASKS_SEGMENTS);
  }

  /** True for the Contacts directory or any descendant below it. */
  public static boolean isContactsOrDescendant(String path) {
    return matchPath(path, 4, false, CONTACTS_PATH, CONTACTS_SEGMENTS);
  }

  /** True for the Chat directory path "Google Workspace/Users/{userId}/Chat" only. */
  public static boolean isChat(String path) {
    return matchPath(path, 4, true, CHAT_PATH, CHAT_SEGMENTS);
  }

  /** True for the Chat directory or any descendant below it. */
  public static boolean isChatOrDescendant(String path) {
    return matchPath(path, 4, false, CHAT_PATH, CHAT_SEGMENTS);
  }

  /** True for the Meet directory or any descendant below it. */
  public static boolean isMeetOrDescendant(String path) {
    return matchPath(path, 4, false, MEET_PATH, MEET_SEGMENTS);
  }

  /** True for the Shared Drives root path "Google Workspace/Shared Drives" only. */
  public static boolean isSharedDrivesRoot(String path) {
    return matchPath(path, 2, true, SHARED_DRIVES_ROOT_PATH, SHARED_DRIVES_ROOT_SEGMENTS);
  }

  /** True for the Shared Drives root or any descendant below it. */
  public static boolean isSharedDrivesRootOrDescendant(String path) {
    // A minimum length of 2 includes the root, every shared drive and their contents.
    return matchPath(path, 2, false, SHARED_DRIVES_ROOT_PATH, SHARED_DRIVES_ROOT_SEGMENTS);
  }

  /** True for a Shared Drive directory path "Google Workspace/Shared Drives/{sharedDriveName}" only. */
  public static boolean isSharedDrive(String path) {
    // Exact length 3 is a single shared drive, for example "Google Workspace/Shared Drives/Team".
    return matchPath(path, 3, true, SHARED_DRIVE_PATH, SHARED_DRIVE_SEGMENTS);
  }

  /** True for a Shared Drive directory or any descendant below it. */
  public static boolean isSharedDriveOrDescendant(String path) {
    return matchPath(path, 3, false, SHARED_DRIVE_PATH, SHARED_DRIVE_SEGMENTS);
  }

  /** Joins the first three segments of a Shared Drive path or any descendant path. */
  public static String getSharedDrivePath(String path) {
    if (!isSharedDriveOrDescendant(path)) {
      throw new IllegalArgumentException("Not a shared drive path: " + path);
    }

    // The result is the shared drive directory path, for example ".../Shared Drives/Team/x/y"
    // gives "Google Workspace/Shared Drives/Team".
    return StringUtil.joinFirst(splitPath(path), "/", 3);
  }

  /** Returns the Shared Drive segment from "Google Workspace/Shared Drives/{sharedDrive}" or any
   * descendant path. */
  public static String getSharedDriveId(String path) {
    if (!isSharedDriveOrDescendant(path)) {
      throw new IllegalArgumentException("Not a shared drive path: " + path);
    }

    return splitPath(path)[2];
  }

  /** Returns the Google Workspace application name for a user application path or directory. */
  public static String getAppName(String path) {
    // A null or empty path returns null before it is split.
    if (path == null || path.isEmpty()) {
      return null;
    }

    // Both user Drive paths and every Shared Drives path report "Drive". The apps are
    // distinguished by segment 3, so at most one of the user checks can match.
    if (isDriveOrDescendant(path) || isSharedDrivesRootOrDescendant(path)) {
      return "Drive";
    }

    if (isGmailOrDescendant(path)) {
      return "Gmail";
    }

    if (isCalendarOrDescendant(path)) {
      return "Calendar";
    }

    if (isTasksOrDescendant(path)) {
      return "Tasks";
    }

    if (isContactsOrDescendant(path)) {
      return "Contacts";
    }

    if (isChatOrDescendant(path)) {
      return "Chat";
    }

    if (isMeetOrDescendant(path)) {
      return "Meet";
    }

    // A path that is not under any known app, such as the root, the users list or a user
    // directory, gives null.
    return null;
  }

  /** Splits a Google Workspace path on "/". */
  public static String[] splitPath(String path) {
    return StringUtil.split(path, "/");
  }

  /** Returns true if path is the expected root or descendant. Forwards to matchSegments. */
  private static boolean matchPath(
      String path, int iExpectedLen, boolean isExactLen, String[] aRootPath, int[] aRootFlag) {
    // Every matcher splits the path again on each call; nothing is cached.
    return matchSegments(splitPath(path), iExpectedLen, isExactLen, aRootPath, aRootFlag);
  }

  /** Returns true if split path is the expected root or descendant. */
  private static boolean matchSegments(
      String[] aPath, int iExpectedLen, boolean isExactLen, String[] aRootPath, int[] aRootFlag) {
    try {
       // When isExactLen is false, iExpectedLen works as a minimum length. When it is true, the
       // length must match exactly.
       if (aPath.length < iExpectedLen || (isExactLen && !(aPath.length == iExpectedLen))) {
         return false;
       }

       // The length check above guarantees that every index in aRootFlag is below iExpectedLen.
       // The index arrays in this class never exceed that length.
       for (int i = 0; i < aRootFlag.length; i++) {
         if (!aRootPath[i].equals(aPath[aRootFlag[i]])) {
           return false;
         }
       }

       return true;
    } catch (Exception e) {
       String sMsg = "[PathUtil.isPath] Error=" + e
                    + ". aPath=" + Arrays.toString(aPath)
                    + ", iLength=" + iExpectedLen
                    + ", bExactLength=" + isExactLen
                    + ", aMatchPart=" + Arrays.toString(aRootPath)
                    + ", aMatchIdx=" + Arrays.toString(aRootFlag);
       throw new RuntimeException(sMsg, e);
    }
  }
}
