/*
 * Declares an empty interface with no members.
 */
package com.ixdaria.sharepoint;

public interface CloudMarker
{
}
