/*
 * Names the services whose ordinals are bit positions in Microsoft365ServiceFlags.
 */
package com.ixdaria.obx.cxp.cloud;

public enum Microsoft365Service
{

    OUTLOOK, ONEDRIVE, PERSONAL_SITE, TEAMS_CHAT, GROUP_MAIL, GROUP_SITE, TEAMS_CHANNEL, OUTLOOK_ARCHIVE
}
