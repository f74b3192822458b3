/*
 * Marker type for Teams listing classes; it adds nothing to GraphApi.
 */
package com.ixdaria.sharepoint;

public interface TeamsItem extends GraphApi
{
}
