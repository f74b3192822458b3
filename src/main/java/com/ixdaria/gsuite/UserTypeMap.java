/*
 * Maps each user-app name that getAppType returns to its USER_ type constant. LinkedHashMap keeps
 * this insertion order during iteration.
 */
package com.ixdaria.gsuite;

import java.util.LinkedHashMap;

class UserTypeMap extends LinkedHashMap
{
    UserTypeMap()
    {
        put( "Gmail",    "USER_GMAIL" );
        put( "Drive",    "USER_DRIVE" );
        put( "Calendar", "USER_CALENDAR" );
        put( "Tasks",    "USER_TASKS" );
        put( "Contacts", "USER_CONTACTS" );
        put( "Chat",     "USER_CHAT" );
        put( "Meet",     "USER_MEET" );
    }
}
