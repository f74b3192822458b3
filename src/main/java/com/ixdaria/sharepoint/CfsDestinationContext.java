/*
 * Adds nothing to LogEventFirer; CfsManager and its callback take this type.
 */
package com.ixdaria.sharepoint;

public class CfsDestinationContext extends LogEventFirer {
}
