/*
 * Lists Google services, each with a display label. Ordinals serve as bit positions in
 * GoogleServiceFlags, and getAll returns a copy of values().
 */
package com.ixdaria.obx.cxp.cloud;

public enum GoogleService
{
    GMAIL("Gmail"),
    DRIVE("Drive"),
    CALENDAR("Calendar"),
    TASKS("Tasks"),
    CONTACTS("Contacts"),
    CHAT("Chat"),
    MEET("Meet");

    public static GoogleService[] getAll()
    {
        return values().clone();
    }

    public final String label;

    private GoogleService(String label)
    {
        this.label = label;
    }

}
