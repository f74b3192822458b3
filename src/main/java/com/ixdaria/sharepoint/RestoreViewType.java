/*
 * Restore browsing views; RestoreSet defaults to ALL.
 */
package com.ixdaria.sharepoint;

public enum RestoreViewType
{
    ALL,
    USERS,
    SITE_COLLECTIONS,
    GROUPS
}
