/*
 * Flag set with one bit per GoogleService, indexed by ordinal. The default enables all seven bits,
 * so toLong gives 127, and the long constructor restores the flags from such a value.
 */
package com.ixdaria.obx.cxp.cloud;

public final class GoogleServiceFlags extends FlagSet
{

    public GoogleServiceFlags()
    {
        this(true, true, true, true, true, true, true);
    }

    public GoogleServiceFlags(long flags)
    {
        super();
        fromLong(flags);
    }

    /**
     * Arguments follow enum order from GMAIL to MEET, so they set bits 0 to 6 in turn.
     */
    public GoogleServiceFlags(boolean gmail, boolean drive, boolean calendar, boolean tasks, boolean contacts, boolean chat, boolean meet)
    {
        super();
        setFlag(GoogleService.GMAIL, gmail);
        setFlag(GoogleService.DRIVE, drive);
        setFlag(GoogleService.CALENDAR, calendar);
        setFlag(GoogleService.TASKS, tasks);
        setFlag(GoogleService.CONTACTS, contacts);
        setFlag(GoogleService.CHAT, chat);
        setFlag(GoogleService.MEET, meet);
    }
}
