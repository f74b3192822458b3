/*
 * Keeps an on/off switch for each CloudService in one byte, where the bit position is the
 * constant's ordinal. getFlags exports the byte as an int and the int constructor restores it.
 */
package com.ixdaria.obx.cxp.cloud;

public final class ServiceFlags {
  private byte flags = 0;

  public ServiceFlags()
  {
    // Turns on every service except TEAMS_CHAT (bit 3) and TEAMS_CHANNEL (bit 6), which gives bits
    // 1+2+4+16+32+128 = 183.
    this(true, true, true, true, false, true, true, false);
  }

  public ServiceFlags(int aiFlags)
  {
    setFlags(aiFlags);
  }

  public ServiceFlags(boolean abOutlook, boolean abOutlookArchive, boolean abOneDrive, boolean abPersonalSite,boolean abTeamsChat,boolean abGroupMail,boolean abGroupSite,boolean abTeamsChannel)
  {
    setService(CloudService.OUTLOOK, abOutlook);
    setService(CloudService.OUTLOOK_ARCHIVE, abOutlookArchive);
    setService(CloudService.ONEDRIVE, abOneDrive);
    setService(CloudService.PERSONAL_SITE, abPersonalSite);
    setService(CloudService.TEAMS_CHAT, abTeamsChat);
    setService(CloudService.GROUP_MAIL, abGroupMail);
    setService(CloudService.GROUP_SITE, abGroupSite);
    setService(CloudService.TEAMS_CHANNEL, abTeamsChannel);
  }

  public void clear()
  {
    flags = 0;
  }

  public void setService(CloudService aService, boolean abEnable)
  {
    if (abEnable)
    {
      // The compound assignment narrows the int back to a byte, which fits because there are eight
      // services in eight bits.
      flags |= 1 << aService.ordinal();
    }
    else
    {
      flags &= ~(1 << aService.ordinal());
    }
  }

  public boolean isService(CloudService aService)
  {
    return ((flags >> aService.ordinal()) & 1) == 1;
  }

  public int getFlags()
  {
    // The byte widens with its sign, so with bit 7 set the value is negative: the default 183
    // comes out as -73, and setFlags restores it unchanged.
    return flags;
  }

  private void setFlags(int aiFlags)
  {
    // Only the low eight bits of the argument are kept.
    flags = ((byte)aiFlags);
  }
}
