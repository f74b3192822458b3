package com.ixdaria.sharepoint;

/**
 * A row of the index caches and temporary tables, ordered by compareTo; the v10 classes of the
 * same rows implement SortKey.
 */
public interface BackupEntry extends SortKey
{
}
