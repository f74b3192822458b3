/*
 * Marker interface adding nothing to the inherited ApiConstants.
 */
package com.ixdaria.sharepoint;

public abstract interface ApiConstantsB extends ApiConstants
{
}
