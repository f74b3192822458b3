/*
 * Marker interface with no members; VmConnectionOptions implements it.
 */
package com.ixdaria.sharepoint;

public abstract interface VmSettings
{
}
