/*
 * Lists the levels a Microsoft 365 filter can target, from the root through users, groups, site
 * collections and public folders down to per-user and per-group services.
 */
package com.ixdaria.obx.cxp.cloud;

enum M365Filter$Scope {
    ROOT,
    USERS,
    GROUPS,
    SITE_COLLECTIONS,
    PUBLIC_FOLDERS,
    USER,
    GROUP,
    SITE_COLLECTION,
    PUBLIC_FOLDER,
    USER_OUTLOOK,
    USER_ONEDRIVE,
    USER_PERSONAL_SITE,
    GROUP_OUTLOOK,
    GROUP_SITE,
    GROUP_CHANNELS,
    USER_OUTLOOK_ARCHIVE;// archive for outlook user
}
