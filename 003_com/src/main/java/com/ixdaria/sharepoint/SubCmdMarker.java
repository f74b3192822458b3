/*
 * Marker interface that adds nothing beyond BackupCacheable.
 */
package com.ixdaria.sharepoint;

public interface SubCmdMarker extends BackupCacheable
{
}
