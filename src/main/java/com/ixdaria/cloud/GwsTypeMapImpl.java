/*
 * A LinkedHashMap whose constructor puts in seven display names, each mapped to a code string.
 * Iteration keeps insertion order, starting at Gmail.
 */
package com.ixdaria.cloud;

import java.util.LinkedHashMap;

final class GwsTypeMapImpl extends LinkedHashMap
{
  GwsTypeMapImpl()
  {
    put( "Gmail", "USER_GMAIL");
    put( "Drive", "USER_DRIVE");
    put( "Calendar", "USER_CALENDAR");
    put( "Tasks", "USER_TASKS");
    put( "Contacts", "USER_CONTACTS");
    put( "Chat", "USER_CHAT");
    put( "Meet", "USER_MEET");
  }
}
