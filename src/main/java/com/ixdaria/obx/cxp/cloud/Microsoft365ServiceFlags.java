/*
 * Flag set with one bit per Microsoft365Service ordinal, built from booleans or restored from an
 * int.
 */
package com.ixdaria.obx.cxp.cloud;

public final class Microsoft365ServiceFlags extends FlagSet
{

    /**
     * The default leaves teamsChat and teamsChannel off, setting bits 0, 1, 2, 4, 5 and 7, so
     * toLong gives 183.
     */
    public Microsoft365ServiceFlags()
    {
        this(true, true, true, true, false, true, true, false);
    }

    public Microsoft365ServiceFlags(int val)
    {
        super();
        fromLong(val);
    }

    /**
     * Parameter order differs from enum order: outlookArchive comes second here but sets bit 7,
     * its ordinal.
     */
    public Microsoft365ServiceFlags(boolean outlook, boolean outlookArchive, boolean oneDrive, boolean personalSite, boolean teamsChat, boolean groupMail, boolean groupSite, boolean teamsChannel)
    {
        super();
        setFlag(Microsoft365Service.OUTLOOK, outlook);
        setFlag(Microsoft365Service.OUTLOOK_ARCHIVE, outlookArchive);
        setFlag(Microsoft365Service.ONEDRIVE, oneDrive);
        setFlag(Microsoft365Service.PERSONAL_SITE, personalSite);
        setFlag(Microsoft365Service.TEAMS_CHAT, teamsChat);
        setFlag(Microsoft365Service.GROUP_MAIL, groupMail);
        setFlag(Microsoft365Service.GROUP_SITE, groupSite);
        setFlag(Microsoft365Service.TEAMS_CHANNEL, teamsChannel);
    }
}
