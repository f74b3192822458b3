/*
 * Lists the standard mailbox folders, each with a display name and the FolderClass of items it
 * holds, and identifies each folder by its ordinal. isValidOrdinal and validateOrdinal guard
 * numeric IDs, and findByName matches a name under a given folder class.
 */
package com.ixdaria.sharepoint;

public enum StandardFolder implements IdentifiedType
{
    UNKNOWN("UNKOWN", FolderClass.Unknown),
    INBOX("Inbox", FolderClass.Mail),
    DRAFTS("Drafts", FolderClass.Mail),
    SENT_ITEMS("Sent Items", FolderClass.Mail),
    DELETED_ITEMS("Deleted Items", FolderClass.Mail),
    OUTBOX("Outbox", FolderClass.Mail),
    JUNK_EMAIL("Junk Email", FolderClass.Mail),
    CONTACTS("Contacts", FolderClass.Contact),
    CALENDAR("Calendar", FolderClass.Calendar),
    TASKS("Tasks", FolderClass.Task),
    NOTES("Notes", FolderClass.Note),
    SYNC_ISSUES("Sync Issues", FolderClass.Mail),
    SEARCH_FOLDERS("Search Folders", FolderClass.Mail),
    JOURNAL("Journals", FolderClass.Journal),
    POST("RSS Feeds", FolderClass.Post),
    ARCHIVE_DELETED_ITEMS("Archive Deleted Items", FolderClass.Mail);
    
    
    public static StandardFolder[] copyValues()
    {
        return (StandardFolder[])values().clone();
    }
    
    private final String displayName;
    private final FolderClass folderClass;
     
     StandardFolder(String displayName, FolderClass folderClass)
     {
         this.displayName = displayName;
         this.folderClass = folderClass;
     }


    @Override
    public int getId()
    {
        // The ID is the declaration position, so inserting or reordering constants changes the IDs
        // of later folders; UNKNOWN is 0 and ARCHIVE_DELETED_ITEMS is 15.
        return this.ordinal();
    }

    public static int validateOrdinal(int ordinal)
    {
        if (!isValidOrdinal(ordinal))
        {
            // Out-of-range input throws instead of returning UNKNOWN, so callers check
            // isValidOrdinal first, as ExchangeFolders.getFolder does.
            throw new RuntimeException("[ExchangeStandardFolder.getOrdinal] Invalid ID: " + ordinal);
        }
        
        return ordinal;
    }
    
    public String getFolderName()
    {
        return (this.equals("CLUTTER")) ? ExchangeConstants2.noneName : this.name();
    }

    
    public static boolean isValidOrdinal(int ordinal)
    {
        return ordinal >= 0 && ordinal < StandardFolder.copyValues().length;
    }    

    public static StandardFolder findByName(String folderName, FolderClass folderClass)
    {
        // An Unknown class or a null or empty name gives UNKNOWN without scanning.
        if (folderClass == FolderClass.Unknown || folderName == null || folderName.isEmpty())
        {
            return StandardFolder.UNKNOWN;
        }

        for (StandardFolder m : StandardFolder.copyValues())
        {
            // Underscores are dropped on both sides and case is ignored, so "sentitems" or
            // "Sent_Items" with FolderClass.Mail give SENT_ITEMS, but the display name "Sent
            // Items" does not match because of its space.
            if (m.folderClass == folderClass && m.name().replace("_", "").equalsIgnoreCase(folderName.replace("_", "")))
            {
                return m;
            }
        }

        if (com.ixdaria.afc.cloud.IConstant.debug)
        {
            String msg = "[ExchangeStandardFolder.parse] Standard folder name not in list: " + folderName + ", expecting to be folder class: "
                      + folderClass.name();
            System.out.println(msg);
        }

        return StandardFolder.UNKNOWN;
    }
}
