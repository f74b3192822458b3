/*
 * An empty interface with no members, used only as a type.
 */
package com.ixdaria.sharepoint;

public abstract interface RecordMarker
{
}
