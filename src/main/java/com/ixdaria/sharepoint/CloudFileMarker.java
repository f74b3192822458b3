/*
 * Marker interface with no members, so implementing it adds nothing.
 */
package com.ixdaria.sharepoint;

public interface CloudFileMarker
{
}
