/*
 * Fixed set of folder kinds whose numeric IDs are negative and derived from declaration order.
 */
package com.ixdaria.sharepoint;

public enum Office365FolderType implements IdentifiedType {
  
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
  
  public static Office365FolderType[] copyValues() {
    // Callers get their own copy and can modify it without affecting the enum.
    return values().clone();
  }
  
  @Override
  public int getId() {
    // Example: OFFICE365, ordinal 0, gets -1, and SERVER gets -2; getOrdinal(-2) returns 1.
    // Inserting or reordering constants changes every later ID.
    return -(ordinal()+1);
  }
  
  public static int getOrdinal(int id) {
    if( !isValidId(id) ) {
      throw new RuntimeException("[Office365DummyFolder.getOrdinal] Invalid ID: " + id);
    }
    return -id - 1;
  }
  
  public static boolean isValidId(int id) {
    // Valid IDs run from -1 down to minus the number of constants.
    return id < 0 && -id <= copyValues().length;
  }
}
