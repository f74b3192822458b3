/*
 * Each constant's ordinal is its bit position in ServiceFlags.
 */
package com.ixdaria.obx.cxp.cloud;

public enum CloudService {
  OUTLOOK, ONEDRIVE, PERSONAL_SITE, TEAMS_CHAT, GROUP_MAIL, GROUP_SITE, TEAMS_CHANNEL, OUTLOOK_ARCHIVE;
}
