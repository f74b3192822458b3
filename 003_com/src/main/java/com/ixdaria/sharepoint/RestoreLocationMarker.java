/*
 * Empty type that exists only to tag itself as a SubCmdMarker.
 */
package com.ixdaria.sharepoint;

public class RestoreLocationMarker implements SubCmdMarker
{
}
