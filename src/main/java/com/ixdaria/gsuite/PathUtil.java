/*
 * Classifies and slices slash-separated Workspace paths such as "Google
 * Workspace/Users/u1/Drive/f". Each predicate splits the path and calls matchPathParts with a part
 * count, a flag choosing exact or minimum length, a name array, and an index array giving the path
 * position each name must occupy. The getters first check a predicate, then read or join parts of
 * the split array, and throw IllegalArgumentException on mismatch. getAppType splits once and
 * tries the array overloads to name the app that owns a path.
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.util.StringUtil;

import java.util.Arrays;

public class PathUtil implements NodeTypes
{
    private static final String[] WORKSPACE_PATH = new String[] { "Google Workspace" };
    /**
     * The loop in matchPathParts walks the index array, so each name array needs at least as many
     * entries as its index array.
     */
    private static final int[]    WORKSPACE_PATH_INDEX = new int[] { 0 };
    
    private static final String[] USERS_PATH = new String[] { "Google Workspace", "Users" };
    private static final int[]    USERS_PATH_INDEX = new int[] { 0, 1 };
    
    private static final String[] USERS_GROUP_PATH = new String[] { "Google Workspace", "Users (Group)" };
    private static final int[]    USERS_GROUP_PATH_INDEX = new int[] { 0, 1 };
    
    private static final String[] USERS_ORGUNIT_PATH = new String[] { "Google Workspace", "Users (OrgUnit)" };
    private static final int[]    USERS_ORGUNIT_PATH_INDEX = new int[] { 0, 1 };
    
    // user
    private static final String[] USER_PATH = new String[] { "Google Workspace", "Users" };
    /**
     * This is identical to USERS_PATH; the callers tell a user from the users folder only by the
     * part count they pass.
     */
    private static final int[]    USER_PATH_INDEX = new int[] { 0, 1 };
    
    /**
     * Position 2, the user id, is never compared. For USER_DRIVE_PATH this checks "Google
     * Workspace" at 0, "Users" at 1 and "Drive" at 3.
     */
    private static final int[]    USER_APP_INDEX_ALL = new int[] { 0, 1, 3 };
    
    private static final String[] USER_DRIVE_PATH = new String[] { "Google Workspace", "Users", "Drive" };
    private static final int[]    USER_DRIVE_PATH_INDEX = USER_APP_INDEX_ALL;
    
    // mail
    private static final String[] USER_GMAIL_PATH = new String[] { "Google Workspace", "Users", "Gmail" };
    private static final int[]    USER_GMAIL_PATH_INDEX = USER_APP_INDEX_ALL;

    private static final String[] USER_CALENDAR_PATH = new String[] { "Google Workspace", "Users", "Calendar" };
    private static final int[]    USER_CALENDAR_PATH_INDEX = USER_APP_INDEX_ALL;
    
    private static final String[] USER_TASKS_PATH = new String[] { "Google Workspace", "Users", "Tasks" };
    private static final int[]    USER_TASKS_PATH_INDEX = USER_APP_INDEX_ALL;
    
    private static final String[] USER_CONTACTS_PATH = new String[] { "Google Workspace", "Users", "Contacts" };
    private static final int[]    USER_CONTACTS_PATH_INDEX = USER_APP_INDEX_ALL;
    
    private static final String[] USER_CHAT_PATH = new String[] { "Google Workspace", "Users", "Chat" };
    private static final int[]    USER_CHAT_PATH_INDEX = USER_APP_INDEX_ALL;
    
    private static final String[] USER_MEET_PATH = new String[] { "Google Workspace", "Users", "Meet" };
    private static final int[]    USER_MEET_PATH_INDEX = USER_APP_INDEX_ALL;
    
    // shared drive
    private static final String[] SHARED_DRIVES_PATH = new String[] { "Google Workspace", "Shared Drives" };
    private static final int[]    SHARED_DRIVES_PATH_INDEX = new int[] { 0, 1 };

    /**
     * This matches the same names as SHARED_DRIVES_PATH; the root has 2 parts and a drive has 3.
     */
    private static final String[] SHARED_DRIVE_PATH = new String[] { "Google Workspace", "Shared Drives" };
    private static final int[]    SHARED_DRIVE_PATH_INDEX = new int[] { 0, 1 };

    // chat
    private static final String[] CHATS_PATH = new String[] { "Google Workspace", "Chats" };
    private static final int[]    CHATS_PATH_INDEX = new int[] { 0, 1 };
    
    private static final String[] CHAT_SPACE_PATH = new String[] { "Google Workspace", "Chats" };
    /**
     * This matches the same names as CHATS_PATH; the chats root has 2 parts and a space has 3.
     */
    private static final int[]    CHAT_SPACE_PATH_INDEX = new int[] { 0, 1 };

    public static boolean isWorkspaceRoot( String sPath )
    {
        // True only for the single part "Google Workspace".
        return matchPath( sPath, 1 /* only 1 part */, true, WORKSPACE_PATH, WORKSPACE_PATH_INDEX ); 
    }
    
    public static boolean isUsers( String sPath )
    {
        return matchPath( sPath, 2 /* 2 parts */, true, USERS_PATH, USERS_PATH_INDEX ); 
    }
    
    public static boolean isUsersByGroup( String sPath )
    {
        // Matches "Google Workspace/Users (Group)/g1" exactly, with the group id third.
        return matchPath( sPath, 3 /* 3 parts */, true, USERS_GROUP_PATH, USERS_GROUP_PATH_INDEX ); 
    }
    
    public static String getGroupId( String sPath )
    {
        if ( isUsersByGroup( sPath ) )
        {
            // Safe to index 2 because the predicate requires exactly three parts.
            return splitPath( sPath )[ 2 ];
        }
        
        throw new IllegalArgumentException( "Not a users by group path: " + sPath );
    }

    public static boolean isUsersByOrgUnit( String sPath )
    {
        return matchPath( sPath, 3 /* 3 parts */, true, USERS_ORGUNIT_PATH, USERS_ORGUNIT_PATH_INDEX ); 
    }
    
    public static String getOrgUnitId( String sPath )
    {
        if ( isUsersByOrgUnit( sPath ) )
        {
            return splitPath( sPath )[ 2 ];
        }
        
        throw new IllegalArgumentException( "Not a users by org unit path: " + sPath );
    }
    
    public static boolean isUser( String sPath )
    {
        // "Google Workspace/Users/u1" is a user here, while isUsers rejects it because it demands
        // exactly two parts.
        return matchPath( sPath, 3 /* only 3 parts */, true, USER_PATH, USER_PATH_INDEX ); 
    }
    
    public static boolean isUserOrDescendant( String sPath )
    {
        // A minimum of three parts, so "Google Workspace/Users/u1/Drive/f" also matches and
        // getUserId returns "u1".
        return matchPath( sPath, 3 /* at least 3 parts */, false, USER_PATH, USER_PATH_INDEX ); 
    }
    
    public static String makeUserPath( String sUserId )
    {
        // Gives the three-part form that isUser accepts, as long as the id holds no slash.
        return String.join( "/", "Google Workspace", "Users", sUserId );
    }

    public static String getUserId( String sPath )
    {
        if ( isUserOrDescendant( sPath ) )
        {
            return splitPath( sPath )[ 2 ];
        }
        
        throw new IllegalArgumentException( "Not a user path: " + sPath );
    }
    
    public static boolean isUserApp( String sPath )
    {
        // Only positions 0 and 1 are checked, so any name at position 3 passes, for example
        // "Google Workspace/Users/u1/Anything".
        return matchPath( sPath, 4 /* only 4 parts */, true, USER_PATH, USER_PATH_INDEX ); 
    }
    
    public static boolean isUserAppOrDescendant( String sPath )
    {
        return matchPath( sPath, 4 /* at least 4 parts */, false, USER_PATH, USER_PATH_INDEX ); 
    }
    
    public static String makeUserAppPath( String sUserId, String sApp )
    {
        return String.join( "/", "Google Workspace", "Users", sUserId, sApp );
    }

    public static String getUserAppSubPath( String sPath )
    {
        if ( PathUtil.isUserAppOrDescendant( sPath ) )
        {
            return StringUtil.join( splitPath( sPath ), "/", 4 );
        }
        
        throw new IllegalArgumentException( "Not a user app path: " + sPath );
    }
    
    public static String getUserAppInnerPath( String sPath )
    {
        if ( PathUtil.isUserAppOrDescendant( sPath ) )
        {
            String[] a = splitPath( sPath );
            
            // a.length - 4 is the number of parts after the app name: 2 for "Google
            // Workspace/Users/u1/Drive/f/g".
            return StringUtil.join( a, "/", 4, a.length - 4 );
        }
        
        throw new IllegalArgumentException( "Not a user app path: " + sPath );
    }

    public static boolean isUserDrive( String sPath )
    {
        return matchPath( sPath, 4 /* only 4 parts */, true, USER_DRIVE_PATH, USER_DRIVE_PATH_INDEX ); 
    }
    
    public static boolean isUserDriveOrDescendant( String sPath )
    {
        // The string overloads split and delegate, so getAppType can split once and reuse the
        // array.
        return isUserDriveOrDescendant( splitPath( sPath ) );
    }
    
    public static boolean isUserDriveOrDescendant( String[] a )
    {
        return matchPathParts( a, 4 /* at least 4 parts */, false, USER_DRIVE_PATH, USER_DRIVE_PATH_INDEX ); 
    }
    
    public static boolean isUserGmail( String sPath )
    {
        return matchPath( sPath, 4 /* only 4 parts */, true, USER_GMAIL_PATH, USER_GMAIL_PATH_INDEX ); 
    }
    
    public static boolean isUserGmailOrDescendant( String[] a )
    {
        return matchPathParts( a, 4 /* at least 4 parts */, false, USER_GMAIL_PATH, USER_GMAIL_PATH_INDEX ); 
    }
    
    public static boolean isUserGmailSubItem( String sPath )
    {
        return isUserGmailSubItem( splitPath( sPath ) );
    }
    
    public static boolean isUserGmailSubItem( String[] a )
    {
        // Five or more parts means an item inside Gmail, such as "Google
        // Workspace/Users/u1/Gmail/label".
        return matchPathParts( a, 5 /* at least 5 parts */, false, USER_GMAIL_PATH, USER_GMAIL_PATH_INDEX ); 
    }
    
    public static boolean isUserCalendarOrDescendant( String[] a )
    {
        return matchPathParts( a, 4 /* at least 4 parts */, false, USER_CALENDAR_PATH, USER_CALENDAR_PATH_INDEX ); 
    }
    
    public static boolean isUserTasksOrDescendant( String[] a )
    {
        return matchPathParts( a, 4 /* at least 4 parts */, false, USER_TASKS_PATH, USER_TASKS_PATH_INDEX ); 
    }
    
    public static boolean isUserContactsOrDescendant( String[] a )
    {
        return matchPathParts( a, 4 /* at least 4 parts */, false, USER_CONTACTS_PATH, USER_CONTACTS_PATH_INDEX ); 
    }
    
    public static boolean isUserChat( String sPath )
    {
        return matchPath( sPath, 4 /* only 4 parts */, true, USER_CHAT_PATH, USER_CHAT_PATH_INDEX ); 
    }
    
    public static boolean isUserChatOrDescendant( String sPath )
    {
        return isUserChatOrDescendant( splitPath( sPath ) );
    }
    
    public static boolean isUserChatOrDescendant( String[] a )
    {
        return matchPathParts( a, 4 /* at least 4 parts */, false, USER_CHAT_PATH, USER_CHAT_PATH_INDEX ); 
    }
    
    public static boolean isUserChatSubItem( String sPath )
    {
        // At least six parts: "Google Workspace/Users/u1/Chat/s1/m1" qualifies, while
        // ".../Chat/s1" with five does not.
        return matchPath( sPath, 6 /* at least 6 parts */, false, USER_CHAT_PATH, USER_CHAT_PATH_INDEX ); 
    }
    
    public static boolean isUserMeet( String sPath )
    {
        return matchPath( sPath, 4 /* only 4 parts */, true, USER_MEET_PATH, USER_MEET_PATH_INDEX ); 
    }
    
    public static boolean isUserMeetOrDescendant( String[] a )
    {
        return matchPathParts( a, 4 /* at least 4 parts */, false, USER_MEET_PATH, USER_MEET_PATH_INDEX ); 
    }
    
    public static boolean isSharedDriveRoot( String sPath )
    {
        // True only for exactly "Google Workspace/Shared Drives".
        return matchPath( sPath, 2 /* 2 parts */, true, SHARED_DRIVES_PATH, SHARED_DRIVES_PATH_INDEX ); 
    }
    
    public static boolean isSharedDriveRootOrDescendant( String sPath )
    {
        return isSharedDriveRootOrDescendant( splitPath( sPath ) );
    }

    public static boolean isSharedDriveRootOrDescendant( String[] a )
    {
        return matchPathParts( a, 2 /* at least 2 parts */, false, SHARED_DRIVES_PATH, SHARED_DRIVES_PATH_INDEX );
    }

    public static boolean isSharedDrive( String sPath )
    {
        return matchPath( sPath, 3 /* only 3 parts */, true, SHARED_DRIVE_PATH, SHARED_DRIVE_PATH_INDEX ); 
    }
    
    public static boolean isSharedDriveOrDescendant( String sPath )
    {
        // Three or more parts, so both a drive and anything inside it match.
        return matchPath( sPath, 3 /* at least 3 parts */, false, SHARED_DRIVE_PATH, SHARED_DRIVE_PATH_INDEX ); 
    }
    
    public static boolean isSharedDriveSubItem( String sPath )
    {
        // Four or more parts means something inside a shared drive, not the drive itself.
        return matchPath( sPath, 4 /* at least 4 parts */, false, SHARED_DRIVE_PATH, SHARED_DRIVE_PATH_INDEX ); 
    }
    
    public static String getSharedDriveSubPath( String sPath )
    {
        if ( PathUtil.isSharedDriveOrDescendant( sPath ) )
        {
            // The slice starts at part 3, just past the drive id.
            return StringUtil.join( splitPath( sPath ), "/", 3 );
        }
        
        throw new IllegalArgumentException( "Not a shared drive path: " + sPath );
    }

    public static String getSharedDriveId( String sPath )
    {
        if ( PathUtil.isSharedDriveOrDescendant( sPath ) )
        {
            // With at least three parts guaranteed, index 2 is the drive id.
            return splitPath( sPath )[ 2 ];
        }
        
        throw new IllegalArgumentException( "Not a shared drive path: " + sPath );
    }
    
    public static String getSharedDriveInnerPath( String sPath )
    {
        if ( PathUtil.isSharedDriveOrDescendant( sPath ) )
        {
            String[] a = splitPath( sPath );
            
            // The last argument equals the number of parts after the drive id, 1 for "Google
            // Workspace/Shared Drives/d1/f".
            return StringUtil.join( a, "/", 3, a.length - 3 );
        }
        
        throw new IllegalArgumentException( "Not a user app path: " + sPath );
    }

    public static boolean isChats( String sPath )
    {
        return matchPath( sPath, 2 /* 2 parts */, true, CHATS_PATH, CHATS_PATH_INDEX ); 
    }
    
    public static boolean isChatsOrDescendant( String sPath )
    {
        return isChatsOrDescendant( splitPath( sPath ) );
    }

    public static boolean isChatsOrDescendant( String[] a )
    {
        return matchPathParts( a, 2 /* at least 2 parts */, false, CHATS_PATH, CHATS_PATH_INDEX );
    }
    
    public static boolean isChatSpace( String sPath )
    {
        // Matches "Google Workspace/Chats/s1" exactly, with the space id third.
        return matchPath( sPath, 3 /* only 3 parts */, true, CHAT_SPACE_PATH, CHAT_SPACE_PATH_INDEX ); 
    }
    
    public static boolean isChatSpaceOrDescendant( String sPath )
    {
        return matchPath( sPath, 3 /* at least 3 parts */, false, CHAT_SPACE_PATH, CHAT_SPACE_PATH_INDEX ); 
    }

    public static String getChatSpaceSubPath( String sPath )
    {
        if ( PathUtil.isChatSpaceOrDescendant( sPath ) )
        {
            return StringUtil.join( splitPath( sPath ), "/", 3 );
        }
        
        throw new IllegalArgumentException( "Not a chat path: " + sPath );
    }

    public static String getChatSpaceId( String sPath )
    {
        if ( PathUtil.isChatSpaceOrDescendant( sPath ) )
        {
            // Index 2 is the space id, as for shared drives.
            return splitPath( sPath )[ 2 ];
        }
        
        throw new IllegalArgumentException( "Not a chat space path: " + sPath );
    }
    
    public static String getChatSpaceInnerPath( String sPath )
    {
        if ( PathUtil.isChatSpaceOrDescendant( sPath ) )
        {
            String[] a = splitPath( sPath );
            
            // For "Google Workspace/Chats/s1/m1" the last argument is 4 - 3 = 1, the single part
            // after the space id.
            return StringUtil.join( a, "/", 3, a.length - 3 );
        }
        
        throw new IllegalArgumentException( "Not a chat space path: " + sPath );
    }

    public static String getAppType( String sPath )
    {
        // Null or empty paths return null before any split.
        if ( sPath == null || sPath.isEmpty() ) return null;
        
        String[] a = splitPath( sPath );
        
        // Each pattern fixes a different name at position 1 or 3, so at most one branch can match
        // and the order does not change the result. "Google Workspace/Shared Drives" gives
        // "Drive", while "Google Workspace/Users/u1" gives null because every user-app check needs
        // four parts.
        if ( isUserDriveOrDescendant( a ) || isSharedDriveRootOrDescendant( a ) )
        {
            return "Drive";
        }
        else if ( isUserGmailOrDescendant( a ) )
        {
            return "Gmail";
        }
        else if ( isUserCalendarOrDescendant( a ) )
        {
            return "Calendar";
        }
        else if ( isUserTasksOrDescendant( a ) )
        {
            return "Tasks";
        }
        else if ( isUserContactsOrDescendant( a ) )
        {
            return "Contacts";
        }
        else if ( isUserChatOrDescendant( a ) || isChatsOrDescendant( a ) )
        {
            return "Chat";
        }
        else if ( isUserMeetOrDescendant( a ) )
        {
            return "Meet";
        }
        
        return null;
    }
    
    public static String[] splitPath( String sPath )
    {
        return StringUtil.split( sPath, "/" );
    }

    private static boolean matchPath( String sPath, int iLength, boolean bExactLength, String[] aMatchPart, int[] aMatchIdx )
    {
        return matchPathParts( splitPath( sPath ), iLength, bExactLength, aMatchPart, aMatchIdx );
    }
    
    private static boolean matchPathParts( String[] a, int iLength, boolean bExactLength, String[] aMatchPart, int[] aMatchIdx )
    {
        try
        {
            // The minimum length must exceed the largest index in aMatchIdx; otherwise a short
            // path would read past the array and land in the catch below.
            if ( a.length < iLength || ( bExactLength && a.length != iLength ) ) return false;            
            
            for ( int i = 0; i < aMatchIdx.length; i++ )
            {
                if ( !aMatchPart[ i ].equals( a[ aMatchIdx[ i ] ] ) ) return false;
            }
            
            return true;            
        }
        catch ( Exception e )
        {
            // Any failure, such as an index beyond the array, is rethrown unchecked with every
            // argument listed.
            String s = "[PathUtil.isPath] Error=" + e + ". aPath=" + Arrays.toString( a ) + ", iLength=" + iLength + ", bExactLength=" + bExactLength + ", aMatchPart=" + Arrays.toString( aMatchPart ) + ", aMatchIdx=" + Arrays.toString( aMatchIdx );
            
            throw new RuntimeException( s, e );
        }
    }
    
    public static String getParentPath( String sPath, int iNumberOfLevel )
    {
        String[] a = splitPath( sPath );
        
        if ( a.length >= iNumberOfLevel )
        {
            // The last argument is how many leading parts to keep: for "a/b/c/d" and 1 it is 3,
            // giving "a/b/c". Equal counts keep zero parts.
            return StringUtil.join( a, "/", 0, a.length - iNumberOfLevel );
        }
        
        // Asking for more levels than the path has throws instead of returning an empty path.
        throw new IllegalArgumentException( "path parts < " + iNumberOfLevel + ": " + sPath );
    }
}
