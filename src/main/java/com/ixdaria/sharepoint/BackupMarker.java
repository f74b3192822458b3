/*
 * Empty marker interface that declares no methods.
 */
package com.ixdaria.sharepoint;

public interface BackupMarker
{
}
