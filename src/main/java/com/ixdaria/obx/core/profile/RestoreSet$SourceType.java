/*
 * Five restore source kinds; their declaration order fixes the ordinals.
 */
package com.ixdaria.obx.core.profile;

public enum RestoreSet$SourceType  {
    ALL,
    USERS,
    SITE_COLLECTIONS,
    GROUPS,
    SHARED_DRIVES
}
